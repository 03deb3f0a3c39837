/*
 * Robolectric tests of the map screen. One reaches the map through MainHost's drawer with one
 * favorite partner, checks how favorites are coloured, then taps a stand and follows its info
 * panel to the partner screen. The other starts MapActivity for a given partner and expects that
 * partner's stand to be selected. Native graphics mode makes the rendered bitmap's pixels
 * readable.
 */
package pro.zensatro.zensatro.screens.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.main.MainHost;
import pro.zensatro.zensatro.screens.map.tabs.MapTabsFragment;
import pro.zensatro.zensatro.screens.partners.PartnerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {

    @Test
    public void tappedStandOpensItsPartner() throws Exception {
        FragmentHost.enter(true);
        PartnerRepository partners = RepositoryProvider.providePartnerRepository();
        // Clears every favorite first, so partner 11 is the only favorite whatever earlier tests
        // left behind.
        for (int id : partners.getFavoriteIds()) {
            partners.removeFromFavorites(id);
        }
        partners.addToFavorites(11);
        MainHost host = MainHost.show(R.id.id_drawer_item_map);
        MapTabsFragment tabs = host.section();
        // The tabs fragment adds its child map fragment after the section appears, so the test
        // waits for it before taking index 0.
        await(() -> !tabs.getChildFragmentManager().getFragments().isEmpty());
        MapFragment map = (MapFragment) tabs.getChildFragmentManager().getFragments().get(0);
        // The test reads the drawable and the image matrix only after the view switches to the
        // MATRIX scale type.
        await(() -> map.mapImageView.getScaleType() == ImageView.ScaleType.MATRIX);

        Bitmap shown = ((BitmapDrawable) map.mapImageView.getDrawable()).getBitmap();
        // These are bitmap coordinates. The favorite pixel must be redder and less blue than the
        // plain one.
        int plain = shown.getPixel(340, 110);
        int favorite = shown.getPixel(140, 110);
        assertTrue(Color.red(favorite) > Color.red(plain) && Color.blue(favorite) < Color.blue(plain));

        float[] point = {340, 110};
        // mapPoints turns the bitmap point into view coordinates, so the touch lands on the same
        // spot that was read as plain.
        map.mapImageView.getImageMatrix().mapPoints(point);
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap. Idling the looper for half
        // a second then runs callbacks posted with a delay.
        map.mapImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        map.mapImageView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, map.infoLayout.getVisibility());
        assertEquals("A2", map.infoPlaceTextView.getText().toString());
        assertEquals("Облако Плюс", map.infoTitleTextView.getText().toString());
        assertEquals("Генеральные партнёры", map.infoGroupTextView.getText().toString());

        map.infoLayout.performClick();
        // The started partner screen gets id 12, the tapped stand's partner, not the favorite 11.
        assertEquals(12, shadowOf(host).getNextStartedActivity().getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0));

        // a refresh drops the image until the new one arrives; a tap meanwhile finds no stand
        map.update();
        // A tap while the image is dropped must not throw. The test then waits until the bitmap is
        // back.
        map.onPhotoTap(map.mapImageView, 0.5f, 0.5f);
        await(() -> map.srcBitmap != null);
    }

    @Test
    public void activityForPartnerSelectsItsStand() throws Exception {
        FragmentHost.enter(false);
        // The FragmentHost only records the intent that MapActivity.startActivity builds for
        // partner 21. That intent then launches MapActivity.
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        MapActivity.startActivity(host, 21);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_container);
        // The stand is selected once loading finishes, so the test waits for the info panel rather
        // than checking right away.
        await(() -> map.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals("B1", map.infoPlaceTextView.getText().toString());
        assertEquals("Медиа Групп", map.infoTitleTextView.getText().toString());
        assertEquals("Партнёры", map.infoGroupTextView.getText().toString());
        assertEquals(View.VISIBLE, map.marker.getVisibility());
    }
}
