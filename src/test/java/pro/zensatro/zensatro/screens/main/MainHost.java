package pro.zensatro.zensatro.screens.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.material.navigation.NavigationView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.FragmentHost;

/**
 * MainActivity for the section tests: a section is shown by its drawer item once the drawer has
 * reloaded the event's data (which shows the section again), and what the start opened is dropped.
 */
public class MainHost extends MainActivity {

    private static ExecutorService workers;
    private boolean loaded;

    @Override
    public void onEventDataLoaded() {
        super.onEventDataLoaded();
        loaded = true;
    }

    /**
     * A WorkManager of the test's own; the workers of the test before (the chat poll re-enqueues
     * itself) finish first.
     */
    public static void workManager() throws InterruptedException {
        if (workers != null) {
            workers.shutdown();
            workers.awaitTermination(10, TimeUnit.SECONDS);
        }
        workers = Executors.newFixedThreadPool(2);
        Context app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder().setExecutor(workers).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    public static MainHost show(int drawerItemId) throws InterruptedException {
        workManager();
        MainHost main = Robolectric.buildActivity(MainHost.class).setup().get();
        FragmentHost.await(() -> main.loaded);
        ((NavigationView) main.findViewById(R.id.drawer_navigation)).getMenu().performIdentifierAction(drawerItemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(main);
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity();
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T section() {
        return (T) getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
