/*
 * Uses a bare BaseActivity as host and checks how AuthHelper.call gates an action. When signed
 * out, the action is held back and AuthActivity is started for a result. A wrong password shows a
 * toast and keeps that screen open. A right password finishes it with RESULT_OK, and delivering
 * that result runs the action once. Once signed in, a later call runs at once without starting a
 * screen. waitFor pumps the main looper until asynchronous answers arrive.
 */
package pro.zensatro.zensatro.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.screens.auth.AuthActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthHelperTest {

    /**
     * A minimal BaseActivity that inflates only the toolbar layout, giving AuthHelper a real
     * screen to start from.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.toolbar;
        }
    }

    @Before
    public void setUp() {
        TestServer.reset();
        // Each test resets the server seed and gives ANDROID_ID a fixed value before any screen is
        // built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @Test
    public void signInRefusesWrongPasswordThenRunsTheAction() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // A one-slot array so the lambdas can count runs while the variable itself stays
        // effectively final.
        int[] runs = {0};

        AuthHelper.getInstance().call(host, () -> runs[0]++);

        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(0, runs[0]);
        // The auth screen is built from the very intent the host sent, so it sees the extras
        // AuthHelper put in.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, request.intent).setup().get();

        signIn(auth, "anna@example.com", "wrong");
        // The sign-in answer arrives off the main thread, so the looper is pumped until the toast
        // appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный e-mail или пароль", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());

        signIn(auth, "anna@example.com", "anna123");
        waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(AccessManager.getInstance().isUserSignedIn());

        // The result is delivered by hand with the original request intent. This is what runs the
        // held-back action.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, runs[0]);

        AuthHelper.getInstance().call(host, () -> runs[0]++);
        assertEquals(2, runs[0]);
        // A null here shows the second call started no auth screen.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    private static void signIn(AuthActivity auth, String login, String password) {
        ((EditText) auth.findViewById(R.id.auth_login)).setText(login);
        ((EditText) auth.findViewById(R.id.auth_password)).setText(password);
        auth.findViewById(R.id.auth_sign_in).performClick();
    }

    /**
     * Pumps the main looper every 10 ms until the condition holds. It throws AssertionError after
     * 10 seconds, or if the sleep is interrupted.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
