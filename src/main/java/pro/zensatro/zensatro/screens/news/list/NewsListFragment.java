/*
 * Lists news items: on creation it shows the cached list first and, once that is shown, fetches
 * from the repository to replace it. Pull-to-refresh repeats only the repository fetch. Tapping a
 * row opens NewsActivity with that item's id. Both loads deliver on the main thread into the same
 * adapter and the empty state of the refreshable base fragment.
 */
package pro.zensatro.zensatro.screens.news.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.news.NewsActivity;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListFragment extends BaseRefreshableFragment<NewsAdapter> implements Tracking {

    private NewsRepository newsRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        newsRepository = RepositoryProvider.provideNewsRepository();
        // The subscription starts before the adapter exists, but observeOn(mainThread) posts the
        // result to the main thread, so it arrives after this method has returned and the adapter
        // is in place.
        loadNewsFromCache();
        setHasOptionsMenu(true);
        adapter = new NewsAdapter();
        adapter.setListener(news -> NewsActivity.startActivity(getContext(), news.getId()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext()));
        return view;
    }

    private void loadNewsFromCache() {
        compositeSubscription.add(newsRepository
                .loadNewsFromCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    showNews(list);
                    swipeRefreshLayout.setRefreshing(false);
                    // The repository fetch is chained here, so if reading the cache fails it only
                    // runs once the user refreshes.
                    loadNews();
                }, this::handleError)
        );
    }

    private void loadNews() {
        compositeSubscription.add(newsRepository
                .loadNews(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    showNews(list);
                    // Stops the spinner whether this load came from onRefresh or from the chain
                    // after the cache.
                    swipeRefreshLayout.setRefreshing(false);
                }, e -> {
                    swipeRefreshLayout.setRefreshing(false);
                    handleError(e);
                })
        );
    }

    private void showNews(List<News> list) {
        adapter.setData(list);
        // Runs after setData so the empty-state check sees the new data.
        updateEmptyVisibility();
    }

    @Override
    public void onRefresh() {
        loadNews();
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_ads;
    }

    @Override
    public int getEmptyText() {
        return R.string.news_empty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_news;
    }
}
