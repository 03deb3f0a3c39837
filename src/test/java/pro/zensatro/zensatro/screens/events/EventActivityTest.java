/*
 * Starts the event entry screen for result from a plain FragmentHost and checks both ways it can
 * close. Signing in through the auth screen enters the event and returns OK. Pressing back on a
 * cached event returns CANCELED and leaves the user outside any event. setUp resets the test
 * server and builds a fresh host before each test.
 */
package pro.zensatro.zensatro.screens.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.auth.AuthActivity;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    private FragmentHost host;

    @Before
    public void setUp() {
        TestServer.reset();
        host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    @Test
    public void entersTheBrandedEventAfterSignIn() throws Exception {
        // No event id is passed, so the screen loads its event itself and the name appears
        // asynchronously; request code 7 is passed through unchanged.
        EventActivity.startActivityForResult(host, 7);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, request.intent).setup().get();
        TextView name = activity.findViewById(R.id.event_name);
        FragmentHost.await(() -> name.length() > 0);
        assertEquals("Цифровая конференция 2026", name.getText().toString());

        // The enter button starts AuthActivity for result without entering the event yet.
        activity.findViewById(R.id.event_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent auth = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertFalse(AccessManager.getInstance().isEventSignedIn());
        // The sign-in goes straight through the repository, as a successful auth screen would do,
        // before RESULT_OK is delivered, so the entry screen finds a signed-in user.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test").toBlocking().first();
        shadowOf(activity).receiveResult(auth, Activity.RESULT_OK, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The entered event is 312, the event the screen was showing.
        assertEquals(312, AccessManager.getInstance().getCurrentEventId());
    }

    @Test
    public void backFromACachedEventEntersNothing() {
        // Events are cached first, so the name of event 313 is shown right after setup without
        // waiting.
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
        EventActivity.startActivityForResult(host, 7, 313);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        assertEquals("Осенний форум разработчиков", ((TextView) activity.findViewById(R.id.event_name)).getText().toString());

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(AccessManager.getInstance().isEventSignedIn());
    }
}
