/*
 * Loads the current event's tweets from the twitter repository when the activity is created and
 * shows them in a list with separators. A tap opens the tweet's screen. The loader appears on
 * subscribe and is hidden on both the success and the error path, and the empty state is checked
 * after each update.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The event's tweets from the server; a tap opens the tweet.
 */
public class TwitterFragment extends BaseListFragment<TweetsAdapter> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TweetsAdapter();
        // The listener is set before the adapter is attached, as the adapter's click handler
        // requires a listener.
        adapter.setListener(tweet -> TweetActivity.startActivity(getContext(), tweet));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        // Tweets load once per onActivityCreated; nothing in this fragment triggers another load.
        loadTweets();
    }

    private void loadTweets() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The subscription goes into compositeSubscription, and the work runs on an IO thread with
        // results delivered on the main thread.
        compositeSubscription.add(RepositoryProvider.provideTwitterRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(tweets -> {
                    hideLoading();
                    adapter.update(tweets);
                    // Checked after update, so the empty state matches the new list's size.
                    updateEmptyVisibility();
                }, e -> {
                    // The error path hides the loader as well, so it does not stay on after a
                    // failed request.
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
        return R.drawable.placeholder_twitter;
    }

    @Override
    public int getEmptyText() {
        return R.string.twitter_empty;
    }
}
