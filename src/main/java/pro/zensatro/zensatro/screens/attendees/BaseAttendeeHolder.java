/*
 * Fills an attendee row with avatar, online mark, name, job title and company. bind is called for
 * each attendee shown and sets every view, so a recycled row keeps nothing from its last use.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;

import static pro.zensatro.zensatro.support.utils.StringUtils.isNonEmpty;

/**
 * An attendee row: avatar, online mark, name, job title and company; empty lines are hidden.
 */
public class BaseAttendeeHolder extends BaseViewHolder {

    @BindView(R.id.attendee_avatar)
    ImageView avatarView;
    @BindView(R.id.attendee_online_view)
    View onlineView;
    @BindView(R.id.user_name_view)
    TextView nameView;
    @BindView(R.id.user_job_view)
    TextView jobView;
    @BindView(R.id.user_company_view)
    TextView companyView;

    public BaseAttendeeHolder(View itemView) {
        super(itemView);
    }

    public void bind(Attendee attendee) {
        // The name is always shown; only job and company can be hidden.
        nameView.setText(attendee.getName());
        setText(jobView, attendee.getJobTitle());
        setText(companyView, attendee.getCompany());
        // GONE, not INVISIBLE, so an offline row leaves no gap where the mark would be.
        onlineView.setVisibility(attendee.isOnline() ? View.VISIBLE : View.GONE);
        // The generated avatar is the placeholder while the picture loads; the picture is
        // center-cropped, then cut to a circle and faded in.
        Glide.with(getContext())
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .crossFade()
                .into(avatarView);
    }

    /**
     * Null or empty text hides the view. Visibility is set both ways, so a row reused for an
     * attendee who has the field shows it again.
     */
    private void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(isNonEmpty(text) ? View.VISIBLE : View.GONE);
    }
}
