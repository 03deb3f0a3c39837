/*
 * Inflates getLayoutId() and binds it for every fragment, and runs the show case once the activity
 * is created. It registers with EventBus between onStart and onStop when @Subscribe methods exist,
 * and tracks the screen in onResume. Loading, errors, search binding and swipe colors are passed
 * on to the host, which must be a BaseActivity.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every fragment: inflates and binds getLayoutId(); the subscriptions end with the view.
 * Loading, errors and search go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cleared, not unsubscribed, in onDestroyView, so it stays usable when the view is created
     * again, for example on return from the back stack.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this instanceof ShowCase) {
            ShowCase showCase = (ShowCase) this;
            if (showCase.getShowCaseId() != 0) {
                // The show case runs against the host activity, not this fragment's view.
                showCase.getShowCaseLayout(getContext()).show(getActivity(), showCase.getShowCaseId());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same reflective check as the activities, so fragments without @Subscribe
        // methods never register.
        if (BaseActivity.hasSubscribers(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof Tracking && ConfigurationManager.getInstance().isTrackingEnabled()) {
            zensaTroApp.getInstance().trackScreenView(getActivity(), getString(((Tracking) this).getSimpleName()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the views are unbound, so no callback writes to fields
        // that are already null.
        compositeSubscription.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        // Every host must be a BaseActivity, or the cast throws. Before attach and after detach,
        // getActivity() is null and so is this result.
        return (BaseActivity) getActivity();
    }

    protected void showLoading() {
        // The dialog belongs to the activity, so all its fragments share one.
        getBaseActivity().showLoading();
    }

    protected void hideLoading() {
        getBaseActivity().hideLoading();
    }

    protected void handleError(Throwable e) {
        getBaseActivity().handleError(e);
    }

    protected void bindSearchView(SearchView searchView, Action1<CharSequence> onQueryChanged) {
        getBaseActivity().bindSearchView(searchView, onQueryChanged);
    }

    protected int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    protected void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        getBaseActivity().setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
    }

    /**
     * Stops the refresh circle so it does not stay frozen over the next screen.
     */
    protected void clearSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(false);
        // Clearing the drawing cache and the animation as well keeps the circle from staying
        // frozen when the fragment comes back.
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();
    }

    protected void addViewPagerDivider(ViewPager viewPager) {
        // The gap between pages is the divider height in pixels, painted with the divider color.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.ui_divider_height));
        viewPager.setPageMarginDrawable(R.color.ui_divider);
    }
}
