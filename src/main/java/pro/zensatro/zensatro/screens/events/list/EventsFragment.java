/*
 * Lists cached events for one period, narrowed by a composite filter and ordered by a
 * period-specific sorter. The period argument sets the period filter and isUpcoming. isUpcoming in
 * turn picks the sorter, the pinned-first reordering and the adapter's row types. Events reload
 * from the cache on every resume and on update(). setFilter swaps the composite filter, and the
 * change shows on the next load. The empty-state image and text depend on whether a schedule
 * filter is active and whether the composite reports other filters.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.events.EventActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.event.EventPeriodFilter;
import pro.zensatro.zensatro.support.filters.event.EventScheduleFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.Sorter;
import pro.zensatro.zensatro.support.sorters.event.PastEventDateSorter;
import pro.zensatro.zensatro.support.sorters.event.UpcomingEventDateSorter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventsFragment extends BaseListFragment<EventsAdapter> implements EventsAdapter.OnClickListener, Updating {

    /**
     * One instance is shared by every composite built here, so the period set in onCreate survives
     * setFilter.
     */
    private EventPeriodFilter periodFilter;
    private CompositeFilter<Event> compositeFilter;
    private Sorter<Event> sorter;

    private boolean isUpcoming;

    public EventsFragment() {
        periodFilter = new EventPeriodFilter();
        compositeFilter = new CompositeFilter<>(periodFilter);
    }

    //region Lifecycle

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the period filter is left unchanged and isUpcoming stays false, so the
        // past sorter is used.
        final Bundle args = getArguments();
        if (args != null) {
            final int period = args.getInt(Extras.ExtrasEvent.EXTRA_EVENTS_PERIOD);
            periodFilter.update(period);
            // period 1 means upcoming events
            isUpcoming = (period == 1);
        }

        // The sorter is chosen only here, so the period is fixed for the fragment's life.
        sorter = isUpcoming
            ? new UpcomingEventDateSorter(getContext())
            : new PastEventDateSorter(getContext());
    }

    @Override
    public int getEmptyImage() {
        return isOnlySchedule()
            ? R.drawable.placeholder_favorite
            : R.drawable.placeholder_events;
    }

    @Override
    public int getEmptyText() {
        // When the composite reports empty apart from schedule and period filters, the message
        // depends on the schedule and the mode; otherwise it points to the filters.
        if (compositeFilter.isEmptyExcept(EventScheduleFilter.class, EventPeriodFilter.class)) {
            if (isOnlySchedule()) {
                return R.string.events_empty_favorites;
            } else {
                return isUpcoming
                    ? R.string.events_empty_upcoming
                    : R.string.events_empty_past;
            }
        } else {
            return R.string.events_empty_filters;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new EventsAdapter();
        // Stable ids come from EventsAdapter.getItemId, which returns event ids.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens.
        loadEventsFromCache();
    }

    //endregion

    //region Methods

    private void loadEventsFromCache() {
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
            .getCachedList(compositeFilter, sorter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(items -> {
                // Only upcoming lists are reordered, to match the adapter's pinned rows.
                List<Event> events = isUpcoming ? sortByPinnedEvent(items) : items;
                adapter.update(events, isUpcoming);
                // Runs after update so the empty check sees the new item count.
                updateEmptyVisibility();
            }, this::handleError));
    }

    private List<Event> sortByPinnedEvent(List<Event> items) {
        List<Event> sorted = new ArrayList<>();
        for (Event item : items){
            // Each pinned event goes to the front, so pinned events end up in reverse sorted order
            // and the others keep theirs. For example, [P1, A, P2, B] becomes [P2, P1, A, B].
            if (item.isPinned()){
                sorted.add(0, item);
            } else {
                sorted.add(item);
            }
        }
        return  sorted;
    }

    private boolean isOnlySchedule() {
        return !compositeFilter.isEmpty(EventScheduleFilter.class);
    }

    public void setFilter(Filter<Event> filter) {
        // The new filter replaces the previous one rather than adding to it. No reload happens
        // here, so the list changes on the next resume or update().
        compositeFilter = new CompositeFilter<>(
            filter,
            periodFilter
        );
    }

    //endregion

    //region Click handlers

    @Override
    public void onEventClick(Event event) {
        EventActivity.startActivityForResult(getActivity(),
            7, event.getId());
    }

    //endregion

    @Override
    public void update() {
        loadEventsFromCache();
    }
}
