/*
 * Runs NewsScheduler as a periodic WorkManager job twice. The first run, online, must leave the
 * work ENQUEUED with zero attempts and three News rows stored in Realm. After the network is
 * removed, a fresh run must show one attempt. runOnce() enqueues a request and polls WorkManager's
 * database until that request has a recorded period.
 */
package pro.zensatro.zensatro.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.Configuration;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import io.realm.Realm;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class NewsSchedulerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void periodicRunLoadsNewsOnceAndRetriesOffline() throws Exception {
        FragmentHost.enter(false);
        // WorkManager is initialised explicitly with a default configuration before getInstance is
        // used.
        WorkManager.initialize(context, new Configuration.Builder().build());

        WorkSpec spec = runOnce();
        assertEquals(WorkInfo.State.ENQUEUED, spec.state);
        assertEquals(0, spec.runAttemptCount);
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(News.class).findAll().size());
        // Closes the Realm instance opened for the count, so it is not left open past the check.
        realm.close();

        // A null active network makes the device look offline for the second run.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An attempt count of 1 after the offline run means WorkManager recorded a retry rather
        // than a success.
        assertEquals(1, runOnce().runAttemptCount);
    }

    private WorkSpec runOnce() throws Exception {
        // Each call builds a new 12-hour request with its own id, so the second run is not
        // affected by the first run's state.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NewsScheduler.class, 12, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueue(request);
        String id = request.getId().toString();
        // A one-element array lets the polling lambda store the fetched WorkSpec, since a lambda
        // cannot assign a local variable.
        WorkSpec[] spec = new WorkSpec[1];
        // Keeps polling until the spec exists and its periodStartTime is above zero, meaning a
        // period has been recorded for this request.
        await(() -> (spec[0] = CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(context)
                .getWorkDatabase().workSpecDao().getWorkSpec(id)).join()) != null && spec[0].periodStartTime > 0);
        return spec[0];
    }
}
