/*
 * Checks the screen for picking an attendee. The list loads from the server, the toolbar search
 * filters it and shows an empty message when nothing matches, and picking one opens a chat with
 * that attendee and finishes the screen.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.names;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.row;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectAttendeeActivityTest {

    @Test
    public void loadsFromTheServerSearchesAndOpensTheChatWithThePickedOne() throws InterruptedException {
        FragmentHost.enter(true);
        SelectAttendeeActivity activity = Robolectric.buildActivity(SelectAttendeeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four attendees are listed, Anna herself not among them, once the server answer arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar menu is inflated after setup, so the search item is waited for before use.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The mixed-case query matches a single surname, so the search ignores case and matches
        // part of a name.
        search.setQuery("ноВ", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(asList("Ольга Новикова"), names(list));
        search.setQuery("никто", false);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        // With no matches the empty layout shows the text for filtered results.
        assertEquals(activity.getString(R.string.attendee_empty_filters), activity.emptyText.getText().toString());
        // Clearing the query brings back all four items.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // The click goes to a fresh holder bound at position 2, so the click listener must be
        // attached when the row is bound.
        row(list, 2).itemView.performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries attendee id 3 as the chat partner, and the selection screen
        // finishes after starting it.
        assertEquals(3, chat.getIntExtra(Extras.ExtrasChat.EXTRA_CHATMATE_ID, 0));
        assertTrue(activity.isFinishing());
    }
}
