/*
 * Checks that Anna can answer her own vendor invite, and that answering an invite that is not hers
 * brings back the server's error text.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

public class VendorRepositoryTest extends RepositoryTest {

    private final VendorRepository repository = RepositoryProvider.provideVendorRepository();

    @Test
    public void ownInviteIsAnsweredOthersAreNot() {
        signInAnna();
        repository.load(EVENT_ID).toBlocking().first();
        // Invite 1 is read from the cache that the load just filled.
        assertEquals("ТехноСофт", repository.getCachedObject(1).toBlocking().first().getVendorName());

        // Sets invite 1 to state 2 with a note. Only completion is checked.
        repository.setState(1, 2, "Не успеваю").toBlocking().first();
        try {
            // Invite 3 is not Anna's, so this call must throw ApiError. fail() catches the case
            // where it does not.
            repository.setState(3, 1, null).toBlocking().first();
            fail();
        } catch (ApiError e) {
            assertEquals("Приглашение не найдено", e.getDescription());
        }
    }
}
