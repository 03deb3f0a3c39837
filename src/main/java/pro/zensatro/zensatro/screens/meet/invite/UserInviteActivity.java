/*
 * Shows one meeting invitation together with the other attendee and lets the user answer it.
 * onCreate reads the meeting and attendee ids, and loadMeeting fetches both and pairs them.
 * showMeetingData then picks which actions are visible from the meeting status and from whether
 * the meeting is the user's own. Accepting, rejecting and proposing a new time all go through
 * setMeetingStatus, which sends the status with the typed reply and closes the screen on success.
 * A new time comes back from the date picker through onMeetDateChanged.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInviteActivity
        extends BaseActivity
        implements MeetDateTimeFragment.OnMeetDateChangeListener {

    @BindView(R.id.attendee_avatar)
    ImageView avatarView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_company_view)
    TextView userCompanyView;
    @BindView(R.id.user_job_view)
    TextView userJobView;
    @BindView(R.id.attendee_online_indicator)
    TextView onlineIndicatorView;
    @BindView(R.id.new_time_view)
    LinearLayout newTimeView;
    @BindView(R.id.buttons_view)
    LinearLayout buttonsView;
    @BindView(R.id.invite_date)
    TextView dateView;
    @BindView(R.id.invite_place)
    TextView placeView;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.reject_comment)
    TextView rejectComment;
    @BindView(R.id.invite_comment)
    EditText commentView;
    @BindView(R.id.main_container)
    FrameLayout container;
    @BindView(R.id.invite_action_reject_meeting)
    Button rejectMeetingBtn;
    @BindView(R.id.invite_action_reject_my_invite)
    Button rejectMyInviteBtn;
    @BindView(R.id.reject_comment_view)
    LinearLayout rejectCommentView;
    @BindView(R.id.comment_view)
    LinearLayout commentRootView;
    @BindView(R.id.chat_view)
    LinearLayout chatView;
    @BindView(R.id.chat_view_divider)
    View chatViewDivider;
    /**
     * Status codes exchanged with the meetings repository. A proposed new time has two codes: 1004
     * when the user's own meeting is moved and 4 otherwise. showMeetingData treats 1004 like a
     * scheduled meeting.
     */
    private final int MEETING_STATUS_SHEDULED = 0;
    private final int MEETING_STATUS_ACCEPTED = 1;
    private final int MEETING_STATUS_REJECTED = 2;
    private final int MEETING_STATUS_DECLINED = 3;
    private final int MEETING_STATUS_NEW_TIME_MY = 1004;
    private final int MEETING_STATUS_NEW_TIME_NOT_MY = 4;
    private AttendeeRepository attendeeRepository;
    private MeetingsRepository meetingsRepository;
    /**
     * Null until the zip in loadMeeting delivers; the new-time picker and onMeetDateChanged both
     * read it.
     */
    private UserMeeting userMeeting;
    private int meetingId;
    private int userId;
    /**
     * The last proposed slot, in the meet date format followed by a space and the time.
     */
    private String newDate;

    /**
     * inviteId is the meeting id, and userId is the other attendee, used for the profile, the chat
     * and the new-time picker.
     */
    public static void startActivity(Context context, int inviteId, int userId) {
        Intent intent = new Intent(context, UserInviteActivity.class);
        intent.putExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, inviteId);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meetingsRepository = RepositoryProvider.provideMeetingsRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();
        meetingId = getIntent().getIntExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, 0);
        userId = getIntent().getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
        loadMeeting(meetingId, userId);
    }


    private void loadMeeting(int meetingId, int attendeeId) {
        Observable<Meeting> meetingObservable = meetingsRepository.getMeeting(meetingId);
        Observable<Attendee> attendeeObservable = attendeeRepository.getCachedObject(attendeeId);

        // zip pairs the meeting with the attendee into one UserMeeting, so the screen is filled
        // only once both have arrived. An error from either goes to handleError, and if either
        // emits nothing, showMeetingData is not called.
        compositeSubscription.add(Observable.zip(meetingObservable, attendeeObservable, UserMeeting::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMeetingData, this::handleError));
    }

    private void showMeetingData(UserMeeting userMeeting) {
        this.userMeeting = userMeeting;
        Meeting meeting = userMeeting.getMeeting();
        Attendee attendee = userMeeting.getAttendee();
        // The meeting time is held as UTC and is converted to local time before display. A value
        // that yields no date leaves the date view as it was.
        Date meetingTimeUTC = DateUtils.getUtcDate(meeting.getMeetingTime());
        if (meetingTimeUTC != null) {
            Date localDate = DateUtils.utcToLocal(meetingTimeUTC);
            dateView.setText(DateUtils.formatDateTime(localDate));
        }
        placeView.setText(meeting.getMeetingPlace());
        if (meeting.getComment() != null && !meeting.getComment().isEmpty()) {
            comment.setText(meeting.getComment());
            commentRootView.setVisibility(View.VISIBLE);
        } else commentRootView.setVisibility(View.GONE);

        userNameView.setText(attendee.getName());
        userCompanyView.setText(attendee.getCompany());
        userJobView.setText(attendee.getJobTitle());
        // The generated avatar serves as a placeholder until the photo loads, and the photo is
        // cropped to a circle.
        TextDrawable mPlaceHolderDrawable = AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee);
        Glide.with(this)
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(mPlaceHolderDrawable)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .into(avatarView);
        // Scheduled (0) or moved by its owner (1004): the owner may only withdraw the invite,
        // while the other side gets the accept/reject buttons and the new-time row.
        if (meeting.getMeetingStatus() == MEETING_STATUS_SHEDULED || meeting.getMeetingStatus() == MEETING_STATUS_NEW_TIME_MY) {
            if (meeting.getIsMy() == 1) {
                rejectMyInviteBtn.setVisibility(View.VISIBLE);
                buttonsView.setVisibility(View.GONE);
                newTimeView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                rejectMeetingBtn.setVisibility(View.GONE);
            } else {
                buttonsView.setVisibility(View.VISIBLE);
                newTimeView.setVisibility(View.VISIBLE);
                rejectMeetingBtn.setVisibility(View.GONE);
                rejectMyInviteBtn.setVisibility(View.GONE);
            }
            toolbar.setTitle(R.string.vendors_invite_toolbar_title);
        }
        // After the other side has moved the time (4), the roles swap: the owner now answers, and
        // the other side may only withdraw.
        if (meeting.getMeetingStatus() == MEETING_STATUS_NEW_TIME_NOT_MY) {
            if (meeting.getIsMy() == 1) {
                buttonsView.setVisibility(View.VISIBLE);
                newTimeView.setVisibility(View.VISIBLE);
                rejectMeetingBtn.setVisibility(View.GONE);
                rejectMyInviteBtn.setVisibility(View.GONE);
            } else {
                rejectMyInviteBtn.setVisibility(View.VISIBLE);
                buttonsView.setVisibility(View.GONE);
                newTimeView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                rejectMeetingBtn.setVisibility(View.GONE);
            }
            toolbar.setTitle(R.string.vendors_invite_toolbar_title);
        }
        // An accepted meeting keeps only the option to cancel it.
        if (meeting.getMeetingStatus() == MEETING_STATUS_ACCEPTED) {
            buttonsView.setVisibility(View.GONE);
            newTimeView.setVisibility(View.GONE);
            rejectMeetingBtn.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.meet_title);
        }
        int currentEventId = AccessManager.getInstance().getCurrentEventId();
        // the chat entry is shown only when the current event has tab 488
        for (RealmInt realmInt : RepositoryProvider.provideEventRepository().getEvent(currentEventId).getEventOptions()
                .getTabs()) {
            // Each tab other than 488 hides the chat entry until a match is found, at which point
            // the loop stops. With an empty tab list, the layout's own visibility stays.
            if (realmInt.getValue() == 488) {
                chatView.setVisibility(View.VISIBLE);
                chatViewDivider.setVisibility(View.VISIBLE);
                break;
            } else {
                chatView.setVisibility(View.GONE);
                chatViewDivider.setVisibility(View.GONE);
            }
        }
        // This block runs after the chat check, so a declined or rejected meeting hides the chat
        // along with every action. For example, status 2 with reply "busy" hides all of them and
        // leaves only the reject comment view showing "busy".
        if ((meeting.getMeetingStatus() == MEETING_STATUS_DECLINED) || (meeting.getMeetingStatus() == MEETING_STATUS_REJECTED)) {
            rejectMyInviteBtn.setVisibility(View.GONE);
            buttonsView.setVisibility(View.GONE);
            newTimeView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
            rejectMeetingBtn.setVisibility(View.GONE);
            chatView.setVisibility(View.GONE);
            chatViewDivider.setVisibility(View.GONE);
            if (meeting.getReply() != null && !meeting.getReply().isEmpty()) {
                rejectCommentView.setVisibility(View.VISIBLE);
                rejectComment.setText(meeting.getReply());
            }
        }
        initOnlineIndicator(attendee);
    }

    private void initOnlineIndicator(Attendee attendee) {
        boolean isOnline = attendee.isOnline();
        // Online picks both the online text and the online background, and offline picks both
        // offline ones, so the two never disagree.
        int indicatorTextRes = isOnline ? R.string.user_indicator_online : R.string.user_indicator_offline;
        int indicatorResource = isOnline ? R.drawable.background_user_indicator_online : R.drawable.background_user_indicator_offline;
        onlineIndicatorView.setText(indicatorTextRes);
        onlineIndicatorView.setBackgroundResource(indicatorResource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_invite;
    }

    @OnClick(R.id.chat_view)
    public void onWriteToChatBtnClick() {
        ChatRoomActivity.startActivity(this, userId, "0");
    }

    @OnClick(R.id.attendee_view)
    public void onUserClick() {
        AttendeeActivity.startActivity(this, userId);
    }

    @OnClick(R.id.new_time_view)
    public void onSetNewTimeBtnClick() {
        MeetDateTimeFragment fragment = new MeetDateTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, userId);
        bundle.putBoolean(Extras.ExtrasAttendee.EXTRA_SET_NEW_TIME, true);
        // The picker gets the meeting's current time as its starting date and the set-new-time
        // flag, and it replies through onMeetDateChanged.
        bundle.putString(Extras.ExtrasAttendee.EXTRA_DATE, userMeeting.getMeeting().getMeetingTime());
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_container, fragment)
                .commitAllowingStateLoss();
        container.setVisibility(View.VISIBLE);
        if (toolbar != null) {
            toolbar.setTitle(R.string.date_and_time_title);
        }
    }

    @OnClick(R.id.invite_action_accept)
    public void onAcceptBtnClick() {
        setMeetingStatus(MEETING_STATUS_ACCEPTED, null);
    }

    /**
     * The three reject buttons are each shown in a different state by showMeetingData, but all of
     * them send the same rejected status.
     */
    @OnClick(R.id.invite_action_reject)
    public void onRejectInviteBtnClick() {
        setMeetingStatus(MEETING_STATUS_REJECTED, null);
    }

    @OnClick(R.id.invite_action_reject_meeting)
    public void onRejectMeetingBtnClick() {
        setMeetingStatus(MEETING_STATUS_REJECTED, null);
    }

    @OnClick(R.id.invite_action_reject_my_invite)
    public void onRejectMyInviteBtnClick() {
        setMeetingStatus(MEETING_STATUS_REJECTED, null);
    }

    private void setMeetingStatus(int status, String newDate) {
        // The reply is whatever the comment field holds, even when showMeetingData has hidden it;
        // if the field was never edited, it is an empty string.
        String reply = commentView.getText().toString();
        // Loading shows when the request is subscribed and hides on error or on completion.
        // Success finishes the activity.
        compositeSubscription.add(meetingsRepository.setMeetingStatus(meetingId, status, reply, newDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnError(e -> hideLoading())
                .doOnCompleted(this::hideLoading)
                .subscribe(aVoid -> {
                    // Only an accepted meeting gets a local reminder, built from the loaded
                    // UserMeeting with the value 10.
                    if (status == MEETING_STATUS_ACCEPTED) {
                        ReminderHelper helper = new ReminderHelper(getApplicationContext());
                        helper.setNotification(userMeeting, 10);
                    }
                    finish();
                }, this::handleError));
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // While the picker is stacked, back closes it and hides the container instead of leaving
        // the screen.
        if (backStackEntryCount >= 1) {
            container.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
            if (toolbar != null) {
                toolbar.setTitle(R.string.new_meet_title);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMeetDateChanged(Date date, String time) {
        // The owner (isMy 1) picking a slot sends 1004 with the new date, while the other side
        // sends 4. Either way, the screen closes on success.
        newDate = DateUtils.formatMeetDate(date) + " " + time;
        if (userMeeting.getMeeting().getIsMy() == 1)
            setMeetingStatus(MEETING_STATUS_NEW_TIME_MY, newDate);
        else setMeetingStatus(MEETING_STATUS_NEW_TIME_NOT_MY, newDate);
    }
}
