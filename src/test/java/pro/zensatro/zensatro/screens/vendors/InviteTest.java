/*
 * Covers two vendor invite flows against the test server: accepting an invite opened from the
 * vendor list, and rejecting an invite directly by id, which needs a non-blank comment. Each
 * outcome is checked by reading the invite back from the server through serverInvite. There the
 * accept flow expects state 1, and the reject flow expects state 2 with the comment stored.
 */
package pro.zensatro.zensatro.screens.vendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.vendors.tabs.VendorTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void inviteFromListAccepted() throws Exception {
        FragmentHost.enter(true);
        VendorTabsFragment fragment = new VendorTabsFragment();
        FragmentHost host = FragmentHost.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);
        // The first vendor row leads to the invite that is later checked as id 1 on the server.
        list.getChildAt(0).performClick();

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView vendor = activity.findViewById(R.id.invite_vendor);
        // Waits for the vendor name to be filled before reading the other fields.
        await(() -> vendor.length() > 0);
        assertEquals("ТехноСофт", vendor.getText().toString());
        assertEquals("Стенд A1", ((TextView) activity.findViewById(R.id.invite_place)).getText().toString());
        // Only the date prefix is checked; the text continues after it.
        assertTrue(((TextView) activity.findViewById(R.id.invite_date)).getText().toString().startsWith("15 октября 2026"));
        activity.findViewById(R.id.invite_action_accept).performClick();
        // The activity finishing marks the accept action as complete, after which the server's
        // copy is read.
        await(activity::isFinishing);
        assertEquals(1, serverInvite(1).get("state").getAsInt());
    }

    @Test
    public void rejectNeedsComment() throws Exception {
        FragmentHost.enter(true);
        // The vendor data is loaded into the repository first, because this activity is opened by
        // invite id 2 without going through the list screen.
        RepositoryProvider.provideVendorRepository().load(312).toBlocking().first();
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class,
                new Intent().putExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, 2)).setup().get();
        View reject = activity.findViewById(R.id.invite_action_reject);
        EditText comment = activity.findViewById(R.id.invite_comment);
        // With an empty comment, tapping reject opens no dialog; a whitespace-only comment leaves
        // the button disabled.
        tap(reject);
        assertNull(ShadowDialog.getLatestDialog());
        comment.setText("  ");
        assertFalse(reject.isEnabled());

        comment.setText("Не успеваю");
        tap(reject);
        await(activity::isFinishing);
        JsonObject invite = serverInvite(2);
        assertEquals(2, invite.get("state").getAsInt());
        assertEquals("Не успеваю", invite.get("comment").getAsString());
    }

    /**
     * Sends a real DOWN/UP touch pair at (1, 1) rather than calling performClick, because
     * performClick would call the listener even on a disabled view. Idling the main looper
     * afterwards runs any work the click posted.
     */
    private static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Queries getVendorInvites for event 312 with the current session on the host from
     * TestServer.HOST_PROPERTY. It scans the "data" array for the given id and returns null when
     * no invite matches. The reader is closed by try-with-resources.
     */
    private static JsonObject serverInvite(int id) throws Exception {
        String session = RepositoryProvider.provideUserRepository().getCurrentUserSession(null).getSessionId();
        URL url = new URL(System.getProperty(TestServer.HOST_PROPERTY) + "api2/getVendorInvites?eventId=312&sessionId=" + session);
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement invite : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("data")) {
                if (invite.getAsJsonObject().get("id").getAsInt() == id) {
                    return invite.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
