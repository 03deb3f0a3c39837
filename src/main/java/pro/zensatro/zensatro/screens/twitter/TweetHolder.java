/*
 * Fills one tweet row, used both in the list and on the tweet's own screen; the second argument of
 * bind chooses between them. The image and share views get an explicit visibility on every bind,
 * so a recycled row drops the previous tweet's state.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Tweet;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * A tweet: author, date, text and its first photo; the share button only on the tweet's own screen.
 */
public class TweetHolder extends BaseViewHolder {

    @BindView(R.id.tweet_author) TextView authorView;
    @BindView(R.id.tweet_date) TextView dateView;
    @BindView(R.id.tweet_text) TextView textView;
    @BindView(R.id.tweet_image) ImageView imageView;
    @BindView(R.id.tweet_share) View shareView;

    public TweetHolder(View itemView) {
        super(itemView);
    }

    public static TweetHolder create(ViewGroup parent) {
        // Inflates the tweet row layout against the parent through the base holder's generateView.
        return new TweetHolder(generateView(parent, R.layout.item_list_tweet));
    }

    public void bind(Tweet tweet, boolean isFull) {
        authorView.setText(tweet.getAuthor());
        // When the date string does not parse, fromString gives null and the date view is left
        // unchanged.
        Date date = DateUtils.fromString(tweet.getCreatedOn());
        if (date != null) {
            dateView.setText(DateUtils.formatDate(date));
        }
        textView.setText(tweet.getText());
        // The image view's visibility is set in both branches, so a reused row without a photo
        // hides the picture it showed before.
        if (tweet.getFirstPhotoUrl() != null) {
            imageView.setVisibility(View.VISIBLE);
            // Glide decodes the first photo as a bitmap into the image view, with the holder's
            // context as the request context.
            Glide.with(getContext())
                    .load(tweet.getFirstPhotoUrl())
                    .asBitmap()
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The list binds with false and hides the share button; a true value shows it.
        shareView.setVisibility(isFull ? View.VISIBLE : View.GONE);
    }
}
