/*
 * Collects the login, the password and the device's Android ID, and sends them through the user
 * repository on an I/O thread. The answer is handled on the main thread while the shared loading
 * dialog covers the wait. Callers open it with startActivityForResult. When the request code is
 * AuthHelper.REQUEST_AUTH, BaseActivity turns the result into a push-token update and an
 * AuthHelper callback.
 */
package pro.zensatro.zensatro.screens.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in with login and password. The repository stores the user and makes them current; the
 * screen then closes with RESULT_OK. A refusal shows the server's message and keeps the screen.
 */
public class AuthActivity extends BaseActivity {

    @BindView(R.id.auth_login)
    EditText loginView;
    @BindView(R.id.auth_password)
    EditText passwordView;

    /**
     * The result comes back to the calling activity's onActivityResult under this requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.auth_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @OnClick(R.id.auth_sign_in)
    public void onSignInClick() {
        // The device's ANDROID_ID is sent along with the credentials as the third argument of
        // auth.
        String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The login is trimmed but the password is sent as typed, spaces included.
        compositeSubscription.add(RepositoryProvider.provideUserRepository()
                .auth(loginView.getText().toString().trim(), passwordView.getText().toString(), udid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(user -> {
                    // RESULT_OK is what makes BaseActivity.onActivityResult send the push token
                    // for the new user.
                    setResult(RESULT_OK);
                    finish();
                }, this::handleError));
    }
}
