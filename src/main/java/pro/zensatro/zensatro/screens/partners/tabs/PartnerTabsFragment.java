/*
 * Shows partners in two tabs under a toolbar tag picker, and reloads partner and map data for the
 * current event. onActivityCreated wires the pager, adapter and spinner, then loads data and tags.
 * loadPartners fetches both repositories in the background and, back on the main thread, rebuilds
 * the tag list and restores the selection. The tags list and tagFilter are shared state: choosing
 * a tag writes its id into tagFilter, which both pages see through the CompositeFilter, and then
 * the adapter is asked to refresh its pages.
 */
package pro.zensatro.zensatro.screens.partners.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.filters.partner.PartnerTagFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnerTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BannerView, Tracking {

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PartnerTabsAdapter adapter;
    private TextView spinner;
    private List<Tag> tags;

    /**
     * Holds the selected tag id and is the only filter inside the CompositeFilter given to the
     * adapter.
     */
    private PartnerTagFilter tagFilter = new PartnerTagFilter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        adapter = new PartnerTabsAdapter(getChildFragmentManager(), getContext());
        // Must come before setAdapter, because getItem hands this filter to each page as the page
        // is created.
        adapter.initFilter(new CompositeFilter<>(tagFilter));
        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        spinner = getBaseActivity().getToolbarSpinner();
        spinner.setOnClickListener(view -> showTagsDialog());
        tabLayout.setupWithViewPager(viewPager);

        // Tags are read here before the load finishes and again once it completes. setTagFilter(0)
        // must follow loadTags, which fills tags, and it does nothing when that list is empty.
        loadPartners();
        loadTags();
        setTagFilter(0);
    }

    private void loadPartners() {
        final int eventId = AccessManager.getInstance().getCurrentEventId();

        List<Observable<?>> observables = new ArrayList<>();
        observables.add(RepositoryProvider.providePartnerRepository().load(eventId));
        observables.add(RepositoryProvider.provideMapRepository().load(eventId));
        // The combiner discards both results; the single emission only signals that both loads
        // have finished.
        Observable<?> zip = Observable.zip(observables, results -> null);
        compositeSubscription.add(
                zip.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showLoading)
                        .doOnEach(notification -> {
                            // Runs on every notification, so it fires on the result, on completion
                            // and on error alike.
                            hideLoading();
                        })
                        .subscribe(
                                o -> {
                                    loadTags();
                                    // Runs after loadTags so the previous selection is matched
                                    // against the fresh list.
                                    resetTagInSpinner();
                                    adapter.updateFragmentsData();
                                }, this::handleError)
        );
    }

    private void update() {
        adapter.updateFragmentsData();
    }

    private void resetTagInSpinner() {
        int selectedTagId = tagFilter.getValue();
        // Keeps the chosen tag when its id is still present, and otherwise falls back to index 0.
        // For example, a selected id of 7 that is missing from the reloaded list resets to the tag
        // at index 0.
        for (Tag tag : tags) {
            if (tag.getId() == selectedTagId) {
                setTagFilter(tag);
                return;
            }
        }
        setTagFilter(0);
    }

    private void loadTags() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        tags = RepositoryProvider.providePartnerRepository().getTags(eventId);
        // When there are any tags, the empty tag from Tag.getEmptyTag is put first, so index 0 is
        // always that tag, and the toolbar shows the spinner instead of a title.
        if (tags.size() > 0) {
            spinner.setVisibility(View.VISIBLE);
            Tag emptyTag = Tag.getEmptyTag(getContext());
            tags.add(0, emptyTag);
            getActivity().setTitle(null);
        } else {
            spinner.setVisibility(View.GONE);
            getActivity().setTitle(R.string.drawer_partners);
        }
    }

    @Override
    public void onRefresh() {
        // The gesture's own indicator is dropped at once; loadPartners shows progress through
        // showLoading instead.
        swipeRefreshLayout.setRefreshing(false);
        loadPartners();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    private void showTagsDialog() {
        int selectedTagId = tagFilter.getValue();
        // Stays 0 when the current id matches no tag, so the dialog then preselects the first
        // entry.
        int selectedTagIndex = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == selectedTagId) {
                selectedTagIndex = i;
                break;
            }
        }
        new MaterialDialog.Builder(getContext())
                .title(R.string.filters_tag_select)
                .items(tags)
                .itemsColor(getColor(R.color.ui_text_gray_dark))
                .itemsCallbackSingleChoice(selectedTagIndex, (dialog, view, which, text) -> {
                    setTagFilter(which);
                    return false;
                })
                .build()
                .show();
    }

    private void setTagFilter(int selectedTagIndex) {
        // Ignores out-of-range indices. With an empty tags list the upper bound is -1, so even
        // index 0 returns here.
        if (selectedTagIndex < 0 || selectedTagIndex > tags.size() - 1) {
            return;
        }
        setTagFilter(tags.get(selectedTagIndex));
    }

    private void setTagFilter(Tag selectedTag) {
        spinner.setText(selectedTag.getName());
        spinner.setSelected(true);
        // The shared filter is updated before update(), so the refreshed pages already apply the
        // new tag.
        tagFilter.update(selectedTag.getId());
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public int getSection() {
        return 4;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_partners;
    }
}
