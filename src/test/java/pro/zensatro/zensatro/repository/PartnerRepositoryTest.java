/*
 * Checks partner data after loading event 312: grouping, tags, the cached list and viewing a
 * partner. A second test checks that the favourite flag is kept per signed-in user, reading it
 * back through the synchronous cache getter after each sign-in switch.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;

public class PartnerRepositoryTest extends RepositoryTest {

    private final PartnerRepository repository = RepositoryProvider.providePartnerRepository();

    @Test
    public void partnersAreGroupedAndTagged() {
        // Both tests load first because getCachedObjectSync and getCachedList read only what this
        // load stored.
        repository.load(EVENT_ID).toBlocking().first();

        Partner partner = repository.getCachedObjectSync(12);
        assertEquals(10, partner.getGroupId());
        assertEquals("Облака", partner.getTags().get(0).getName());
        // Passing null to getCachedList returns all six cached partners.
        assertEquals(6, repository.getCachedList(null).toBlocking().first().size());
        List<Tag> tags = repository.getTags(EVENT_ID);
        assertEquals("Облака", tags.get(0).getName());
        assertEquals(3, tags.size());
        // Only completion is checked for the view call. Any error it emits would fail the test
        // through toBlocking().
        repository.viewPartner(12).toBlocking().first();
    }

    @Test
    public void favouriteIsKeptPerUser() {
        repository.load(EVENT_ID).toBlocking().first();
        signInAnna();

        // addToFavorites returns true on the first add and false when the partner is already a
        // favourite. removeFromFavorites likewise returns true when it removes one.
        assertTrue(repository.addToFavorites(11));
        assertFalse(repository.addToFavorites(11));
        assertTrue(repository.getCachedObjectSync(11).isFavorite());
        signInIvan();
        // Partner 11 is not marked as a favourite for Ivan, even though Anna starred it in the
        // same cache.
        assertFalse(repository.getCachedObjectSync(11).isFavorite());
        signInAnna();
        assertTrue(repository.removeFromFavorites(11));
        assertFalse(repository.getCachedObjectSync(11).isFavorite());
    }
}
