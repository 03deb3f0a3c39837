/*
 * Opens the news screen for item 2 of event 312 against the freshly reset test server. It runs the
 * main looper until the caption is filled, checks the caption and the toolbar title, and then
 * clicks the toolbar's up button to confirm that the screen finishes.
 */
package pro.zensatro.zensatro.screens.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.news.NewsActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void newsScreenShowsItsItemUnderTheToolbarAndGoesUp() throws InterruptedException {
        TestServer.reset();
        AccessManager.getInstance().setCurrentEventId(312);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra(NewsActivity.EXTRA_NEWS_ID, 2);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        TextView caption = activity.findViewById(R.id.news_caption);

        // The caption is filled asynchronously, so queued main-thread work runs every 10 ms for up
        // to 10 seconds; if no text ever arrives, the equality check below fails instead of the
        // loop hanging.
        long end = System.currentTimeMillis() + 10000;
        while (caption.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("Программа опубликована", caption.getText().toString());
        assertEquals("Новость", activity.toolbar.getTitle().toString());
        // The up button is found by type rather than by id, so every ImageButton child of the
        // toolbar is clicked; with no such child the screen never finishes and the last assertion
        // fails.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
