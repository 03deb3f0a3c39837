/*
 * Checks that attendee 1 of event 312 is offline, then starts OnlineService and polls that
 * attendee until it is reported online. The service is destroyed at the end.
 */
package pro.zensatro.zensatro.services;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {

    @Test
    public void keepsTheSignedInUserOnline() throws Exception {
        FragmentHost.enter(true);
        AttendeeRepository attendees = RepositoryProvider.provideAttendeeRepository();
        attendees.load(312).toBlocking().first();
        assertFalse(attendees.getCachedObjectSync(1).isOnline());

        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<OnlineService> service = Robolectric.buildService(OnlineService.class).create().startCommand(0, 1);

        // Reloads event 312 on each poll, because the cached attendee only changes when the list
        // is loaded again.
        FragmentHost.await(() -> {
            attendees.load(312).toBlocking().first();
            return attendees.getCachedObjectSync(1).isOnline();
        });
        service.destroy();
    }
}
