/*
 * Binds the login and password fields and the sign-in button of AuthActivity.
 */
package pro.zensatro.zensatro.screens.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

/**
 * Extends the base binding, which handles the optional toolbar views, and adds this screen's
 * fields and click.
 */
public class AuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AuthActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewSignIn;

    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        // Runs first, so the toolbar fields are bound before this screen's own views.
        super(target, source);

        this.target = target;

        View view;
        target.loginView = Utils.findRequiredViewAsType(source, R.id.auth_login, "field 'loginView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.auth_password, "field 'passwordView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.auth_sign_in, "method 'onSignInClick'");
        viewSignIn = view;
        // The debouncing listener drops a tap that arrives before the previous one is handled, so
        // a quick double tap starts one sign-in, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
    }

    @Override
    public void unbind() {
        AuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginView = null;
        target.passwordView = null;

        // The listener holds the activity, so it is removed before the view reference is dropped.
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;

        // Called last, as CallSuper requires, so the toolbar fields are cleared as well.
        super.unbind();
    }
}
