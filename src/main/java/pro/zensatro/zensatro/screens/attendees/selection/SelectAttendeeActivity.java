/*
 * Shows the current event's attendees, filtered by search text and an except-mine filter and
 * sorted by name, so the user can pick one. On resume it shows the cached list at once and then
 * starts a repository load without a mask. Each value that load emits triggers another cache read.
 * Pull-to-refresh runs the same load with the mask. Picking an attendee opens a chat room and
 * finishes this activity. Dragging the list hides the soft keyboard.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeExceptMineFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Used to select the attendee to open a chat with
 */
public class SelectAttendeeActivity extends BaseActivity implements EmptyLayout,
        SwipeRefreshLayout.OnRefreshListener, SelectAttendeeAdapter.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_layout)
    public View emptyLayout;
    /**
     * Shows image in empty list
     */
    @BindView( R.id.empty_image)
    public ImageView emptyImage;
    /**
     * Shows message in empty list
     */
    @BindView(R.id.empty_text)
    public TextView emptyText;

    private SelectAttendeeAdapter adapter;

    private AttendeeSearchFilter nameFilter = new AttendeeSearchFilter();
    private AttendeeExceptMineFilter exceptMineFilter = new AttendeeExceptMineFilter(true);

    /**
     * Holds the same nameFilter instance, so setNameFilter changes what the next cache read
     * returns.
     */
    private CompositeFilter<Attendee> compositeFilter = new CompositeFilter<>(nameFilter,
                                                                              exceptMineFilter);
    /**
     * List of user's sorters
     */
    private SorterCollection<Person> sorterCollection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_attendee;
    }

    @Override
    public int getEmptyText() {
        // The filter message is chosen when the search filter is not empty, for example after
        // typing a name that matches no one.
        if (compositeFilter.isEmpty(AttendeeSearchFilter.class)) {
            return R.string.attendee_empty;
        } else {
            return R.string.attendee_empty_filters;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new SelectAttendeeAdapter();
        adapter.setHasStableIds(true);
        adapter.setOnClickListener(this);

        // The empty view is filled before any data arrives, and updateEmptyView refreshes its text
        // later.
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());

        PersonNameSorter nameSorter = new PersonNameSorter(this);
        // A collection holding only the name sorter, which loadAttendeesFromCache reads for every
        // cache query.
        sorterCollection = new SorterCollection<>(nameSorter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SeparatorDecoration(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a drag hides the keyboard. Settling and idle states leave it
                // alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftKeyboard(SelectAttendeeActivity.this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list comes first so rows appear at once, then a background load without a
        // mask follows.
        loadAttendeesFromCache();
        update(false);
    }

    /**
     * Gets attendees from cache and updates UI
     */
    private void loadAttendeesFromCache() {
        int currentEventId = AccessManager.getInstance().getCurrentEventId();
        AttendeeRepository repository = RepositoryProvider.provideAttendeeRepository();
        // hideLoading runs on each notification, and the subscription is kept in
        // compositeSubscription.
        compositeSubscription.add(
                repository.getCachedList(currentEventId, compositeFilter,
                        sorterCollection.getCurrentSorter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(users -> {
                    adapter.update(users);
                    updateEmptyView();
                }, e -> handleError(e)));
    }

    /**
     * Loads attendees and then reloads the list from cache
     * @param withLoading if true loading mask will be shown on the UI
     */
    public void update(boolean withLoading) {
        int currentEventId = AccessManager.getInstance().getCurrentEventId();
        AttendeeRepository repository = RepositoryProvider.provideAttendeeRepository();
        compositeSubscription.add(repository.load(currentEventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (withLoading) {
                        showLoading();
                    }
                })
                .doOnEach(notification -> {
                    if (withLoading) {
                        hideLoading();
                    }
                }).subscribe(
                        user -> loadAttendeesFromCache(),
                        e -> handleError(e)
                )
        );
    }

    /**
     * Show/hide the empty view in the UI
     */
    private void updateEmptyView() {
        emptyText.setText(getEmptyText());
        // The empty layout is visible only when the adapter has no rows. Its text is recomputed
        // because the search filter may have changed.
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.attendee_selection, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        bindSearchView(searchView, sequence -> setNameFilter(sequence.toString()));

        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops right away, and update(true) shows its own loading mask instead.
        swipeRefreshLayout.setRefreshing(false);
        this.update(true);
    }

    @Override
    public void onUserClick(Attendee attendee) {
        // Finishing after the chat opens means back from the chat does not return to this picker.
        ChatRoomActivity.startActivity(this, attendee, "0");
        finish();
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_attendees;
    }

    public void setNameFilter(String name) {
        // Re-filters the cached list only, with no repository load.
        nameFilter.update(name);
        loadAttendeesFromCache();
    }
}
