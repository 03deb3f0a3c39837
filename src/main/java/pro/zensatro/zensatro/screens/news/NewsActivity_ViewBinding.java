/*
 * Connects NewsActivity's view fields to the views in its layout and clears them again, letting
 * the base binding handle its own views as well.
 */
package pro.zensatro.zensatro.screens.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class NewsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewsActivity target;

    public NewsActivity_ViewBinding(NewsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type.
        target.newsCaption = Utils.findRequiredViewAsType(source, R.id.news_caption, "field 'newsCaption'", TextView.class);
        target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", TextView.class);
        target.newsTag = Utils.findRequiredViewAsType(source, R.id.news_tag, "field 'newsTag'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // A second unbind throws rather than doing nothing; the base bindings are released only
        // after this class's own fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsCaption = null;
        target.newsDate = null;
        target.newsTag = null;
        target.webView = null;

        super.unbind();
    }
}
