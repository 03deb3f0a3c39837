/*
 * Looks up the tweet row's five views by id and assigns them to the holder's fields, then sets
 * them to null on unbind. unbind can run once; a second call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class TweetHolder_ViewBinding implements Unbinder {
    private TweetHolder target;

    public TweetHolder_ViewBinding(TweetHolder target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view is not of the given type.
        target.authorView = Utils.findRequiredViewAsType(source, R.id.tweet_author, "field 'authorView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.tweet_date, "field 'dateView'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tweet_text, "field 'textView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.tweet_image, "field 'imageView'", ImageView.class);
        // shareView is a plain View, so this lookup checks only that the id exists, not the view's
        // type.
        target.shareView = Utils.findRequiredView(source, R.id.tweet_share, "field 'shareView'");
    }

    @Override
    public void unbind() {
        TweetHolder target = this.target;
        // The target is null after the first unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authorView = null;
        target.dateView = null;
        target.textView = null;
        target.imageView = null;
        target.shareView = null;
    }
}
