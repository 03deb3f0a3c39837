package pro.zensatro.zensatro.managers;

import pro.zensatro.zensatro.screens.auth.AuthActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;

/**
 * Runs actions that need a signed-in user: at once when someone is signed in, otherwise after
 * the sign-in screen returns with success. Only the latest waiting action is kept.
 */
public class AuthHelper {

    public static final int REQUEST_AUTH = 101;

    private static AuthHelper instance;

    private Runnable pendingAction;

    public static synchronized AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    public void call(BaseActivity activity, Runnable action) {
        if (AccessManager.getInstance().isUserSignedIn()) {
            action.run();
        } else {
            pendingAction = action;
            AuthActivity.startActivityForResult(activity, REQUEST_AUTH);
        }
    }

    /**
     * Called by BaseActivity with the sign-in screen's result.
     */
    public void onAuthResult(boolean signedIn) {
        Runnable action = pendingAction;
        pendingAction = null;
        if (signedIn && action != null) {
            action.run();
        }
    }
}
