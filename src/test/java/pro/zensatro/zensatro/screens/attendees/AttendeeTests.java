/*
 * Shared support for the attendee screen tests: a host activity that accepts attendee selection, a
 * wait that also moves the main looper's clock forward, and helpers that read list rows through
 * the adapter. Rows are bound into new holders, so row text can be read whether or not the
 * RecyclerView has laid them out.
 */
package pro.zensatro.zensatro.screens.attendees;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;

/**
 * The host the attendee lists need, a wait that lets frames run, and the names a list shows.
 */
public final class AttendeeTests {

    /**
     * AttendeesFragment needs its host to implement OnSelectAttendeeListener. This host ignores
     * the selection.
     */
    public static class Host extends FragmentHost implements AttendeesFragment.OnSelectAttendeeListener {
        @Override
        public void onAttendeeSelect(Attendee attendee) {
        }
    }

    /**
     * Only static helpers are offered, so no instance is made.
     */
    private AttendeeTests() {
    }

    /**
     * Unlike FragmentHost.await, each round advances the main looper clock by 20 ms, so delayed
     * posts, such as timed search or debounce callbacks, also run. It times out after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Binds each row into a fresh holder, so rows count whether laid out or not.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The view type is always 0, so this assumes the adapter has one row type.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the shown name of every adapter item in adapter order. It returns an empty list when
     * the adapter has no items.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.user_name_view)).getText().toString());
        }
        return names;
    }
}
