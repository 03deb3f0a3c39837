/*
 * Opens the adverts list, clicks its one row, and checks the advert screen that this click starts.
 * The started intent is taken from the host and used to build the second activity.
 */
package pro.zensatro.zensatro.screens.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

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
public class AdvertTest {

    @Test
    public void loadedAdvertOpens() throws Exception {
        FragmentHost.enter(true);
        AdvertsFragment fragment = new AdvertsFragment();
        FragmentHost host = FragmentHost.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Waits for the list to lay out exactly one child, the single seeded advert, before
        // clicking it.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // Robolectric does not launch the started activity by itself, so the intent recorded on
        // the host is used to build AdvertActivity.
        AdvertActivity activity = Robolectric.buildActivity(AdvertActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = activity.findViewById(R.id.advert_title);
        // The title fills in after a load, so the test waits for text before comparing.
        await(() -> title.length() > 0);
        assertEquals("Ищу попутчика", title.getText().toString());
        assertEquals("Еду из центра к 9:00, есть два места.", ((TextView) activity.findViewById(R.id.advert_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.advert_image).getVisibility());
    }
}
