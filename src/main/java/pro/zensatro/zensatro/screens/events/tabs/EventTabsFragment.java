/*
 * Builds the event tabs, loads events and reapplies filters. onActivityCreated wraps the city and
 * date filters, plus the schedule filter when asked, into one CompositeFilter. It hands this to
 * the adapter before the pager is attached, then starts loadEvents. A finished load and a returned
 * filter choice both end in adapter.updateFragmentsData. cityFilter and dateFilter are updated in
 * place rather than replaced.
 */
package pro.zensatro.zensatro.screens.events.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.events.EventFilterActivity;
import pro.zensatro.zensatro.support.filters.event.EventCityFilter;
import pro.zensatro.zensatro.support.filters.event.EventDateFilter;
import pro.zensatro.zensatro.support.filters.event.EventScheduleFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Upcoming and past events (only the user's with EXTRA_ONLY_SCHEDULE), filtered by the city and
 * the date chosen on EventFilterActivity.
 */
public class EventTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final int REQUEST_FILTER = 1;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private EventTabsAdapter adapter;

    /**
     * Kept as fields so the filter screen can open with their current values and onActivityResult
     * can update them.
     */
    private EventCityFilter cityFilter = new EventCityFilter();
    private EventDateFilter dateFilter = new EventDateFilter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to add the filter action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        adapter = new EventTabsAdapter(getChildFragmentManager(), getContext());
        Bundle args = getArguments();
        // Missing arguments count as not schedule-only.
        if (args != null && args.getBoolean(Extras.ExtrasEvent.EXTRA_ONLY_SCHEDULE)) {
            EventScheduleFilter scheduleFilter = new EventScheduleFilter();
            // The schedule filter is switched on once here and never changed again in this class.
            scheduleFilter.update(true);
            // initFilter must come before setAdapter, since the adapter passes the filter to each
            // page when it creates it.
            adapter.initFilter(new CompositeFilter<Event>(cityFilter, dateFilter, scheduleFilter));
        } else {
            adapter.initFilter(new CompositeFilter<Event>(cityFilter, dateFilter));
        }
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        loadEvents();
    }

    private void loadEvents() {
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> adapter.updateFragmentsData(), this::handleError));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; loadEvents shows its own loading indicator instead.
        swipeRefreshLayout.setRefreshing(false);
        loadEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.events, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Intent intent = new Intent(getContext(), EventFilterActivity.class);
            // The current city and date go to EventFilterActivity so it can open with them.
            intent.putExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER, cityFilter.getValue());
            intent.putExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER, dateFilter.getValue());
            startActivityForResult(intent, REQUEST_FILTER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or any other request code leaves the filters untouched.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            cityFilter.update(data.getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
            // The date arrives as a Serializable extra and is cast back to Date.
            dateFilter.update((Date) data.getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
            // No new load is started; only updateFragmentsData runs.
            adapter.updateFragmentsData();
        }
    }
}
