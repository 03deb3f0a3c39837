/*
 * Checks two things: that tapping a tweet row in TwitterFragment starts TweetActivity with the
 * tweet's text, and that the share button there fires an ACTION_SEND intent carrying the tweet's
 * link.
 */
package pro.zensatro.zensatro.screens.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    @Test
    public void tweetOpensAndShares() throws Exception {
        FragmentHost.enter(false);
        TwitterFragment fragment = new TwitterFragment();
        FragmentHost host = FragmentHost.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        // In the list the share button of the second row is hidden; sharing is checked only on the
        // detail screen.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tweet_share).getVisibility());
        list.getChildAt(1).performClick();

        // Robolectric records a started activity without launching it, so TweetActivity is built
        // from the intent the host recorded.
        TweetActivity activity = Robolectric.buildActivity(TweetActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("До конференции остался месяц!", ((TextView) activity.findViewById(R.id.tweet_text)).getText().toString());
        activity.findViewById(R.id.tweet_share).performClick();
        // Runs work posted on the main looper by the share click before reading the next started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://twitter.example/digital_conf/status/1", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
