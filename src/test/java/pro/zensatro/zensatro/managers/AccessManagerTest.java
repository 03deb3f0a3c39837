/*
 * Signs a seeded user in, then deletes every cached UserSession. It checks that AccessManager
 * reports the user as signed out both with the true argument and without it.
 */
package pro.zensatro.zensatro.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.repository.RepositoryProvider;

@RunWith(RobolectricTestRunner.class)
public class AccessManagerTest {

    @Test
    public void userWhoseSessionIsGoneIsSignedOutOnCheck() {
        TestServer.reset();
        // Signs in against the freshly reset seed, so each run starts from the same server state.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test").toBlocking().first();
        assertTrue(AccessManager.getInstance().isUserSignedIn(true));

        // The cache is lost (a new process) while the user id stays in Hawk.
        Realm realm = Realm.getDefaultInstance();
        // Deletes every UserSession inside one transaction. Realm allows writes only inside a
        // transaction.
        realm.executeTransaction(r -> r.where(UserSession.class).findAll().deleteAllFromRealm());
        realm.close();

        assertFalse(AccessManager.getInstance().isUserSignedIn(true));
        // The check without an argument is also expected to see the user as gone once the earlier
        // check has run.
        assertFalse(AccessManager.getInstance().isUserSignedIn());
    }
}
