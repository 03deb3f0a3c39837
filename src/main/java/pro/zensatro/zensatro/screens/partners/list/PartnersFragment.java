/*
 * Lists cached partners through PartnersAdapter, filtered by a composite of an optional outside
 * filter and a favorites-only filter whose setting comes from the fragment arguments. The list
 * reloads from the repository cache on each onResume and whenever update is called. A tap on a
 * simple row opens PartnerActivity for that partner's id.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.partner.PartnerFavoriteFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnersFragment extends BaseListFragment<PartnersAdapter>
        implements
        Updating,
        PartnersAdapter.Listener {

    /**
     * Shared by both composites, so the favorites setting from the arguments survives a later
     * setFilter.
     */
    private PartnerFavoriteFilter favoriteFilter = new PartnerFavoriteFilter();
    /**
     * Until setFilter is called, only the favorites filter applies.
     */
    private CompositeFilter<Partner> compositeFilter = new CompositeFilter<>(favoriteFilter);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as false; without arguments, update is never called and the
            // filter keeps its own default.
            final boolean isOnlyFavorites = args.getBoolean(Extras.EXTRA_ONLY_FAVORITE, false);
            favoriteFilter.update(isOnlyFavorites);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Adapter
        adapter = new PartnersAdapter();
        // Works together with the adapter's getItemId, which returns the partner id.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    public void setFilter(Filter<Partner> filter) {
        // Takes effect on the next load, in onResume or update; the rows now shown stay until
        // then.
        compositeFilter = new CompositeFilter<>(filter, favoriteFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPartnersFromCache();
    }

    private void loadPartnersFromCache() {
        compositeSubscription.add(RepositoryProvider.providePartnerRepository().getCachedList(compositeFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    // Loading is hidden in both the success and error paths, so the indicator
                    // never outlasts a finished load.
                    hideLoading();
                    adapter.update(data);
                    // Runs after the adapter holds the new data, so the empty view reflects the
                    // filtered count.
                    updateEmptyVisibility();

                }, e -> {

                    hideLoading();
                    handleError(e);

                }));
    }

    //Methods
    @Override
    public void update() {
        loadPartnersFromCache();
    }

    @Override
    public void onItemClick(Partner partner) {
        PartnerActivity.startActivity(getContext(), partner.getId());
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_partners;
    }

    @Override
    public int getEmptyText() {
        return R.string.partners_empty;
    }

}
