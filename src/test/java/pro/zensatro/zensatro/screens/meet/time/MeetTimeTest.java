/*
 * Tests the meeting-time screen against the seeded event: the list of the user's free intervals
 * grouped under day headers, and the form that adds, changes or deletes an interval with date,
 * start and end pickers. Each test builds MeetTimeActivity, waits for data that loads
 * asynchronously, drives the pickers or menu items, and reads the list back through rows(), where
 * a day header appears as null. The helpers bind fresh view holders and idle the main looper, so
 * no test depends on which rows are laid out on screen. One test changes the default time zone,
 * and restoreZone puts it back.
 */
package pro.zensatro.zensatro.screens.meet.time;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.FragmentHost;

/**
 * Anna's seed interval is 2026-10-15 10:00–12:00; the event's meeting windows are 2026-10-15 10:00–13:00 and
 * 14:00–17:20, 2026-10-16 10:00–16:00.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetTimeTest {

    /**
     * Captured when the test instance is created, before any test changes the default zone, so
     * restoreZone can put back the zone the JVM started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MeetTimeActivity activity;
    private RecyclerView list;

    @After
    public void restoreZone() {
        // Without this, a test run after daysKeepTheirDateBehindUtc would format its dates in New
        // York time.
        TimeZone.setDefault(zone);
    }

    @Test
    public void intervalIsAddedChangedAndRemoved() throws Exception {
        showIntervals();

        shadowOf(activity).clickMenuItem(R.id.action_add);
        NumberPicker date = picker(R.id.date_picker);
        NumberPicker start = picker(R.id.start_interval_picker);
        NumberPicker end = picker(R.id.end_interval_picker);
        // The pickers are filled once the event's days have loaded; until then
        // getDisplayedValues() is null.
        await(() -> date.getDisplayedValues() != null);
        String[] starts = start.getDisplayedValues();
        // On the first day the last window is 14:00–17:20, so the latest start offered is 17:00,
        // which leaves exactly one end value, 17:20.
        assertEquals("17:00", starts[starts.length - 1]);
        choose(start, starts.length - 1);
        assertArrayEquals(new String[]{"17:20"}, end.getDisplayedValues());
        // Index 1 is the second day, 2026-10-16. Its window opens at 10:00, so the start moves to
        // 10:00 and the first end offered is 10:20.
        choose(date, 1);
        assertEquals("10:00", start.getDisplayedValues()[start.getValue()]);
        assertEquals("10:20", end.getDisplayedValues()[0]);
        // The end values run 10:20, 10:40, 11:00, so index 2 saves 10:00 - 11:00. Nothing else
        // depends on the end, so no listener is fired.
        end.setValue(2);
        // The new interval falls on another day, so it gets its own header (the second null) after
        // the seeded day.
        save(R.id.action_save, "[null, 10:00 - 12:00, null, 10:00 - 11:00]");

        // Row 3 is the interval just added. Opening it loads the form with that interval's values.
        open(3);
        // Moving the start to 10:20 keeps the chosen end of 11:00, because that end is still later
        // than the start.
        choose(picker(R.id.start_interval_picker), 1);
        NumberPicker changedEnd = picker(R.id.end_interval_picker);
        assertEquals("11:00", changedEnd.getDisplayedValues()[changedEnd.getValue()]);
        save(R.id.action_save, "[null, 10:00 - 12:00, null, 10:20 - 11:00]");

        open(3);
        // With the start now at 10:20, the earliest end offered is 10:40.
        assertEquals("10:40", picker(R.id.end_interval_picker).getDisplayedValues()[0]);
        // Deleting the day's only interval removes its header too, which leaves the seeded day
        // alone.
        save(R.id.action_delete, "[null, 10:00 - 12:00]");
    }

    @Test
    public void daysKeepTheirDateBehindUtc() throws Exception {
        // In a zone behind UTC, the header and the first date choice must still read 15 October
        // rather than the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        showIntervals();
        assertEquals("15 октября 2026", ((TextView) holder(0).itemView.findViewById(R.id.interval_header_date)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.action_add);
        NumberPicker date = picker(R.id.date_picker);
        await(() -> date.getDisplayedValues() != null);
        assertEquals("15 октября, чт", date.getDisplayedValues()[0]);
        // The default choice, the first date with its earliest start and end, lands on the same
        // day as the seeded interval, so no new header appears.
        save(R.id.action_save, "[null, 10:00 - 12:00, 10:00 - 10:20]");
    }

    @Test
    public void saveDoesNothingWithoutDates() throws Exception {
        FragmentHost.enter(true);
        // An event without meeting days.
        AccessManager.getInstance().setCurrentEventId(313);
        // Event 313 is set before the activity is built, so the screen loads that event's days.
        activity = Robolectric.buildActivity(MeetTimeActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Fragment form = form();
        // The private field is read by reflection because the form exposes no other sign that its
        // load has finished.
        await(() -> ReflectionHelpers.getField(form, "intervals") != null);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The form's back stack entry is still there, so the save did not close the form.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Two rows are one day header plus the seeded interval.
     */
    private void showIntervals() throws InterruptedException {
        FragmentHost.enter(true);
        activity = Robolectric.buildActivity(MeetTimeActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        await(() -> rows().size() == 2);
    }

    private Fragment form() {
        // Idling runs pending fragment transactions, so the fragment found is the one a menu click
        // or row click has just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private NumberPicker picker(int id) {
        return form().getView().findViewById(id);
    }

    /**
     * setValue alone does not notify the listener, so the listener is called here by hand with the
     * old and new index, as a user's scroll would.
     */
    private static void choose(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private void open(int row) throws InterruptedException {
        holder(row).itemView.performClick();
        NumberPicker date = picker(R.id.date_picker);
        await(() -> date.getDisplayedValues() != null);
    }

    private void save(int action, String rows) throws InterruptedException {
        shadowOf(activity).clickMenuItem(action);
        // Waits until the form has been popped and the list text matches. The expected string
        // follows List.toString, such as "[null, 10:00 - 12:00]".
        await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0 && rows().toString().equals(rows));
    }

    private RecyclerView.ViewHolder holder(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for the position, so any row can be read even when
        // the RecyclerView has not laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * The interval rows' texts, null for a day header.
     */
    private List<String> rows() {
        // Header rows have no interval_time view, which is why findViewById returns null and the
        // row is recorded as null.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView time = holder(i).itemView.findViewById(R.id.interval_time);
            rows.add(time == null ? null : time.getText().toString());
        }
        return rows;
    }
}
