/*
 * One row of the news list: bind copies a News item's title, date, tags, HTML preview and optional
 * image into the row's views, and create inflates the row layout for the adapter. Because rows are
 * reused, views that may have been hidden are made visible again explicitly.
 */
package pro.zensatro.zensatro.screens.news.list;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class NewsHolder extends BaseViewHolder {

    @BindView(R.id.news_caption)
    TextView newsCaption;
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_tag)
    TextView newsTag;
    @BindView(R.id.news_preview_text)
    TextView newsPreviewText;
    @BindView(R.id.news_image)
    ImageView newsImage;

    public NewsHolder(View itemView) {
        super(itemView);
    }

    public void bind(News news) {
        newsCaption.setText(news.getName());
        Date date = DateUtils.fromString(news.getCreatedOn());
        if (date != null) {
            newsDate.setText(DateUtils.formatDate(date));
        } else {
            newsDate.setText(null);
        }
        // The description is HTML; fromHtml turns it into styled text instead of showing the raw
        // tags.
        newsPreviewText.setText(Html.fromHtml(news.getDescription()));
        if (news.getTags().isEmpty()) {
            newsTag.setVisibility(View.GONE);
        } else {
            // Made visible again because a reused row may have hidden it for an earlier item
            // without tags.
            newsTag.setVisibility(View.VISIBLE);
            newsTag.setText(news.getTags());
        }
        // Glide loads the image asynchronously as a bitmap; rows without an image hide the view so
        // it takes no space.
        if (news.getImage() != null) {
            newsImage.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext())
                    .load(news.getImage())
                    .asBitmap()
                    .into(newsImage);
        } else {
            newsImage.setVisibility(View.GONE);
        }
    }

    public static NewsHolder create(ViewGroup parent) {
        return new NewsHolder(generateView(parent, R.layout.item_list_news));
    }
}
