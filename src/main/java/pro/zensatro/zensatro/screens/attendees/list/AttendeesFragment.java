/*
 * Lists the current event's attendees in one of two modes set by fragment arguments. Normally a
 * tap opens the attendee screen and the icon toggles the favorite. In choice mode a tap hands the
 * attendee to the host activity and closes the screen, and the icon opens the attendee screen
 * instead. Rows come from the repository cache through a composite of name, favorite and
 * except-mine filters plus the current sorter. The read runs on the io scheduler and results
 * arrive on the main thread. The list reloads on resume, search changes, sort choice, favorite
 * events from other instances and user reset.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.FavoriteAttendeeEvent;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.screens.attendees.AttendeeActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeExceptMineFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeFavoriteFilter;
import pro.zensatro.zensatro.support.filters.attendee.AttendeeSearchFilter;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonCompanySorter;
import pro.zensatro.zensatro.support.sorters.user.PersonJobTitleSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonOnlineSorter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Notification;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendeesFragment extends BaseListFragment<AttendeeAdapter>
        implements AttendeeAdapter.Listener, Updating {

    private AttendeeSearchFilter nameFilter = new AttendeeSearchFilter();
    private AttendeeFavoriteFilter favoriteFilter = new AttendeeFavoriteFilter();
    private AttendeeExceptMineFilter exceptMineFilter = new AttendeeExceptMineFilter(true);
    /**
     * The name and favorite filters are kept as fields, so updating them later changes what the
     * composite passes on the next load.
     */
    private CompositeFilter<Attendee> compositeFilter = new CompositeFilter<>(
            nameFilter, favoriteFilter, exceptMineFilter
    );
    private SorterCollection<Person> sorterCollection;
    private AttendeeRepository repository;
    /**
     * Read in onCreate and copied into the adapter in onActivityCreated, so it must be set before
     * the adapter is built.
     */
    boolean onlyChoise = false;

    private OnSelectAttendeeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideAttendeeRepository();
        Bundle arguments = getArguments();
        // Without arguments, both the favorites-only setting and choice mode stay off.
        if (arguments != null) {
            boolean onlyFavorites = arguments.getBoolean(Extras.EXTRA_ONLY_FAVORITE, false);
            favoriteFilter.update(onlyFavorites);
            onlyChoise = arguments.getBoolean(Extras.EXTRA_ONLY_CHOISE, false);
        }
        // Only choice mode adds the options menu with search and sort.
        if (onlyChoise) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public int getEmptyText() {
        // The message blames filters only when some filter other than favorite and except-mine is
        // active, such as typed search text.
        if (compositeFilter.isEmptyExcept(AttendeeFavoriteFilter.class, AttendeeExceptMineFilter.class)) {
            return R.string.attendee_empty;
        } else {
            return R.string.attendee_empty_filters;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AttendeeAdapter();
        // Stable ids hold because AttendeeAdapter.getItemId returns the attendee id.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        adapter.onlyChoise = onlyChoise;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // Sorters are built here only in choice mode. Otherwise sorterCollection stays as
        // setSorterCollection left it, and both loadFromCache and showSortDialog read it.
        if (onlyChoise) {
            PersonNameSorter nameSorter = new PersonNameSorter(getContext());
            PersonCompanySorter companySorter = new PersonCompanySorter(getContext());
            PersonJobTitleSorter jobTitleSorter = new PersonJobTitleSorter(getContext());
            PersonOnlineSorter onlineSorter = new PersonOnlineSorter(getContext());
            sorterCollection = new SorterCollection<>(nameSorter, companySorter, jobTitleSorter, onlineSorter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadFromCache();
    }

    private void loadFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // hideLoading runs on every notification, so the mask clears on success and on error. The
        // subscription is kept in compositeSubscription.
        compositeSubscription.add(repository.getCachedList(eventId, compositeFilter, sorterCollection.getCurrentSorter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach((Notification<? super List<Attendee>> notification) -> hideLoading())
                .subscribe(attendees -> {
                    adapter.update(attendees);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    public void setFilter(Filter<Attendee> filter) {
        // Puts the given filter in the first slot, so the search view's nameFilter drops out of
        // the composite. Nothing reloads until the next loadFromCache.
        this.compositeFilter = new CompositeFilter<>(filter, favoriteFilter, exceptMineFilter);
    }

    public void setSorterCollection(SorterCollection<Person> sorterCollection) {
        this.sorterCollection = sorterCollection;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_attendees;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnSelectAttendeeListener. A failed cast is rethrown
            // with a message that names the context.
            listener = (OnSelectAttendeeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnSelectAttendeeListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.users, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Each query text change updates the name filter and reloads from the cache.
        bindSearchView(searchView, sequence -> setNameFilter(sequence.toString()));
    }

    public void setNameFilter(String name) {
        nameFilter.update(name);
        loadFromCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            showSortDialog();
        }
        // The sort item is passed on to super as well, since this method does not return true for
        // it.
        return super.onOptionsItemSelected(item);
    }

    private void showSortDialog() {
        int index = sorterCollection.getSelectedIndex();
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.sort_title)
                .items(sorterCollection.getSorters())
                .itemsColor(getColor(R.color.ui_text_gray_dark))
                .checkBoxPromptRes(R.string.sort_descending, false, null)
                .itemsCallbackSingleChoice(
                        index,
                        (d, itemView, position, text) -> {
                            // The tapped position picks the sorter, and the descending checkbox,
                            // unchecked at first, sets the direction before update reloads the
                            // list.
                            sorterCollection.selectSorter(position);
                            if (d.isPromptCheckBoxChecked()) {
                                sorterCollection.setDescending();
                            } else {
                                sorterCollection.setAscending();
                            }
                            update();
                            return false;
                        })
                .build();
        dialog.show();
    }

    @Override
    public void onItemClick(Attendee attendee) {
        // Normal mode opens the attendee screen. Choice mode gives the attendee to the host and
        // then leaves through a back press.
        if (!onlyChoise) {
            AttendeeActivity.startActivity(getContext(), attendee.getId());
        } else {
            listener.onAttendeeSelect(attendee);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onFavoriteClick(Attendee attendee, int position) {
        if (onlyChoise) {
            AttendeeActivity.startActivity(getActivity(), attendee.getId());
        } else {
            // The toggle runs inside the callback given to AuthHelper.call with the base activity.
            AuthHelper.getInstance().call(getBaseActivity(), () -> {
                boolean success;
                // Chooses remove or add from the current flag. The local flag flips only when the
                // repository reports success, but the row is redrawn and the event is posted
                // either way.
                if (attendee.isFavorite()) {
                    success = repository.removeFromFavorites(attendee.getId());
                } else {
                    success = repository.addToFavorites(attendee.getId());
                }

                if (success) {
                    attendee.setFavorite(!attendee.isFavorite());
                }

                adapter.notifyItemChanged(position);
                // Sends this fragment's hash code so its own handler can skip the reload it does
                // not need; pages of one pager share getId().
                EventBus.getDefault().post(new FavoriteAttendeeEvent(hashCode(), attendee));
            });
        }
    }

    @Subscribe
    public void onFavoriteAttendeeEvent(FavoriteAttendeeEvent event) {
        // Instances other than the sender reload, since their cached list may hold the changed
        // attendee.
        if (event.getSenderId() != this.hashCode()) {
            loadFromCache();
        }
    }

    @Override
    public void update() {
        loadFromCache();
    }

    public interface OnSelectAttendeeListener {
        public void onAttendeeSelect(Attendee attendee);
    }

    @Subscribe
    public void onResetUser(ResetUserEvent event) {
        // After a user reset the cached list is read again with the same filters and sorter.
        loadFromCache();
    }
}
