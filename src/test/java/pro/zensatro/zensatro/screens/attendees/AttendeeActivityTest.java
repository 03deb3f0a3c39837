/*
 * Checks the attendee profile screen: which rows are hidden when a value is missing, and the
 * add-contact flow both when permission is granted and when it is denied. Each test signs in as
 * Anna, preloads the event and its attendees, then opens the screen for one attendee id. Contact
 * writes are read back from the shadow content resolver as batched operations.
 */
package pro.zensatro.zensatro.screens.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class AttendeeActivityTest {

    /**
     * Used both to build intents and to grant or deny permissions through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FragmentHost.enter(true);
        // The event and attendee data are cached before any screen opens, so the profile can fill
        // in from the cache.
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
        RepositoryProvider.provideAttendeeRepository().load(312).toBlocking().first();
    }

    /**
     * Opens the profile for the given attendee id and waits until the name is shown. That means
     * the data is bound before the test reads any view.
     */
    private AttendeeActivity open(int id) throws InterruptedException {
        Intent intent = new Intent(app, AttendeeActivity.class).putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, id);
        AttendeeActivity activity = Robolectric.buildActivity(AttendeeActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.user_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Returns a view's visibility by id: View.VISIBLE or View.GONE in these checks.
     */
    private static int visibility(AttendeeActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void profileHidesTheRowsWithoutValues() throws InterruptedException {
        // Attendee 3 has a phone but no e-mail, Skype, about text or social links. Only the phone
        // row stays visible, and the others are GONE.
        AttendeeActivity activity = open(3);

        assertEquals("Мария Козлова", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("+7 900 000-00-03", ((TextView) activity.findViewById(R.id.contact_phone)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.contact_phone_layout));
        assertEquals(View.GONE, visibility(activity, R.id.contact_email_layout));
        assertEquals(View.GONE, visibility(activity, R.id.contact_skype_layout));
        assertEquals(View.GONE, visibility(activity, R.id.user_about_layout));
        assertEquals(View.GONE, visibility(activity, R.id.user_soc_layout));
        assertEquals("Не в сети", ((TextView) activity.findViewById(R.id.attendee_online_indicator)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.user_team_layout));
        assertEquals("Красные", ((TextView) activity.findViewById(R.id.team_name)).getText().toString());
        // The team's place is shown as the text "2".
        assertEquals("2", ((TextView) activity.findViewById(R.id.teamPlaceView)).getText().toString());
        // The points bar maximum is compared as a float, within 0.5, against 120.
        assertEquals(120f, ((RoundCornerProgressBar) activity.findViewById(R.id.points_bar)).getMax(), 0.5f);
        assertEquals(View.VISIBLE, visibility(activity, R.id.attendee_send_message));
        assertEquals(View.VISIBLE, visibility(activity, R.id.new_meet));
    }

    /**
     * Clicks add-contact, then presses the positive button of the confirmation dialog that the
     * click opened.
     */
    private static void confirmAddContact(AttendeeActivity activity) {
        activity.findViewById(R.id.attendee_add_contact).performClick();
        // lets ButterKnife's debounce take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Lists the operations applied through the contacts authority. An empty list means nothing was
     * written.
     */
    private List<ContentProviderOperation> contactOperations() {
        return shadowOf(app.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
    }

    @Test
    public void addContactWithPermissionWritesTheContact() throws InterruptedException {
        // Permission is granted before the screen opens, so the add goes straight to the contact
        // write.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        AttendeeActivity activity = open(2);

        confirmAddContact(activity);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Контакт добавлен", ShadowToast.getTextOfLatestToast());
        List<ContentProviderOperation> operations = contactOperations();
        // The first operation creates the raw contact, and the data rows follow it.
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, operations.get(0).getUri());
        // name, e-mail and organization (Ivan hides his phone)
        for (int i = 1; i <= 3; i++) {
            assertEquals(ContactsContract.Data.CONTENT_URI, operations.get(i).getUri());
        }
    }

    @Test
    public void addContactAsksForThePermissionAndAddsNothingWhenRefused() throws InterruptedException {
        // With permission denied, confirming asks for it. The test answers the request itself with
        // PERMISSION_DENIED.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        AttendeeActivity activity = open(2);

        confirmAddContact(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_CONTACTS, request.requestedPermissions[0]);
        // The result is passed straight to the activity's callback, since Robolectric shows no
        // permission dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal writes no contact operations and shows no toast.
        assertTrue(contactOperations().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
