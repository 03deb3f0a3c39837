/*
 * Checks sign-in, the error returned for a wrong password, replacing a stale session, and sending
 * the app version only once. Sign-in results are read from the repository, from AccessManager and
 * from Hawk storage.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;

public class UserRepositoryTest extends RepositoryTest {

    private final UserRepository repository = RepositoryProvider.provideUserRepository();

    @Test
    public void signInKeepsUserAndSession() {
        User user = repository.auth("anna@example.com", "anna123", "test").toBlocking().first();

        // Anna is user 1, and AccessManager reports the same id as the current user after auth.
        assertEquals(1, user.getId());
        assertEquals(1, AccessManager.getInstance().getCurrentUserId());
        User profile = repository.loadProfile().toBlocking().first();
        assertEquals("Анна Смирнова", profile.getName());
        // The team name comes from the team repository using the team id in the loaded profile.
        assertEquals("Синие", RepositoryProvider.provideTeamRepository().getTeam(profile.getTeamId()).getName());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        try {
            // A refused sign-in throws ApiError out of toBlocking(). fail() makes the test fail if
            // no error is thrown.
            repository.auth("anna@example.com", "wrong", "test").toBlocking().first();
            fail();
        } catch (ApiError e) {
            assertEquals(1001, e.getCode());
            assertEquals("Неверный e-mail или пароль", e.getDescription());
        }
        // A refused sign-in leaves no signed-in user.
        assertTrue(!AccessManager.getInstance().isUserSignedIn());
    }

    @Test
    public void signingInAgainReplacesStaleSession() {
        // Stores an outdated session for user 1 before signing in.
        repository.putUserSession(1, null, "expired");

        signInAnna();

        // keepOnline completing without an error shows the new sign-in replaced the stored
        // session.
        repository.keepOnline().toBlocking().first();
    }

    @Test
    public void versionIsSentOnce() {
        signInAnna();

        repository.sendVersionIfNeed().toBlocking().first();
        // After the first send, the version is stored in Hawk under APP_VERSION.
        assertEquals("1.1.2", Hawk.get("APP_VERSION"));
        // Without a session the server would refuse a second send.
        AccessManager.getInstance().resetUser();
        repository.sendVersionIfNeed().toBlocking().first();
    }
}
