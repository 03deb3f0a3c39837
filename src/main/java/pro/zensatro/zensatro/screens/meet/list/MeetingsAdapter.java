/*
 * Feeds an expandable list with meeting groups, each holding a list of UserMeeting items. An item
 * with a date becomes a day header row; any other item becomes a meeting row with its time, status
 * text, avatar and attendee details. Tapping a meeting row hands its Meeting to the listener.
 * Expanding or collapsing a group stores 1 or 0 in Hawk under a key built from the group's index.
 */
package pro.zensatro.zensatro.screens.meet.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

public class MeetingsAdapter extends BaseExpandableListAdapter {
    
    private Context context;
    /**
     * The adapter keeps the caller's list reference, so later changes to that list show up once
     * the view refreshes.
     */
    private List<MeetingListGroup> groups;
    private OnMeetingClickListener listener;
    
    public MeetingsAdapter(Context context, List<MeetingListGroup> groups) {
        this.context = context;
        this.groups = groups;
    }
    
    public void setListener(OnMeetingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Кол-во групп
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }
    
    /**
     * Кол-во айтемов в группе
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The count includes header items, because headers and meetings share one list.
        return groups.get(groupPosition).getUserMeetings().size();
    }
    
    /**
     * Получить группу
     */
    @Override
    public MeetingListGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    
    /**
     * Получить инвайт
     */
    public UserMeeting getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getUserMeetings().get(childPosition);
    }
    
    /**
     * Id группы
     */
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so a child id is unique only within its group.
        return groupPosition;
    }
    
    /**
     * Id инвайта
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    public boolean hasStableIds() {
        return true;
    }
    
    /**
     * Внешний вид группы
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is supplied; with a null root, the layout's own root
        // layout parameters are ignored.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.meetings_group_view, null);
        }
        
        final MeetingListGroup meetingGroup = getGroup(groupPosition);
    
        final ImageView imageView = convertView.findViewById(R.id.indicator);
        // The arrow drawable follows the expansion state on every bind, so a recycled view never
        // keeps the old arrow.
        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_gray_arrow_down);
        } else {
            imageView.setImageResource(R.drawable.ic_gray_arrow_up);
        }
        
        TextView textGroup = convertView.findViewById(R.id.textGroup);
        textGroup.setText(meetingGroup.getTitle());

        TextView emptyGroupView = convertView.findViewById(R.id.empty_group_text);
        // A null or empty group hides the arrow and gets a message by index: group 0 shows the
        // no-invitations text, group 1 no-meetings and group 2 no-rejected. Any other index keeps
        // whatever text the view already had.
        if (groups.get(groupPosition).getUserMeetings() == null || groups.get(groupPosition).getUserMeetings().isEmpty()) {
            imageView.setVisibility(View.GONE);
            if (groupPosition == 0) {
                emptyGroupView.setText("Приглашений нет");
            }
            if (groupPosition == 1) {
                emptyGroupView.setText("Встреч нет");
            }
            if (groupPosition == 2) {
                emptyGroupView.setText("Отклоненных нет");
            }
        } else {
            // A recycled view may come from an empty group.
            imageView.setVisibility(View.VISIBLE);
            emptyGroupView.setText(null);
        }
        
        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        // Ignores convertView and inflates a fresh layout each call, because rows switch between
        // two layouts; no stale state from an earlier row can carry over.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView;
        final UserMeeting userMeeting = groups.get(groupPosition).getUserMeetings().get(childPosition);
        
        // A non-null date marks the item as a day header rather than a meeting.
        if (userMeeting.getDate() != null) {
            childView = inflater.inflate(R.layout.meetings_child_date_view, null);
            
            TextView dateView = childView.findViewById(R.id.date_view);
            // The header's date is already the local day.
            Date date = DateUtils.getDefaultUtcDate(userMeeting.getDate());
            if (date != null) {
                dateView.setText(DateUtils.formatFullDate(date));
            }
        } else {
            childView = inflater.inflate(R.layout.meetings_child_view, null);
            
            final Meeting meet = userMeeting.getMeeting();
            final Attendee attendee = userMeeting.getAttendee();
            
            View smallDivider = childView.findViewById(R.id.small_divider);
            View largeDivider = childView.findViewById(R.id.large_divider);

            List<UserMeeting> userMeetings = groups.get(groupPosition).getUserMeetings();
            
            // The large divider closes a day section before the next header. For items [header, A,
            // B, header, C], A shows the small divider, B shows the large one, and C, as the last
            // child, hides the small one.
            if (childPosition + 1 < userMeetings.size()) {
                if (userMeetings.get(childPosition + 1).getDate() != null) {
                    smallDivider.setVisibility(View.INVISIBLE);
                    largeDivider.setVisibility(View.VISIBLE);
                } else {
                    smallDivider.setVisibility(View.VISIBLE);
                    largeDivider.setVisibility(View.GONE);
                }
            } else {
                if (isLastChild) {
                    smallDivider.setVisibility(View.INVISIBLE);
                } else {
                    smallDivider.setVisibility(View.VISIBLE);
                }
                largeDivider.setVisibility(View.GONE);
            }
            
            LinearLayout meetingOuterView = childView.findViewById(R.id.meeting_view);
            // The listener receives the Meeting, not the whole UserMeeting item.
            meetingOuterView.setOnClickListener(v -> {
                if (listener != null) listener.onMeetingClick(userMeeting.getMeeting());
            });
            
            TextView meetTimeView = childView.findViewById(R.id.meet_time_view);
            // The meeting time is read as UTC and then moved to local time before formatting. When
            // parsing yields null, both the time text and the highlight are skipped.
            Date date = DateUtils.getUtcDate(meet.getMeetingTime());
            if (date != null) {
                date = DateUtils.utcToLocal(date);
                meetTimeView.setText(DateUtils.formatTime(date));
                
                // A confirmed meeting (status 1) is highlighted while now lies within 1,200,000 ms
                // (20 minutes) of its start. For a 14:00 start, 14:15 is highlighted and 14:21 is
                // not. The row is inflated fresh, so no reset is needed.
                if (meet.getMeetingStatus() == 1) {
                    long dateStartMeetTime = date.getTime();
                    long dateFinishMeetTime = date.getTime() + (1000 * 60 * 20); //20 минут
                    long currentTime = Calendar.getInstance().getTime().getTime();
                    if (dateStartMeetTime <= currentTime && currentTime <= dateFinishMeetTime) {
                        meetingOuterView.setBackgroundColor(context.getResources().getColor(R.color.now_meeting_color));
                    }
                }
            }
            
            TextView meetStatusView = childView.findViewById(R.id.meet_status_view);
            // Cases 4 and 1004 are mirror images: 4 asks for confirmation when isMy is non-zero,
            // 1004 when it is zero. Status 2 sets text only when isMy is 1, and any unlisted
            // status keeps the layout's default text.
            switch (meet.getMeetingStatus()) {
                case 0:
                    if (meet.getIsMy() == 0) {
                        meetStatusView.setText("Подтвердите встречу");
                    } else {
                        meetStatusView.setText("Ожидается ответ");
                    }
                    break;
                case 1:
                    meetStatusView.setText(meet.getMeetingPlace());
                    break;
                case 2:
                    if (meet.getIsMy() == 1) {
                        meetStatusView.setText("Приглашение отклонено");
                    }
                    break;
                case 3:
                    meetStatusView.setText("Встреча отклонена");
                    break;
                case 4:
                    if (meet.getIsMy() != 0) {
                        meetStatusView.setText("Изменено время, подтвердите");
                    } else {
                        meetStatusView.setText("Ожидается ответ");
                    }
                    break;
                case 1004:
                    if (meet.getIsMy() == 0) {
                        meetStatusView.setText("Изменено время, подтвердите");
                    } else {
                        meetStatusView.setText("Ожидается ответ");
                    }
                    break;
            }
    
            ImageView avatarView = childView.findViewById(R.id.user_avatar_view);
            // A generated avatar built from the attendee serves as Glide's placeholder while the
            // avatar URL loads; the loaded image is centre-cropped and then cut to a circle.
            TextDrawable avatar = AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee);
            Glide
                    .with(context)
                    .load(attendee.getAvatar())
                    .centerCrop()
                    .placeholder(avatar)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .crossFade()
                    .into(avatarView);
        
            TextView userNameView = childView.findViewById(R.id.user_name_view);
            userNameView.setText(attendee.getName());
        
            TextView jobView = childView.findViewById(R.id.user_job_view);
            jobView.setText(attendee.getJobTitle());
        
            TextView companyView = childView.findViewById(R.id.user_company_view);
            companyView.setText(attendee.getCompany());
        }
        
        return childView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Keys use the group position, so if the groups are reordered, the stored states belong to
        // different groups.
        Hawk.put("MEETINGS_GROUP_ID_" + groupPosition, 1);
    }
    
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        Hawk.put("MEETINGS_GROUP_ID_" + groupPosition, 0);
    }
    
    /**
     * Receives the Meeting of the row that was tapped.
     */
    public interface OnMeetingClickListener {
        void onMeetingClick(Meeting meeting);
    }
}
