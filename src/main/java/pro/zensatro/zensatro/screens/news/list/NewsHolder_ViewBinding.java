/*
 * Wires NewsHolder's five view fields to the views in one row, failing at once if any is missing,
 * and nulls them again on unbind.
 */
package pro.zensatro.zensatro.screens.news.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class NewsHolder_ViewBinding implements Unbinder {
    private NewsHolder target;

    /**
     * source is the row view; each required lookup throws, naming the field, if its id is absent
     * or of another type.
     */
    public NewsHolder_ViewBinding(NewsHolder target, View source) {
        this.target = target;

        target.newsCaption = Utils.findRequiredViewAsType(source, R.id.news_caption, "field 'newsCaption'", TextView.class);
        target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", TextView.class);
        target.newsTag = Utils.findRequiredViewAsType(source, R.id.news_tag, "field 'newsTag'", TextView.class);
        target.newsPreviewText = Utils.findRequiredViewAsType(source, R.id.news_preview_text, "field 'newsPreviewText'", TextView.class);
        target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsHolder target = this.target;
        // Unbinding twice throws; after the first call the holder's view fields are null and must
        // not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsCaption = null;
        target.newsDate = null;
        target.newsTag = null;
        target.newsPreviewText = null;
        target.newsImage = null;
    }
}
