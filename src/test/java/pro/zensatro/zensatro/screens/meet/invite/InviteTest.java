/*
 * Robolectric tests of meetings between seeded attendees. They create an invite, accept, reject or
 * propose a new time, and then check what the other side sees. Each step signs in as one user and
 * drives the real activities and fragments through a few shared helpers. Every test runs with the
 * default time zone set to Europe/Moscow, unless it switches to New York. A test-mode WorkManager
 * handles meeting reminders, and the time zone is restored after each test.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.meet.list.MeetingsAdapter;
import pro.zensatro.zensatro.screens.meet.list.MeetingsFragment;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Anna (1) and Ivan (2) of the seed; the seed's meeting 1 is Ivan's invite to Anna at 2026-10-15 11:00 UTC.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Keeps the JVM-wide default zone, which the tests replace, so that leave can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MeetingsRepository meetings;

    @Before
    public void enter() {
        // Moscow is three hours ahead of UTC all year, so shown times differ from stored ones by a
        // fixed amount.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        FragmentHost.enter(false);
        Context app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder().build();
        // The last argument creates a test-mode WorkManagerImpl, and it is made the delegate.
        // WorkManager.getInstance() in reminders and the app's own scheduling then share this
        // instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        // Blocks until the event and attendee repositories emit their first result. chooseAttendee
        // later reads attendees synchronously from the cache.
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
        RepositoryProvider.provideAttendeeRepository().load(312).toBlocking().first();
        meetings = RepositoryProvider.provideMeetingsRepository();
    }

    @After
    public void leave() {
        // The default time zone is JVM-wide, so without this line later tests would inherit Moscow
        // or New York.
        TimeZone.setDefault(zone);
    }

    @Test
    public void newMeetingIsSeenByTheAttendeeAsAnInvite() throws Exception {
        signIn("anna");
        NewMeetActivity activity = Robolectric.buildActivity(NewMeetActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        chooseAttendee(activity, 2, "Иван Петров");
        click(activity.findViewById(R.id.meet_date_view));
        pickTime(activity, "14:20");
        // Another attendee drops the time picked for the first.
        chooseAttendee(activity, 4, "Дмитрий Волков");
        // With Dmitry added, no slot fits both attendees. The date shows the no-time text and
        // sending is disabled.
        assertEquals("Нет подходящего времени", text(screen, R.id.meet_date));
        assertFalse(activity.findViewById(R.id.btn_send_meet).isEnabled());
        chooseAttendee(activity, 2, "Иван Петров");
        // Choosing Ivan alone again clears the date, so a slot has to be picked a second time.
        assertEquals("", text(screen, R.id.meet_date));

        click(activity.findViewById(R.id.meet_date_view));
        pickTime(activity, "14:20");
        assertEquals("15 октября 2026 14:20", text(screen, R.id.meet_date));
        ((EditText) activity.findViewById(R.id.meet_comment)).setText("Кофе?");
        click(activity.findViewById(R.id.btn_send_meet));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog names the awaiting-answer status that the new meeting starts
        // with.
        assertTrue(((TextView) sent.findViewById(android.R.id.message)).getText().toString().contains("«Ожидается ответ»"));
        click(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button closes the form.
        assertTrue(activity.isFinishing());
        // A fresh FragmentHost hosts a new MeetingsFragment for Anna. Child 2 of group 0 is
        // expected to be the new meeting.
        View mine = meetingsList(Robolectric.buildActivity(FragmentHost.class).setup().get()).getChildView(0, 2, false, null, null);
        assertEquals("Иван Петров", text(mine, R.id.user_name_view));
        assertEquals("Ожидается ответ", text(mine, R.id.meet_status_view));

        signIn("ivan");
        MeetingsAdapter adapter = meetingsList(Robolectric.buildActivity(FragmentHost.class).setup().get());
        View row = adapter.getChildView(0, 2, true, null, null);
        assertEquals("Анна Смирнова", text(row, R.id.user_name_view));
        // The picked slot was 14:20, and Ivan's row shows 17:20, three hours later, which matches
        // Moscow's offset.
        assertEquals("17:20", text(row, R.id.meet_time_view));
        assertEquals("Подтвердите встречу", text(row, R.id.meet_status_view));
        View emptyGroup = adapter.getGroupView(1, false, null, null);
        assertEquals("Встреч нет", text(emptyGroup, R.id.empty_group_text));
        // The empty group's view is passed back as the convertView for a non-empty group. The
        // adapter must bring the indicator back and clear the empty text.
        View recycled = adapter.getGroupView(0, true, emptyGroup, null);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.indicator).getVisibility());
        assertEquals("", text(recycled, R.id.empty_group_text));
    }

    @Test
    public void acceptedMeetingIsRemindedOf() throws Exception {
        // Two days ahead, so the meeting and its reminder both lie in the future.
        String day = DateUtils.formatDate(new Date(System.currentTimeMillis() + 2 * 24 * 3600000L));
        signIn("ivan");
        // Ivan first saves a free interval that day, so that Anna's 10:00 meeting request fits his
        // availability.
        meetings.saveInterval(day, "10:00", "11:00").toBlocking().first();
        signIn("anna");
        meetings.addMeeting(2, "Обед", day + " 10:00").toBlocking().first();
        signIn("ivan");
        int id = meeting("Обед").getMeetingId();
        // Ivan opens the invite as attendee 1, Anna.
        ActivityController<UserInviteActivity> controller = open(id, 1);
        View accept = controller.get().findViewById(R.id.invite_action_accept);
        await(accept::isShown);
        click(accept);
        await(controller.get()::isFinishing);
        // Pausing and stopping the invite screen keeps it from acting while the reminder checks
        // run.
        controller.pause().stop();
        // After the accept, the meeting's status is expected to be 1.
        assertEquals(1, meeting("Обед").getMeetingStatus());
        await(() -> reminders().size() == 1);
        UUID accepted = reminders().get(0).getId();
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class).setup();
        meetingsList(host.get());
        // Opening the meetings list enqueues the reminder again under a new id. The test waits
        // until the id differs from the one the accept created.
        await(() -> !reminders().get(0).getId().equals(accepted));
        host.pause();
        // Still one reminder, so the list replaced the earlier work instead of adding a second
        // one.
        assertEquals(1, reminders().size());
        WorkInfo reminder = reminders().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, reminder.getState());

        Context app = RuntimeEnvironment.getApplication();
        // The meeting is stored at 10:00 UTC on that day, so the reminder is due ten minutes
        // earlier, at 09:50 UTC.
        long at = LocalDateTime.parse(day + "T10:00").toInstant(ZoneOffset.UTC).toEpochMilli() - 10 * 60000;
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        // The delay is compared with the time remaining until then, allowing one minute for the
        // time the test has taken.
        assertEquals(at - System.currentTimeMillis(), work.getWorkDatabase().workSpecDao()
                .getWorkSpec(reminder.getId().toString()).initialDelay, 60000);
        // Runs the reminder now instead of waiting for its delay.
        work.startWork(reminder.getId().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The 10:00 UTC meeting is shown as 13:00 in Moscow time.
        assertEquals("В 13:00 у вас назначена встреча с Анна Смирнова", shadowOf(notification).getContentText().toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the notification opens MainActivity with the meeting id and Anna's attendee id
        // as extras.
        assertEquals(id, intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_MEETING_ID, 0));
        assertEquals(1, intent.getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0));
    }

    @Test
    public void rejectedInviteIsSeenByTheInviterAsRejected() throws Exception {
        signIn("anna");
        UserInviteActivity activity = open(1, 2).get();
        View reject = activity.findViewById(R.id.invite_action_reject_invite);
        await(reject::isShown);
        // The chat link is shown together with the reject action.
        assertTrue(activity.findViewById(R.id.write_chat_view).isShown());
        ((EditText) activity.findViewById(R.id.invite_comment)).setText("Не смогу");
        click(reject);
        await(activity::isFinishing);

        signIn("ivan");
        // Child 1 of group 2 is expected to be the seed's meeting 1 on Ivan's list.
        View row = meetingsList(Robolectric.buildActivity(FragmentHost.class).setup().get()).getChildView(2, 1, true, null, null);
        assertEquals("Приглашение отклонено", text(row, R.id.meet_status_view));
        assertEquals("Не смогу", meeting("Обсудим интеграцию?").getReply());
    }

    @Test
    public void newTimeIsProposed() throws Exception {
        signIn("anna");
        UserInviteActivity activity = proposeNewTime();
        pickTime(activity, "14:40");
        await(activity::isFinishing);

        signIn("ivan");
        Meeting meeting = meeting("Обсудим интеграцию?");
        // After the new time is proposed, the meeting's status is expected to be 4. The picked
        // slot's text is stored as the new time.
        assertEquals(4, meeting.getMeetingStatus());
        assertEquals("2026-10-15 14:40", meeting.getMeetingTime());
    }

    @Test
    public void behindUtcTheNewTimeOffersTheMeetingsCurrentTime() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        signIn("anna");
        // In New York, the first slot offered for the new time is expected to read 11:00, the seed
        // meeting's time as stored.
        assertEquals("11:00", text(slots(proposeNewTime()).get(0), R.id.user_time));
    }

    @Test
    public void behindUtcAMeetingIsListedUnderItsLocalDay() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        signIn("ivan");
        // 02:00 UTC on the 16th is still the 15th in New York.
        meetings.saveInterval("2026-10-16", "02:00", "03:00").toBlocking().first();
        signIn("anna");
        // 2026-10-15 22:00 in New York, the same day as the seed's meeting 1 at 07:00.
        meetings.addMeeting(2, "Поздно", "2026-10-16 02:00").toBlocking().first();
        MeetingsAdapter adapter = meetingsList(Robolectric.buildActivity(FragmentHost.class).setup().get());
        // The late meeting is counted in the first group with the seed's meetings, not under a
        // later day.
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("15 октября 2026", text(adapter.getChildView(0, 0, false, null, null), R.id.date_view));
    }

    private void signIn(String name) {
        // Each user's password is the name followed by 123. Blocking on auth means the next
        // repository calls run as this user.
        RepositoryProvider.provideUserRepository().auth(name + "@example.com", name + "123", "test").toBlocking().first();
        // Loads the new user's meetings before the test goes on.
        meetings.getUserMeetings().toBlocking().first();
    }

    private Meeting meeting(String comment) {
        // Returns the first meeting with a matching comment, or null if none matches. A meeting
        // without a comment never matches, because equals is called on the argument.
        for (Meeting meeting : meetings.getUserMeetings().toBlocking().first()) {
            if (comment.equals(meeting.getComment())) {
                return meeting;
            }
        }
        return null;
    }

    /**
     * Anna opens Ivan's invite and taps to propose another time.
     */
    private static UserInviteActivity proposeNewTime() throws InterruptedException {
        UserInviteActivity activity = open(1, 2).get();
        View newTime = activity.findViewById(R.id.set_new_time_view);
        // The invite screen loads its meeting asynchronously, so the test waits until the new-time
        // action is shown before tapping it.
        await(newTime::isShown);
        click(newTime);
        return activity;
    }

    private static ActivityController<UserInviteActivity> open(int meetingId, int userId) {
        // setup runs create, start and resume, so the invite screen is on screen when it is
        // returned.
        return Robolectric.buildActivity(UserInviteActivity.class, new Intent()
                .putExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, meetingId)
                .putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, userId)).setup();
    }

    private static List<WorkInfo> reminders() {
        try {
            // Blocks on the future for work tagged "meeting". Checked exceptions are wrapped, so
            // the method can be used inside the await lambdas.
            return WorkManager.getInstance().getWorkInfosByTag("meeting").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chooseAttendee(NewMeetActivity activity, int id, String name) throws InterruptedException {
        // The attendee picker opens as an AttendeesFragment in main_container. The test calls its
        // item click directly with the cached attendee.
        click(activity.findViewById(R.id.attendee_view));
        ((AttendeesFragment) overlay(activity)).onItemClick(RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(id));
        // The pick counts as done only when the picker is gone and the chosen name is shown.
        await(() -> overlay(activity) == null && name.equals(text(activity.getWindow().getDecorView(), R.id.attendee_name_view)));
    }

    private static MeetingsAdapter meetingsList(FragmentActivity host) throws InterruptedException {
        MeetingsFragment fragment = new MeetingsFragment();
        // commitNow creates the fragment's view before the next line looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView list = fragment.getView().findViewById(R.id.expandable_list_view);
        // The adapter is set once the meetings load, which may finish after the view exists.
        await(() -> list.getExpandableListAdapter() != null);
        return (MeetingsAdapter) list.getExpandableListAdapter();
    }

    /**
     * Taps the slot in the open MeetDateTimeFragment, then its button.
     */
    private static void pickTime(FragmentActivity activity, String time) throws InterruptedException {
        for (View slot : slots(activity)) {
            if (time.equals(text(slot, R.id.user_time))) {
                // Every slot with the given text is clicked. If none matches, nothing is selected,
                // but the create button below is still clicked.
                slot.findViewById(R.id.user_time).performClick();
            }
        }
        click(overlay(activity).getView().findViewById(R.id.create_meet));
    }

    /**
     * The slot views of the open MeetDateTimeFragment's day.
     */
    private static List<View> slots(FragmentActivity activity) throws InterruptedException {
        RecyclerView times = overlay(activity).getView().findViewById(R.id.time_list);
        await(() -> times.getAdapter() != null);
        List<View> slots = new ArrayList<>();
        for (int i = 0; i < times.getAdapter().getItemCount(); i++) {
            // Each position gets its own freshly bound holder with view type 0, so every item is
            // read even if the RecyclerView has not laid it out.
            RecyclerView.ViewHolder holder = times.getAdapter().createViewHolder(times, 0);
            times.getAdapter().bindViewHolder(holder, i);
            slots.add(holder.itemView);
        }
        return slots;
    }

    private static Fragment overlay(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
