/*
 * Signs in through the user repository while the shadowed connectivity manager reports no active
 * network. It checks that the call fails with NoConnectivityException and its localised message
 * instead of reaching the seeded local server.
 */
package pro.zensatro.zensatro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityInterceptorTest {

    @Test
    public void withoutNetworkTheCallFailsBeforeReachingTheServer() {
        TestServer.reset();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the device look offline to anything that reads the
        // connectivity manager.
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            // The blocking call rethrows the stream's error wrapped in a RuntimeException, which
            // is why the assertions check getCause.
            RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test")
                    .toBlocking().first();
            // Reached only if the call returned a value, which would mean the request went through
            // despite the missing network.
            fail();
        } catch (RuntimeException e) {
            assertEquals(ConnectivityInterceptor.NoConnectivityException.class, e.getCause().getClass());
            assertEquals("Нет подключения к интернету", e.getCause().getMessage());
        }
    }
}
