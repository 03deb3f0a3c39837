/*
 * Shows one news article: onCreate reads the id from the launching intent, loadNews fetches it off
 * the main thread, and showContent fills the header views and renders the body HTML in a WebView.
 * The loading indicator shown at the start of loadNews is hidden when the WebView reports the page
 * finished, so it covers both the fetch and the rendering, or when the load fails. Web links
 * tapped inside the article open in a Custom Tab instead of the WebView.
 */
package pro.zensatro.zensatro.screens.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsActivity extends BaseActivity implements Tracking {

    /**
     * Key under which startActivity stores the id and onCreate reads it back.
     */
    public static String EXTRA_NEWS_ID = "extra_news_id";

    @BindView(R.id.news_caption)
    TextView newsCaption;
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_tag)
    TextView newsTag;
    @BindView(R.id.news_content)
    WebView webView;

    public static void startActivity(Context context, int newsId) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.news_item);
        // If the intent carries no id extra, the id passed on is 0.
        loadNews(getIntent().getIntExtra(EXTRA_NEWS_ID, 0));
    }

    private void loadNews(int newsId) {
        showLoading();
        // The repository returns a list and only its first element is shown; the subscription goes
        // into compositeSubscription from the base activity.
        compositeSubscription.add(RepositoryProvider
                .provideNewsRepository()
                .loadNews(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(news -> showContent(news.get(0)), e -> {
                    hideLoading();
                    handleError(e);
                })
        );
    }

    private void showContent(News news) {
        newsCaption.setText(news.getName());
        Date date = DateUtils.fromString(news.getCreatedOn());
        // If the creation date can't be parsed, the date view keeps whatever text the layout gave
        // it.
        if (date != null) {
            newsDate.setText(DateUtils.formatDate(date));
        }
        if (news.getTags().isEmpty()) {
            newsTag.setVisibility(View.GONE);
        } else {
            newsTag.setVisibility(View.VISIBLE);
            newsTag.setText(news.getTags());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating itself; any other scheme
                // returns false and the WebView handles it.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(view.getContext(), R.color.default_color));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The prepended style makes inline images shrink to the view width while keeping their
        // aspect ratio.
        webView.loadDataWithBaseURL("", "<style>img{display: inline; height: auto; max-width: 100%;}</style>" + news.getText(), "text/html", "UTF-8", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_news;
    }
}
