/*
 * Builds FCM data messages for each push type and hands them to MyFcmListenerService on a worker
 * thread, as receive does. While a FragmentHost is resumed, the tests expect an in-app banner
 * whose action opens the push's screen. While it is paused, they expect a notification whose tap
 * goes to MainActivity, which opened follows to the target screen. assertOpens checks the class
 * and that each id value reached the extras. Further tests cover news, a push for another event,
 * an offline invite and an invite whose attendee is not cached.
 */
package pro.zensatro.zensatro.notifications.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.meet.invite.UserInviteActivity;
import pro.zensatro.zensatro.screens.news.NewsActivity;
import pro.zensatro.zensatro.screens.program.ProgramTests;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

    // push type, its id keys and values, the screen it leads to, the text shown
    private static final Object[][] PUSHES = {
            {"advert", new String[]{"advert_id", "1"}, AdvertActivity.class, "Новое объявление"},
            {"consult", new String[]{"consult_id", "1"}, ConsultationQuestionActivity.class, "Новое объявление"},
            {"meetingInvite", new String[]{"meeting_id", "2"}, UserInviteActivity.class, "Новое объявление"},
            {"chat", new String[]{"chatmate", "2"}, ChatRoomActivity.class, "Новое объявление"},
            {"answer", new String[]{"question_id", "2", "speech_id", "102"}, SpeechQuestionActivity.class, "Ответ на ваш вопрос"},
    };

    /**
     * The notification manager's shadow records every posted notification, so tests read them back
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void eachPushInFrontIsABannerWhoseActionOpensItsScreen() throws Exception {
        enter();
        // Kept resumed, so pushes count as in front and the banner is expected inside this host.
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        for (Object[] push : PUSHES) {
            // 312 is the event whose attendees enter loads. aPushForAnotherEventIsDropped sends
            // 313 instead.
            receive(312, push);
            TextView text = host.findViewById(R.id.snackbar_text);
            // The banner joins title and message with a newline, for example "Новое
            // объявление\nТекст". The answer row expects its own title even though receive always
            // sends the same title, so the service chooses that title for answers.
            assertEquals(push[3] + "\nТекст", text.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, which only chat banners are
            // checked for.
            if (push[0].equals("chat"))
                assertTrue(text.getCompoundDrawables()[0] != null);
            ((ViewGroup) text.getParent()).getChildAt(1).performClick();
            // The banner action starts its screen through the application, so the start is read
            // from the application's shadow.
            assertOpens(push, opened(push, shadowOf(app).getNextStartedActivity()));
            shadowOf(Looper.getMainLooper()).idle();
            // Idling lets the banner go away. Each loop pass needs the old banner gone so that
            // findViewById finds the new one.
            assertNull(host.findViewById(R.id.snackbar_text));
        }
        // No push shown in front may also have posted a notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void eachPushInBackgroundIsANotificationWhoseTapOpensItsScreen() throws Exception {
        enter();
        // Built, then paused, so the app counts as in the background for every push below.
        Robolectric.buildActivity(FragmentHost.class).setup().pause();
        for (Object[] push : withNews()) {
            receive(312, push);
            // get(0) is the new notification only because cancelAll empties the manager at the end
            // of each pass.
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(push[3], shadowOf(notification).getContentTitle().toString());
            assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // Every background tap goes through MainActivity, whatever the push type.
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            assertOpens(push, opened(push, tap));
            manager.cancelAll();
        }
    }

    @Test
    public void newsInFrontIsANotificationToo() throws Exception {
        enter();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // Index 0 of withNews is the news row, which is posted as a notification even while the
        // host is resumed.
        receive(312, withNews()[0]);
        assertNull(host.findViewById(R.id.snackbar_text));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aPushForAnotherEventIsDropped() throws Exception {
        enter();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // The event id differs from the entered 312, so nothing may be shown, posted or started.
        receive(313, PUSHES[1]);
        assertNull(host.findViewById(R.id.snackbar_text));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anInviteArrivingOfflineIsDroppedWithoutCrashingTheService() throws Exception {
        enter();
        Robolectric.buildActivity(FragmentHost.class).setup().pause();
        // The network is removed before the invite arrives. receive rethrows any exception from
        // the service, so this also checks that the service does not throw.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receive(312, PUSHES[2]);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void anInviteFromAnAttendeeNotYetCachedIsStillANotification() throws Exception {
        enterWithoutAttendees();
        Robolectric.buildActivity(FragmentHost.class).setup().pause();
        receive(312, PUSHES[2]);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Meeting 2 is expected to lead to attendee 3, even though no attendee was cached
        // beforehand.
        assertEquals(3, tap.getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0));
    }

    private static Object[][] withNews() {
        // A new array with the news row at index 0, followed by the five PUSHES rows. PUSHES
        // itself stays unchanged.
        Object[][] pushes = new Object[PUSHES.length + 1][];
        pushes[0] = new Object[]{"news", new String[]{"news_id", "1"}, NewsActivity.class, "Новое объявление"};
        System.arraycopy(PUSHES, 0, pushes, 1, PUSHES.length);
        return pushes;
    }

    private static void enter() throws Exception {
        enterWithoutAttendees();
        // Caches the attendees of event 312, which the tests' pushes refer to.
        RepositoryProvider.provideAttendeeRepository().load(312).toBlocking().first();
    }

    private static void enterWithoutAttendees() throws Exception {
        ProgramTests.enter(true);
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
    }

    /**
     * Hands the push to the service on a worker thread, as the messaging library does.
     */
    private static void receive(int eventId, Object[] push) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("push_type", (String) push[0]);
        bundle.putString("title", "Новое объявление");
        bundle.putString("message", "Текст");
        bundle.putString("event_id", String.valueOf(eventId));
        // ids holds key and value pairs, so for the answer row this puts question_id=2 and
        // speech_id=102. An odd length would throw ArrayIndexOutOfBoundsException.
        String[] ids = (String[]) push[1];
        for (int i = 0; i < ids.length; i += 2)
            bundle.putString(ids[i], ids[i + 1]);
        // Each push gets a freshly created service instance.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // An exception on the worker thread would not fail the test by itself, so it is kept here
        // and rethrown once the thread ends.
        Throwable[] error = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                service.onMessageReceived(new RemoteMessage(bundle));
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        thread.start();
        await(() -> !thread.isAlive());
        // After the worker ends, idling runs whatever the service posted to the main looper before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        if (error[0] != null)
            throw new AssertionError(error[0]);
    }

    /**
     * An intent for MainActivity is followed through checkPushes to the screen the push names.
     */
    private static Intent opened(Object[] push, Intent intent) {
        // Intents that do not target MainActivity, such as those from banner actions, are returned
        // unchanged.
        if (!intent.getComponent().getClassName().equals(MainActivity.class.getName()))
            return intent;
        // Only create runs, which is where MainActivity is expected to route the push to its
        // screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).create();
        do {
            intent = shadowOf(main.get()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(((Class<?>) push[2]).getName()));
        main.destroy();
        return intent;
    }

    private static void assertOpens(Object[] push, Intent intent) {
        // The push type serves as the failure message, so a failing row is easy to spot.
        assertEquals(push[0].toString(), ((Class<?>) push[2]).getName(), intent.getComponent().getClassName());
        String[] ids = (String[]) push[1];
        Bundle extras = intent.getExtras();
        // Only values are checked, starting at index 1 with step 2, and each may sit under any
        // extra key. For the answer row, "2" and "102" must each equal the string form of some
        // extra.
        for (int i = 1; i < ids.length; i += 2) {
            boolean found = false;
            for (String key : extras.keySet())
                found |= ids[i].equals(String.valueOf(extras.get(key)));
            assertTrue(push[0] + " carries " + ids[i], found);
        }
    }
}
