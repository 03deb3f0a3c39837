/*
 * Lists the current event's adverts. It first refreshes the cache from the server, then reads the
 * cached list and hands it to the adapter. A tap opens the advert's own screen by id. Loading
 * state and the empty placeholder are driven from the subscription's callbacks.
 */
package pro.zensatro.zensatro.screens.ads;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The event's adverts, loaded into the cache and listed from it; a tap opens the advert.
 */
public class AdvertsFragment extends BaseListFragment<AdvertsAdapter> {

    /**
     * The repository is taken once, when the fragment is constructed.
     */
    private AdvertRepository repository = RepositoryProvider.provideAdvertRepository();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdvertsAdapter();
        adapter.setListener(advert -> AdvertActivity.startActivity(getContext(), advert.getId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the result always has a list to fill.
        loadAdverts();
    }

    private void loadAdverts() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The cache is read only after load emits. If load fails, the read is skipped and the
        // error branch runs. Type 1 is passed to load as given.
        compositeSubscription.add(repository.load(eventId, 1)
                .flatMap(r -> repository.getCachedList(eventId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(adverts -> {
                    hideLoading();
                    adapter.update(adverts);
                    // Runs after update so the empty placeholder matches the new item count.
                    updateEmptyVisibility();
                }, e -> {
                    hideLoading();
                    handleError(e);
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_ads;
    }

    @Override
    public int getEmptyText() {
        return R.string.adverts_empty;
    }
}
