/*
 * Shows the current event's maps as swipeable pages with numbered tabs, one MapFragment per map.
 * The pager adapter reads the maps field. That field starts empty and is replaced once loading
 * succeeds; the adapter is then told to refresh and the empty placeholder is toggled. Partners and
 * maps for the event are both loaded before the cached map list is read.
 */
package pro.zensatro.zensatro.screens.map.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;
import pro.zensatro.zensatro.screens.map.MapFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page per map of the event; partners are loaded with the maps for the stands' details.
 */
public class MapTabsFragment extends BaseEmptyFragment {

    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Map> maps = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached before any data arrives, so the pager starts with zero pages and
        // no tabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MapFragment fragment = new MapFragment();
                Bundle bundle = new Bundle();
                // The map id goes into the arguments Bundle, which the framework keeps when it
                // recreates the fragment. The Map object itself is also handed over directly on
                // the next lines.
                bundle.putInt(Extras.ExtrasMap.EXTRA_MAP_ID, maps.get(position).getId());
                fragment.setArguments(bundle);
                fragment.setMap(maps.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return maps.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are 1-based: the page at position 0 fills the template with 1, position 1
                // with 2.
                return getString(R.string.map_tab, position + 1);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        int eventId = AccessManager.getInstance().getCurrentEventId();
        MapRepository repository = RepositoryProvider.provideMapRepository();
        // zip waits for one result from each load and discards both, returning null. The cached
        // map list is read only after that, so it reflects both loads. A failure in either load
        // goes to the error handler instead.
        compositeSubscription.add(Observable.zip(RepositoryProvider.providePartnerRepository().load(eventId),
                repository.load(eventId), (partners, loaded) -> null)
                .flatMap(o -> repository.getCachedList(eventId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(data -> {
                    hideLoading();
                    // The list is replaced before notifyDataSetChanged, so getCount reports the
                    // new size when the pager asks.
                    maps = data;
                    viewPager.getAdapter().notifyDataSetChanged();
                    updateEmptyVisibility();
                }, e -> {
                    hideLoading();
                    handleError(e);
                }));
    }

    @Override
    protected void updateEmptyVisibility() {
        // The placeholder shows whenever the list is empty, including when the event has no maps.
        emptyLayout.setVisibility(maps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_tabs;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_map;
    }

    @Override
    public int getEmptyText() {
        return R.string.map_empty;
    }
}
