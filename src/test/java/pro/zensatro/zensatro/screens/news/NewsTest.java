/*
 * Tests the news screens with the seeded data. One test opens a news item from the list and checks
 * its caption and tag. The other runs every load with no active network and checks that each load
 * shows one toast and leaves no refresh spinner or progress dialog running. Both host
 * NewsListFragment through FragmentHost, and NewsActivity is built from an intent, either the one
 * the list started or one made by hand.
 */
package pro.zensatro.zensatro.screens.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.news.list.NewsListFragment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listOpensOneNews() throws Exception {
        FragmentHost.enter(false);
        NewsListFragment fragment = new NewsListFragment();
        FragmentHost host = FragmentHost.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // The child count is checked as well as the adapter count, because the click needs a
        // laid-out row view.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        // The click only records the intent in the host's shadow. The test builds NewsActivity
        // from that intent to follow the navigation.
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        TextView caption = activity.findViewById(R.id.news_caption);
        await(() -> caption.length() > 0);
        assertEquals("Встречи с участниками", caption.getText().toString());
        assertEquals("встречи", ((TextView) activity.findViewById(R.id.news_tag)).getText().toString());
    }

    @Test
    public void offlineLoadsStopTheirSpinners() throws Exception {
        FragmentHost.enter(false);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screens see that the device is offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        NewsListFragment fragment = new NewsListFragment();
        FragmentHost.host(fragment);
        // The first toast comes from the fragment's initial offline load.
        await(() -> ShadowToast.shownToastCount() == 1);
        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_refresh_layout);
        // The spinner is set by hand, so the test can show that the failed refresh turns it off
        // again.
        refresh.setRefreshing(true);
        fragment.onRefresh();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(refresh.isRefreshing());

        Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra(NewsActivity.EXTRA_NEWS_ID, 1)).setup();
        // The third toast is NewsActivity's own offline failure, and the progress dialog it opened
        // must be dismissed.
        await(() -> ShadowToast.shownToastCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
