/*
 * Hosts a tab strip over a pager of AttendeesFragment pages. It hands every page, as it attaches,
 * the same filter object and the same sorter collection, so a change made here applies to all
 * pages. Typing in the search box writes the query into the filter. Picking in the sort dialog
 * sets the sorter and its direction. After either one, the adapter reloads the pages that have
 * views. A pull to refresh loads the current event's attendees through the repository behind the
 * activity's loading dialog, and reloads the pages on success.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonCompanySorter;
import pro.zensatro.zensatro.support.sorters.user.PersonJobTitleSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonOnlineSorter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All attendees and the favorite ones on two tabs, sharing one name search and one sort order.
 */
public class AttendeeTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private AttendeeTabsAdapter adapter;
    /**
     * The same instance is handed to each page in onAttachFragment; update() on it is what the
     * search box changes.
     */
    private AttendeeSearchFilter nameFilter = new AttendeeSearchFilter();
    /**
     * Null until onAttach, which creates it because the sorters need a Context.
     */
    private SorterCollection<Person> sorterCollection;

    /**
     * Pages restored with this fragment attach during its onCreate, so the sorters exist before.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built anew on each attach, so a chosen sort order does not outlive a detach.
        sorterCollection = new SorterCollection<>(new PersonNameSorter(context), new PersonCompanySorter(context),
                new PersonJobTitleSorter(context), new PersonOnlineSorter(context));
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Every child fragment is cast to AttendeesFragment, so any other kind of child added
        // through the child manager would throw ClassCastException here.
        AttendeesFragment attendeesFragment = (AttendeesFragment) childFragment;
        attendeesFragment.setFilter(nameFilter);
        attendeesFragment.setSorterCollection(sorterCollection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the menu callbacks below are never called, and the screen has neither
        // search nor sort.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        // The child fragment manager makes the pages children of this fragment, which is what
        // makes onAttachFragment run for them.
        adapter = new AttendeeTabsAdapter(getChildFragmentManager(), getContext());
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        // Set up after setAdapter, so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.users, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The search item's action view has to be the AppCompat SearchView, or this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        bindSearchView(searchView, sequence -> {
            // Runs on every text change: typing "ann" updates the filter and reloads the pages
            // three times, and clearing the box passes an empty query.
            nameFilter.update(sequence.toString());
            adapter.updateFragmentsData();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            showSortDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSortDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.sort_title)
                .items(sorterCollection.getSorters())
                .itemsColor(getColor(R.color.ui_text_gray_dark))
                .checkBoxPromptRes(R.string.sort_descending, false, null)
                .itemsCallbackSingleChoice(sorterCollection.getSelectedIndex(), (dialog, view, position, text) -> {
                    // Example: ticking the box and picking the third row gives selectSorter(2) and
                    // then setDescending().
                    sorterCollection.selectSorter(position);
                    if (dialog.isPromptCheckBoxChecked()) {
                        sorterCollection.setDescending();
                    } else {
                        sorterCollection.setAscending();
                    }
                    adapter.updateFragmentsData();
                    return false;
                })
                .build()
                .show();
    }

    /**
     * Fetches the event's attendees from the server and reloads both pages from the cache.
     */
    @Override
    public void onRefresh() {
        // The swipe circle stops at once, and the modal loading dialog stands for the request
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The subscription joins compositeSubscription, which BaseFragment clears in
        // onDestroyView, so no reload runs after the view is gone.
        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> adapter.updateFragmentsData(), this::handleError));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh circle that is still spinning when the screen leaves.
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold the three bound ids, because the binding looks them up as required
        // views.
        return R.layout.fragment_default_with_tabs;
    }
}
