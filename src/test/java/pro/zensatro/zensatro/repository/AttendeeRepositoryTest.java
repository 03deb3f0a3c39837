/*
 * Loads attendees of RepositoryTest's EVENT_ID through AttendeeRepository. The tests check what
 * the cache holds after a single-attendee load and after a full load, and that toggling a
 * favourite shows in both the list and the single cached object.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;

public class AttendeeRepositoryTest extends RepositoryTest {

    private final AttendeeRepository repository = RepositoryProvider.provideAttendeeRepository();

    @Test
    public void attendeesOfEventAreCached() {
        // Loading only attendee 2 caches that one, so attendee 3 is still absent afterwards.
        repository.load(EVENT_ID, 2).toBlocking().first();
        assertTrue(repository.hasAttendee(2));
        assertFalse(repository.hasAttendee(3));

        repository.load(EVENT_ID).toBlocking().first();
        // The full load caches the event's five seeded attendees.
        assertEquals(5, repository.getCachedList(EVENT_ID, null, null).toBlocking().first().size());
        assertEquals("Мария Козлова", repository.getCachedObjectSync(3).getName());
        // An id that was never cached returns null instead of throwing.
        assertNull(repository.getCachedObjectSync(99));
    }

    @Test
    public void favouriteIsMarkedInList() {
        signInAnna();
        repository.load(EVENT_ID).toBlocking().first();

        assertTrue(repository.addToFavorites(3));
        for (Attendee attendee : repository.getCachedList(EVENT_ID, null, null).toBlocking().first()) {
            // Exactly the attendee marked, id 3, is a favourite in the list.
            assertEquals(attendee.getId() == 3, attendee.isFavorite());
        }
        assertTrue(repository.removeFromFavorites(3));
        // A second removal of the same attendee reports false.
        assertFalse(repository.removeFromFavorites(3));
        assertFalse(repository.getCachedObject(3).toBlocking().first().isFavorite());
    }
}
