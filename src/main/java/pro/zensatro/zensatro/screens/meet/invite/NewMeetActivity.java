/*
 * Lets the user compose a meeting request to one attendee. The attendee comes either from the
 * launching intent or from an attendee list shown in the container, and loadAttendee then fetches
 * that person's free times and cached profile. The send button stays disabled until a date and
 * time come back through onMeetDateChanged. The date picker opens only once an attendee is loaded
 * and has free time. Sending posts the attendee id, the comment and the selected date string, and
 * a dialog then closes the screen.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewMeetActivity
        extends BaseActivity
        implements
        MeetDateTimeFragment.OnMeetDateChangeListener,
        AttendeesFragment.OnSelectAttendeeListener {
    @BindView(R.id.user_caption)
    TextView userCaption;
    @BindView(R.id.main_container)
    FrameLayout container;
    @BindView(R.id.attendee_name_view)
    TextView attendeeView;
    @BindView(R.id.meet_date)
    TextView meetDateView;
    @BindView(R.id.meet_comment)
    TextView commentView;
    @BindView(R.id.btn_send_meet)
    Button sendMeetBtn;
    private AttendeeRepository attendeeRepository;
    private MeetingsRepository meetingsRepository;
    /**
     * Set only by setAttendee and null until the first load succeeds, which is why onTimeClick
     * checks it before opening the picker.
     */
    private Attendee attendee;
    /**
     * time holds the bare time string from the picker, while selectedDate holds the same slot as
     * sent to the server: the meet date format, a space, then that time. Both are passed back to
     * the picker so it can show the current choice.
     */
    private String time;
    private String selectedDate;
    /**
     * Written in loadAttendee before setAttendee runs, so setAttendee and onTimeClick see the
     * value for the attendee just loaded.
     */
    private boolean userHasTime;

    /**
     * Id 0 stands for no attendee, in which case onCreate hides the caption and loads nothing.
     */
    public static void startActivity(Context context, int userId){
        Intent intent = new Intent(context, NewMeetActivity.class);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();
        meetingsRepository = RepositoryProvider.provideMeetingsRepository();
        int attendeeId = getIntent().getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
        if (attendeeId != 0) {
            loadAttendee(attendeeId);
        } else {
            userCaption.setVisibility(View.INVISIBLE);
        }
        // The button starts disabled whether or not an attendee id arrived, since no date has been
        // chosen yet.
        deactivateBtnMeet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_meet_activity;
    }

    private void loadAttendee(int attendeeId) {
        // Asks for the attendee's free times first and only then for the cached profile, so
        // userHasTime is set before setAttendee reads it. Both requests run on the io scheduler,
        // and results and errors come back on the main thread.
        compositeSubscription.add(meetingsRepository.getUserTime(attendeeId)
                .flatMap(userTimes -> {
                    // A null or empty schedule counts as no time. The date view then shows a fixed
                    // notice (set in setAttendee, on the main thread), and the picker stays closed.
                    if (userTimes != null && !userTimes.isEmpty()) userHasTime = true;
                    else {
                        userHasTime = false;
                    }
                    return attendeeRepository.getCachedObject(attendeeId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAttendee, this::handleError));
    }

    private void setAttendee(Attendee attendee) {
        this.attendee = attendee;
        attendeeView.setText(attendee.getName());
        userCaption.setVisibility(View.VISIBLE);
        // A slot picked for the previous attendee does not carry over to this one.
        time = null;
        selectedDate = null;
        meetDateView.setText(userHasTime ? null : "Нет подходящего времени");
        // Picking a new attendee disables sending again until a slot is chosen for them.
        deactivateBtnMeet();
    }

    @OnClick(R.id.btn_send_meet)
    public void onSendMeetBtnClick() {
        String comment = commentView.getText().toString();
        // attendee is non-null here, because the button is enabled only by onMeetDateChanged,
        // which follows a picker that onTimeClick opens only once an attendee is loaded.
        compositeSubscription.add(meetingsRepository.addMeeting(attendee.getId(), comment, selectedDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> showSuccessDialog(), this::handleError));
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Ок", (dialog, which) -> showMeetings());
        AlertDialog alertDialog = builder.create();
        alertDialog.setMessage(getString(R.string.meet_user_message));
        // The dialog can only be left through its button, which finishes the activity.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showMeetings() {
        finish();
    }

    @Override
    public void onMeetDateChanged(Date date, String time) {
        this.time = time;
        // For a picked date with time "10:30", the stored value is formatMeetDate(date) plus "
        // 10:30", while the view shows the longer formatFullDate form with the same time.
        selectedDate = DateUtils.formatMeetDate(date) + " " + time;
        meetDateView.setText(String.format("%s %s", DateUtils.formatFullDate(date), time));
        activateBtnMeet();
    }

    @OnClick(R.id.meet_date_view)
    public void onTimeClick() {
        // Clicks do nothing until an attendee is loaded and has at least one free time.
        if (attendee != null && userHasTime) {
            MeetDateTimeFragment fragment = new MeetDateTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendee.getId());
            bundle.putString(Extras.ExtrasAttendee.EXTRA_TIME, time);
            bundle.putString(Extras.ExtrasAttendee.EXTRA_DATE, selectedDate);
            fragment.setArguments(bundle);
            // The picker replaces whatever is in the container and goes on the back stack, so
            // onBackPressed can close it.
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
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // While a picker or list is stacked, back closes it, hides the container and restores the
        // screen title instead of leaving the activity.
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

    private void activateBtnMeet() {
        sendMeetBtn.setEnabled(true);
        // Alpha mirrors the enabled state: full when enabled, half when disabled.
        sendMeetBtn.setAlpha(1f);
    }

    private void deactivateBtnMeet() {
        sendMeetBtn.setEnabled(false);
        sendMeetBtn.setAlpha(.5f);
    }

    @OnClick(R.id.attendee_view)
    public void onAttendeeNameClick() {
        AttendeesFragment attendeesFragment = new AttendeesFragment();
        Bundle bundle = new Bundle();
        // Opens the attendee list in choice mode, and the chosen attendee arrives through
        // onAttendeeSelect.
        bundle.putBoolean(Extras.EXTRA_ONLY_CHOISE, true);
        attendeesFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.main_container, attendeesFragment).commit();
        container.setVisibility(View.VISIBLE);
        toolbar.setTitle(R.string.drawer_attendees);
    }

    @Override
    public void onAttendeeSelect(Attendee attendee) {
        int attendeeId = attendee.getId();
        // A nonzero id reloads the free times and profile, which also clears any slot chosen
        // before.
        if (attendeeId != 0) {
            loadAttendee(attendeeId);
        } else {
            userCaption.setVisibility(View.INVISIBLE);
        }
    }
}
