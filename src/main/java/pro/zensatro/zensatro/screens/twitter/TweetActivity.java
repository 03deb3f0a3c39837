/*
 * Shows one tweet passed in through the launching intent and lets the user open its first photo or
 * share its link. startActivity stores the Tweet as a serializable extra. onCreate reads the extra
 * back into the tweet field and has TweetHolder fill rootView from it. Both click handlers then
 * read that field, so they rely on onCreate having stored it.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.Tweet;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class TweetActivity  extends BaseActivity {

    @BindView(R.id.tweet_root) ViewGroup rootView;

    private Tweet tweet;


////////// Lifecycle //////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is the same key written by startActivity below; launching the screen any other
        // way leaves tweet null.
        tweet = (Tweet) getIntent().getSerializableExtra(Extras.ExtrasTwitter.EXTRA_TWEET);
        new TweetHolder(rootView).bind(tweet, true);
    }


////////// Public //////////

    public static void startActivity(Context context, Tweet tweet) {
        Intent intent = new Intent(context, TweetActivity.class);
        intent.putExtra(Extras.ExtrasTwitter.EXTRA_TWEET, tweet);
        context.startActivity(intent);
    }


////////// Views //////////

    @OnClick(R.id.tweet_image) public void onImageClick() {
        String photo = tweet.getFirstPhotoUrl();
        // A tap on a tweet without a photo does nothing, because an empty or missing first photo
        // URL skips the viewer.
        if (StringUtils.isNonEmpty(photo)) IntentHelper.wrapPhotoViewIntent(this, photo);
    }


    @OnClick(R.id.tweet_share) public void onShareClick() {
        // An implicit ACTION_SEND with type text/plain lets the user pick any app that accepts
        // plain text, and that app receives only the tweet's URL.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, tweet.getUrl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


}
