/*
 * Inflates the subclass layout, binds its views and installs the toolbar, whose up arrow acts as
 * back. It keeps one non-cancelable loading dialog that showLoading and hideLoading switch on and
 * off. Rx requests started by subclasses join compositeSubscription. EventBus registration follows
 * onStart and onStop, and only for classes with @Subscribe methods. Screen tracking runs in
 * onResume when it is enabled. Errors become toasts or a log entry, and a successful sign-in
 * result sends the push token.
 */
package pro.zensatro.zensatro.screens.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: sets the layout, binds the views and the toolbar before the subclass's
 * onCreate body runs, and releases the subscriptions with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null for layouts without a toolbar; onCreate then skips the action bar setup.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Handed out by getToolbarSpinner; it stays null when the layout lacks it.
     */
    @Nullable
    @BindView(R.id.toolbar_spinner)
    TextView toolbarSpinner;

    /**
     * Unsubscribed in onDestroy; after that, any subscription added to it is unsubscribed right
     * away.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Unbinder unbinder;
    /**
     * Built in onCreate; showLoading relies on it existing.
     */
    private MaterialDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because bind searches it for the ids.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Builds the dialog now, so later showLoading calls find it.
        initLoadingDialog();
        if (this instanceof ShowCase) {
            ShowCase showCase = (ShowCase) this;
            // A show-case id of 0 means this screen has no show case.
            if (showCase.getShowCaseId() != 0) {
                showCase.getShowCaseLayout(this).show(this, showCase.getShowCaseId());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when it registers an object with no @Subscribe methods, so only classes
        // that have them register.
        if (hasSubscribers(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof Tracking && ConfigurationManager.getInstance().isTrackingEnabled()) {
            zensaTroApp.getInstance().trackScreenView(this, getString(((Tracking) this).getSimpleName()));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before unbinding, so no callback reaches views that are already null.
        // Hiding the dialog first also keeps it from outliving the window.
        compositeSubscription.unsubscribe();
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AuthHelper.REQUEST_AUTH) {
            if (resultCode == RESULT_OK) {
                // Only a successful sign-in sends the push token, but AuthHelper hears about the
                // result either way, as a boolean.
                updateToken();
            }
            AuthHelper.getInstance().onAuthResult(resultCode == RESULT_OK);
        }
    }

    public static boolean hasSubscribers(Object target) {
        // getMethods covers public methods only, inherited ones included, so only public
        // @Subscribe methods are found.
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void initLoadingDialog() {
        // Dismisses any dialog already showing before the field is replaced. On the first call the
        // field is still null, which hideLoading allows.
        hideLoading();
        loadingDialog = new MaterialDialog.Builder(this)
                .content(R.string.common_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public void showLoading() {
        // Skips a finishing activity, whose window may already be gone, and never shows the dialog
        // twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Null-checked because initLoadingDialog calls this before the first dialog exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Server errors show their own message (codes 1000 and 2003 stay silent), failed connections
     * a common one; anything else is only logged.
     */
    public void handleError(Throwable e) {
        if (e instanceof ApiError) {
            ApiError error = (ApiError) e;
            if (error.getCode() != 1000 && error.getCode() != 2003) {
                // For an ApiError with code 404, for example, the user sees the server's own
                // description.
                showToast(error.getDescription());
            }
        } else if (e instanceof IOException) {
            showToast(R.string.common_network_error);
        } else {
            // The log tag is the concrete screen's class name.
            Log.e(getClass().getSimpleName(), "error", e);
        }
    }

    public void showToast(@StringRes int resourceId) {
        showToast(getString(resourceId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackBar(@StringRes int message, int duration, Func0<Integer> actionText, View.OnClickListener action) {
        // actionText is called once here, when the snackbar is built.
        Snackbar.make(findViewById(android.R.id.content), message, duration)
                .setAction(actionText.call(), action)
                .show();
    }

    /**
     * Sends the device's push token to the signed-in user's profile; the result is not awaited.
     */
    protected void updateToken() {
        if (!AccessManager.getInstance().isUserSignedIn()) {
            return;
        }
        // Both callbacks are empty, so neither success nor failure shows anything on screen.
        compositeSubscription.add(RepositoryProvider.provideUserRepository()
                .updatePushToken(FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, error -> {
                }));
    }

    public TextView getToolbarSpinner() {
        return toolbarSpinner;
    }

    protected void hideToolbarTitle() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void showToolbarTitle() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    protected int getCompatColor(@ColorRes int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
    }

    /**
     * Passes every change of the query text on; submitting only hides the keyboard.
     */
    public void bindSearchView(SearchView searchView, Action1<CharSequence> onQueryChanged) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideSoftKeyboard(BaseActivity.this);
                // Returning true marks the submit as handled, so the SearchView takes no further
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryChanged.call(newText);
                return true;
            }
        });
    }

    protected boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name across the running services that the system reports to this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
