/*
 * Starts UpdateService against a reset test server, waits until the service stops itself, and then
 * expects event 312 to be cached with the quest caption "Квест".
 */
package pro.zensatro.zensatro.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void cachesTheEventsAndStops() throws Exception {
        TestServer.reset();
        UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();

        // Succeeds once the service has called stopSelf, by which point its caching is expected to
        // be done.
        FragmentHost.await(() -> shadowOf(service).isStoppedBySelf());

        assertEquals("Квест", RepositoryProvider.provideEventRepository().getEvent(312).getQuestCaption());
    }
}
