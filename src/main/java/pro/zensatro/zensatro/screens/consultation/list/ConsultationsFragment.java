/*
 * Shows the current event's consultation questions, read from the repository cache. The adapter
 * and list are set up once the activity exists. The cache is read on every resume and again
 * whenever a ConsultationsLoadedEvent arrives, and each read replaces the adapter's list and
 * refreshes the empty view. Tapping a question opens its own screen by id.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ConsultationsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cached consultation questions; read again when a push has loaded new ones.
 */
public class ConsultationsFragment extends BaseListFragment<ConsultationsAdapter> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, so it is null before onActivityCreated; loadFromCache
        // relies on onResume coming later in the lifecycle.
        adapter = new ConsultationsAdapter();
        // Passes only the id; the question screen reads the question from the cache again.
        adapter.setListener(question -> ConsultationQuestionActivity.startActivity(getContext(), question.getId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while the screen was not shown.
        loadFromCache();
    }

    /**
     * Uses the default thread mode, so this runs on the posting thread; the reload itself still
     * delivers on the main thread.
     */
    @Subscribe
    public void onConsultationsLoaded(ConsultationsLoadedEvent event) {
        loadFromCache();
    }

    private void loadFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The event id is read at call time, so the list follows the event currently selected. The
        // cache read runs on an io thread and the result arrives on the main thread, where the
        // adapter may be touched. The subscription is added to compositeSubscription alongside the
        // fragment's others.
        compositeSubscription.add(RepositoryProvider.provideConsultationRepository().getCachedList(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    adapter.update(questions);
                    // Runs after update, so the empty state reflects the new list.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_consultations;
    }

    @Override
    public int getEmptyText() {
        return R.string.consultations_empty;
    }
}
