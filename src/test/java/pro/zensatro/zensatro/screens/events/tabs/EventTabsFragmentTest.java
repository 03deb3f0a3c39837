/*
 * Shows the events section through MainHost and checks its two pages, which are found by the
 * period argument each child fragment carries: 1 is upcoming and 2 is past. setUp waits until the
 * past page holds two events, so each test starts from loaded lists. One test taps a past event
 * and checks the for-result start. The other drives EventFilterActivity through the city dialog
 * and the date picker, feeds its result back to the host, and checks both pages.
 */
package pro.zensatro.zensatro.screens.events.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.main.MainHost;
import pro.zensatro.zensatro.screens.events.EventFilterActivity;

@RunWith(RobolectricTestRunner.class)
public class EventTabsFragmentTest {

    private EventTabsFragment fragment;
    private MainHost host;
    /**
     * Both lists are looked up once in setUp, and the filter test expects these same views to
     * update in place.
     */
    private RecyclerView upcoming;
    private RecyclerView past;

    @Before
    public void setUp() throws Exception {
        FragmentHost.enter(true);
        host = MainHost.show(R.id.id_drawer_item_events);
        fragment = host.section();
        // Running queued work creates the child pages before page() looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        upcoming = page(1);
        past = page(2);
        FragmentHost.await(() -> past.getAdapter().getItemCount() == 2);
    }

    @Test
    public void listsUpcomingAndPastAndOpensTheTappedEvent() {
        // Item ids stand for event ids here: 314 is upcoming, and 313 and 312 are past, in adapter
        // order.
        assertEquals(Arrays.asList(314L), ids(upcoming));
        assertEquals(Arrays.asList(313L, 312L), ids(past));

        // Tapping the first past row, event 313, starts the event screen for result with request
        // code 7; a canceled result must leave the host running.
        past.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(313, started.intent.getIntExtra(Extras.ExtrasEvent.EXTRA_EVENT_ID, 0));
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(host.isFinishing());
    }

    @Test
    public void appliesTheCityAndDateChosenOnTheFilterScreen() throws Exception {
        shadowOf(host).clickMenuItem(R.id.action_filter);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<EventFilterActivity> controller = Robolectric.buildActivity(EventFilterActivity.class, request).setup();
        EventFilterActivity filters = controller.get();
        filters.findViewById(R.id.filters_city).performClick();
        // The city dialog gets its items asynchronously, so the wait lasts until the latest dialog
        // is a MaterialDialog with an item list.
        FragmentHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Москва", cities.getItems().get(2).toString());
        cities.setSelectedIndex(2);
        cities.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewById(R.id.filters_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a framework fragment, so it is found in the activity's android.app
        // FragmentManager as the most recently added fragment.
        List<android.app.Fragment> shown = filters.getFragmentManager().getFragments();
        DatePickerDialog picker = (DatePickerDialog) shown.get(shown.size() - 1);
        picker.onDayOfMonthSelected(2026, Calendar.OCTOBER, 16);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        filters.findViewById(R.id.filters_ok).performClick();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        // clear() zeroes every field, including the time of day, so the Date matches only if the
        // filter returns 16 October 2026 at midnight.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.OCTOBER, 16);
        assertEquals(day.getTime(), shadowOf(filters).getResultIntent()
                .getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));

        // The filter result is fed to the host under the original request Intent.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(filters).getResultIntent());

        // With the city and date applied, only 312 remains among past events, and the upcoming
        // page is empty.
        FragmentHost.await(() -> past.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(312L), ids(past));
        assertEquals(0, upcoming.getAdapter().getItemCount());
        // The list's parent is the page root, which also holds the empty-state views.
        View upcomingPage = (View) upcoming.getParent();
        assertEquals(View.VISIBLE, upcomingPage.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("Нет мероприятий по выбранным фильтрам",
                ((TextView) upcomingPage.findViewById(R.id.empty_text)).getText().toString());
    }

    /**
     * Returns the list of the child page whose period argument matches, and fails the test with an
     * AssertionError if there is none.
     */
    private RecyclerView page(int period) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt(Extras.ExtrasEvent.EXTRA_EVENTS_PERIOD) == period) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + period);
    }

    /**
     * Collects getItemId for each adapter position, in order.
     */
    private static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.add(list.getAdapter().getItemId(i));
        }
        return ids;
    }
}
