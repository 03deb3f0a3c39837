/*
 * Checks that the running Application is the one zensaTroApp.getInstance returns, and that
 * getCurrentActivity follows the activities as they resume and pause.
 */
package pro.zensatro.zensatro.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class zensaTroAppTest {

    @Test
    public void startsAndTracksTheResumedActivity() {
        assertSame(RuntimeEnvironment.getApplication(), zensaTroApp.getInstance());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), zensaTroApp.getCurrentActivity());
        // The second activity resumes while the first is still resumed, so the most recently
        // resumed one becomes current.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Pausing a screen that is not current leaves the current one in place.
        first.pause();
        assertSame(second.get(), zensaTroApp.getCurrentActivity());
        second.pause();
        // Once the current screen pauses and none is resumed, nothing is current.
        assertNull(zensaTroApp.getCurrentActivity());
    }
}
