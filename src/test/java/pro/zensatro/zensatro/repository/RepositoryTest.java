/*
 * Base class for the repository tests. It runs them under Robolectric against the local test
 * server, starting the server once per class and resetting it before every test. Sign-in helpers
 * let subclasses switch the current user mid-test.
 */
package pro.zensatro.zensatro.repository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;

/**
 * Each test starts with the seed on the server replacement, an empty cache and event 312 entered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RepositoryTest {

    protected static final int EVENT_ID = 312;

    /**
     * Runs once per test class, before any instance exists. The reset in enterEvent then restores
     * the seed before each test.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void enterEvent() {
        // The reset happens before the event is set, so every test starts from the same server
        // state no matter what earlier tests changed.
        TestServer.reset();
        AccessManager.getInstance().setCurrentEventId(EVENT_ID);
    }

    /**
     * Signs in through the user repository and blocks until the response arrives, so the new
     * session is in place before the next call.
     */
    protected static void signIn(String login, String pass) {
        RepositoryProvider.provideUserRepository().auth(login, pass, "test").toBlocking().first();
    }

    protected static void signInAnna() {
        signIn("anna@example.com", "anna123");
    }

    protected static void signInIvan() {
        signIn("ivan@example.com", "ivan123");
    }
}
