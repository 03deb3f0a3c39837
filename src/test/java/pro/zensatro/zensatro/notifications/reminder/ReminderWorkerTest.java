/*
 * Enters the program and pauses a FragmentHost, so the app counts as in the background. It then
 * asks ReminderHelper to remind about speech 101 and waits for the notification. The checks cover
 * its text and that its tap intent leads to MainActivity with the reminder push type and the
 * speech id.
 */
package pro.zensatro.zensatro.notifications.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.ProgramTests;

@RunWith(RobolectricTestRunner.class)
public class ReminderWorkerTest {

    @Test
    public void reminderWithTheAppAwayIsANotificationThatOpensTheSpeech() throws Exception {
        // The expected text contains a formatted time, 07:00, which depends on the default time
        // zone, so the time zone is fixed to UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ProgramTests.enter(true);
        Robolectric.buildActivity(FragmentHost.class).setup().pause();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Speech 101 is read from the cache that ProgramTests.enter filled.
        Speech speech = RepositoryProvider.provideSpeechRepository().getCachedObject(101).toBlocking().first();

        new ReminderHelper(app).setNotification(speech, 10);
        // The notification is posted asynchronously, so the check polls until one appears.
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("В 07:00 начнётся доклад «Открытие конференции»", shadowOf(notification).getContentText().toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The tap carries the reminder push type and speech id, which MainActivity reads to route
        // the reminder.
        assertEquals(ReminderWorker.PUSH_TYPE_REMINDER, intent.getStringExtra(Extras.ExtrasPush.EXTRA_PUSH_TYPE));
        assertEquals(101, intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, 0));
    }
}
