/*
 * Builds the programme's pages from cached sections or speeches, then loads from the repository
 * and rebuilds them. onActivityCreated joins the favourite filter and the hall filter into one
 * composite filter that every page shares. It shows tabs from the cache at once and starts
 * loadProgram; each finished load rebuilds the tabs and tells the existing pages to refresh. The
 * hall filter is owned here and set from the halls dialog, so pages see the new hall through that
 * shared filter.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechHallFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The programme ("my programme" with EXTRA_ONLY_FAVORITE) in pages by day or by section, with the
 * halls filter in the toolbar spinner.
 */
public class ProgramTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private SpeechRepository repository;
    private ProgramTabsAdapter adapter;
    /**
     * The spinner belongs to the host activity's toolbar, not to this fragment's layout.
     */
    private TextView spinner;
    /**
     * Halls read in the last showTabs; the dialog's item indices map onto this list shifted by
     * one.
     */
    private List<Hall> halls = new ArrayList<>();
    private boolean onlyFavorite;

    /**
     * Both filters reach every page through the CompositeFilter built in onActivityCreated, so
     * updating them here changes what all pages show.
     */
    private SpeechFavoriteFilter favoriteFilter = new SpeechFavoriteFilter();
    private SpeechHallFilter hallFilter = new SpeechHallFilter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repository = RepositoryProvider.provideSpeechRepository();
        // Without arguments, or with the flag unset, the fragment shows the full programme.
        onlyFavorite = getArguments() != null && getArguments().getBoolean(Extras.EXTRA_ONLY_FAVORITE);
        favoriteFilter.update(onlyFavorite);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        adapter = new ProgramTabsAdapter(getChildFragmentManager(), getContext(), new CompositeFilter<>(favoriteFilter, hallFilter));
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        spinner = getBaseActivity().getToolbarSpinner();
        if (ConfigurationManager.getInstance().programShowHallsFilter()) {
            // With the halls filter turned off, the spinner gets no click handler, and
            // updateSpinner leaves its text alone.
            spinner.setOnClickListener(view -> showHallsDialog());
        }
        // Building the tabs from the cache first gives pages to show while the request is still
        // running.
        showTabs();
        loadProgram();
    }

    private void loadProgram() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // doOnSubscribe shows the loader, and doOnEach hides it again on every item, error or
        // completion.
        compositeSubscription.add(repository.load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(ignore -> {
                    // The tabs are rebuilt first so new days or sections appear;
                    // updateFragmentsData then refreshes the pages that already exist.
                    showTabs();
                    adapter.updateFragmentsData();
                }, this::handleError));
    }

    /**
     * Builds the tabs and the halls from the cache; the chosen hall stays if it is still there.
     */
    private void showTabs() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        List<Serializable> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        ConfigurationManager configurationManager = ConfigurationManager.getInstance();
        // The favourites screen with schedule tabs disabled gets a single untitled page.
        if (configurationManager.scheduleTabsDisabled() && onlyFavorite) {
            pages.add(null);
            titles.add(null);
        } else if (configurationManager.programTabsBySection()) {
            for (Section section : repository.getSectionsById(eventId)) {
                pages.add(section.getId());
                titles.add(section.getName());
            }
        } else {
            TreeSet<Date> days = new TreeSet<>();
            // toBlocking().first() waits on the calling thread for the cached list. Speeches at
            // 09:00 and at 14:30 on the same date reduce to one day, and the TreeSet sorts the
            // days in ascending order.
            for (Speech speech : repository.getCachedList(null).toBlocking().first()) {
                days.add(DateUtils.resetTimeOfDate(speech.getStartDate()));
            }
            for (Date day : days) {
                pages.add(day);
                titles.add(DateUtils.formatPickerTime(day));
            }
        }
        // Also reached when there are no sections or no cached speeches.
        if (pages.isEmpty()) {
            // One page without a tab shows the programme's empty state.
            pages.add(null);
            titles.add(null);
        }
        // A null page means there are no real tabs, so the tab strip is hidden.
        tabLayout.setVisibility(pages.contains(null) ? View.GONE : View.VISIBLE);
        adapter.setPages(pages, titles);

        halls = repository.getHalls(eventId);
        String selectedHall = hallFilter.getValue();
        // The filter is cleared and then restored only if a hall of that name still exists: with
        // "B" chosen and halls now [A, C], it falls back to all halls.
        hallFilter.update(null);
        for (Hall hall : halls) {
            if (hall.getName().equals(selectedHall)) {
                hallFilter.update(selectedHall);
            }
        }
        updateSpinner();
    }

    private void updateSpinner() {
        if (!ConfigurationManager.getInstance().programShowHallsFilter()) {
            return;
        }
        if (hallFilter.isEmpty()) {
            spinner.setText(R.string.filters_hall_all);
        } else {
            spinner.setText(hallFilter.getValue());
        }
        spinner.setSelected(true);
    }

    private void showHallsDialog() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.filters_hall_all));
        // Position 0 is the "all" entry, so the hall at halls index i sits at i + 1; with no
        // match, the dialog opens on "all".
        int selectedIndex = 0;
        for (Hall hall : halls) {
            names.add(hall.getName());
            if (hall.getName().equals(hallFilter.getValue())) {
                selectedIndex = names.size() - 1;
            }
        }
        new MaterialDialog.Builder(getContext())
                .title(R.string.filters_hall_select)
                .items(names)
                .itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> {
                    // which 0 clears the filter, and which 2 picks halls.get(1).
                    hallFilter.update(which == 0 ? null : halls.get(which - 1).getName());
                    updateSpinner();
                    adapter.updateFragmentsData();
                    return false;
                })
                .show();
    }

    @Override
    public void onRefresh() {
        // The pull indicator is stopped at once; loadProgram then shows its own loading state
        // through showLoading.
        swipeRefreshLayout.setRefreshing(false);
        loadProgram();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }
}
