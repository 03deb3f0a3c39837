/*
 * Adds pull-to-refresh to a list fragment. The parent builds the view and binds its fields, and
 * then the swipe layout gets this fragment as its refresh listener and a color scheme. On each
 * pause, after super.onPause, the layout is passed to clearSwipeRefreshLayout.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;

/**
 * A list fragment that reloads on pull-to-refresh through onRefresh.
 */
public abstract class BaseRefreshableFragment<A extends RecyclerView.Adapter> extends BaseListFragment<A>
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // swipeRefreshLayout is used right after this call, so the parent's onCreateView has to
        // have bound it by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }
}
