/*
 * Eager singleton that keeps the signed-in user id and the chosen event id in Hawk storage, so
 * both persist across app launches. Nothing is cached in fields; each getter reads Hawk again. A
 * missing key reads as 0, and any positive id counts as signed in.
 */
package pro.zensatro.zensatro.managers;

import com.orhanobut.hawk.Hawk;

import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;

/**
 * Менеджер доступа: текущий пользователь и текущее событие, хранятся в Hawk
 */
public class AccessManager {

    private static final String KEY_USER_ID = "CURRENT_USER_ID";
    private static final String KEY_EVENT_ID = "CURRENT_EVENT_ID";

    private static final AccessManager instance = new AccessManager();

    private AccessManager() {}

    public static AccessManager getInstance() {
        return instance;
    }

    public int getCurrentUserId() {
        return Hawk.get(KEY_USER_ID, 0);
    }

    public int getCurrentEventId() {
        return Hawk.get(KEY_EVENT_ID, 0);
    }

    public boolean isUserSignedIn() {
        return getCurrentUserId() > 0;
    }

    /**
     * With checkSession, a user whose session is no longer stored is signed out first.
     */
    public boolean isUserSignedIn(boolean checkSession) {
        // A stored user id with no session in the user repository is treated as stale. The id is
        // deleted, so the result returned below becomes false.
        if (checkSession && isUserSignedIn()
                && RepositoryProvider.provideUserRepository().getCurrentUserSession(null) == null) {
            resetUser();
        }
        return isUserSignedIn();
    }

    public boolean isEventSignedIn() {
        return getCurrentEventId() > 0;
    }

    /**
     * Only the user's id is stored, not the User object; a null user throws NullPointerException.
     */
    public void setCurrentUser(User user) {
        Hawk.put(KEY_USER_ID, user.getId());
    }

    public void setCurrentEventId(int eventId) {
        Hawk.put(KEY_EVENT_ID, eventId);
    }

    /**
     * Deletes only the user key, so the current event stays selected; resetEvent clears the event
     * separately.
     */
    public void resetUser() {
        Hawk.delete(KEY_USER_ID);
    }

    public void resetEvent() {
        Hawk.delete(KEY_EVENT_ID);
    }
}
