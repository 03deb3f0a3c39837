/*
 * Row holder for the attendee list. bind fills the shared attendee fields through the base holder
 * and then shows a star whose drawable and tint follow the favorite flag. setFavoriteIcon can swap
 * that star for a user icon when the list is in choice mode.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;

public class AttendeeHolder extends BaseAttendeeHolder {

    @BindView(R.id.attendee_favorite_icon)
    ImageView favoriteIcon;

    public AttendeeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Attendee attendee) {
        super.bind(attendee);
        // Both the drawable and the tint are chosen from isFavorite on every bind, so a recycled
        // row never keeps the previous attendee's star state.
        int icon = attendee.isFavorite() ? R.drawable.ic_star_favorite_active : R.drawable.ic_star_favorite_inactive;
        favoriteIcon.setImageResource(icon);
        if (attendee.isFavorite()) {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_favorite));
        } else {
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_gray_E5));
        }
    }


    public static AttendeeHolder create(ViewGroup parent) {
        return new AttendeeHolder(generateView(parent, R.layout.item_list_attendee));
    }

    public void setFavoriteIcon(boolean onlyChoise) {

        // With false nothing changes, and the star set by bind stays in place.
        if (onlyChoise) {
            favoriteIcon.setImageResource(R.drawable.ic_drawer_users);
            favoriteIcon.setColorFilter(getContext().getResources().getColor(R.color.ui_gray_41));
        }
    }
}
