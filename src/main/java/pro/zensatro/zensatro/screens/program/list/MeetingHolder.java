/*
 * Fills one program-list row with a meeting: the meeting's date and place, and the attendee's
 * name, company, job title and avatar. The adapter creates a row through create, which inflates
 * the meeting row layout. It then calls bind with a UserMeeting, whose meeting and attendee must
 * both be set.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

public class MeetingHolder extends BaseViewHolder {
    /**
     * MeetingHolder_ViewBinding fills these fields from the row view by view id and sets them back
     * to null on unbind.
     */
    @BindView(R.id.attendee_avatar)
    ImageView avatar;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_job_view)
    TextView userJobView;
    @BindView(R.id.user_company_view)
    TextView userCompanyView;
    @BindView(R.id.invite_date)
    TextView dateView;
    @BindView(R.id.invite_place)
    TextView placeView;

    public MeetingHolder(View itemView) {
        super(itemView);
    }

    public void bind(UserMeeting attendeeMeeting) {
        Context context = itemView.getContext();
        Attendee attendee = attendeeMeeting.getAttendee();
        Meeting meeting = attendeeMeeting.getMeeting();
        // The UTC "date time" is shown as local time, as the list orders it.
        String timeToShow = DateUtils.formatTime(DateUtils.utcToLocal(DateUtils.getDefaultUtcDateTime(meeting.getMeetingTime())));
        dateView.setText(timeToShow);
        placeView.setText(meeting.getMeetingPlace());
        userNameView.setText(attendee.getName());
        userCompanyView.setText(attendee.getCompany());
        userJobView.setText(attendee.getJobTitle());
        // The attendee's generated text avatar stays in the view while the avatar image loads. The
        // image is centre-cropped, cut to a circle and faded in when it arrives.
        TextDrawable avatarTextDrawable = AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee);
        Glide.with(context)
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(avatarTextDrawable)
                .bitmapTransform(new CropCircleTransformation(context))
                .crossFade()
                .into(avatar);
    }

    /**
     * Inflates the meeting row layout into parent through the base holder's generateView and wraps
     * it in a new holder.
     */
    public static MeetingHolder create(ViewGroup parent) {
        return new MeetingHolder(generateView(parent, R.layout.item_list_meeting));
    }
}
