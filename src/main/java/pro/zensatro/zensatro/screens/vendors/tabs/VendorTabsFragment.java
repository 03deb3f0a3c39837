/*
 * Lists the current event's invites in a vertical list with separators, and a tap opens
 * InviteActivity with the invite's id. Each onResume reloads: the repository load runs on the io
 * scheduler, then the cached list for the same event is read and handed to the adapter on the main
 * thread. The loading indicator shows at subscription and hides on success or error. The
 * subscription is added to the base class's compositeSubscription.
 */
package pro.zensatro.zensatro.screens.vendors.tabs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.vendors.InviteActivity;
import pro.zensatro.zensatro.screens.vendors.list.InvitesAdapter;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's invites from vendors, loaded again on every return; a tap opens the invite.
 */
public class VendorTabsFragment extends BaseListFragment<InvitesAdapter> {

    private VendorRepository repository = RepositoryProvider.provideVendorRepository();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built after the base class's onActivityCreated has run. onResume follows
        // this callback, so loadInvites always finds the adapter set.
        adapter = new InvitesAdapter();
        adapter.setListener(invite -> InviteActivity.startActivity(getContext(), invite.getId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInvites();
    }

    private void loadInvites() {
        // The event id is read once per load, so the load and the cache read both use the same
        // event.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // flatMap ignores what load emits and reads the cached list instead, so the rows show what
        // the cache holds once the load is done.
        compositeSubscription.add(repository.load(eventId)
                .flatMap(r -> repository.getCachedList(eventId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(invites -> {
                    hideLoading();
                    adapter.update(invites);
                    // Runs after update, so the empty placeholder matches the new item count.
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
        return R.drawable.placeholder_vendors;
    }

    @Override
    public int getEmptyText() {
        return R.string.vendors_empty;
    }
}
