/*
 * Test activity and shared helpers for the screen tests. It sets up the seeded server state,
 * mounts a single fragment in a fresh activity, and polls a condition while running main-looper
 * tasks.
 */
package pro.zensatro.zensatro.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

/**
 * A plain screen that hosts one fragment, and the waits the screen tests share.
 */
public class FragmentHost extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Uses the toolbar layout, so hosted screens that look up R.id.toolbar find it.
        return R.layout.toolbar;
    }

    /**
     * Builds and fully sets up the activity, then adds the fragment into the content view.
     * commitNow makes the fragment's view exist when this returns.
     */
    public static FragmentHost host(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * The seeded server, event 312 entered, signed in as Anna when asked.
     */
    public static void enter(boolean signIn) {
        // The reset comes before the event id is set and before sign-in, so the sign-in runs
        // against fresh seed data.
        TestServer.reset();
        AccessManager.getInstance().setCurrentEventId(312);
        if (signIn) {
            RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test").toBlocking().first();
        }
    }

    /**
     * Polls the condition for up to 10 seconds. Each round runs the tasks queued on the main
     * looper and sleeps 10 ms so background work can post results. The timeout fails with "timed
     * out".
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
