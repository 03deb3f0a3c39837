/*
 * Exercises MainActivity at launch and in use. At launch it checks started services, scheduled
 * work and the branded entry screen requested with code 7. It then covers drawer navigation to
 * each section, a section chosen after state is saved, sign-out and leaving the event, push
 * intents routed to their screens, and the camera permission for selfies. setUp resets the server
 * and calls MainHost.workManager before each test. start optionally enters and caches events
 * before building the activity. The helpers read the current section fragment, drain started
 * services and read WorkManager states by tag.
 */
package pro.zensatro.zensatro.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras.ExtrasAttendee;
import pro.zensatro.zensatro.config.Extras.ExtrasPush;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so tests can drive the lifecycle later with pause, newIntent, restart
     * and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws InterruptedException {
        TestServer.reset();
        MainHost.workManager();
    }

    /**
     * With entered false the user is outside any event, so launch asks for the entry screen; with
     * true the event is entered and events are cached before the activity is built.
     */
    private void start(boolean entered, Intent intent) {
        if (entered) {
            FragmentHost.enter(true);
            RepositoryProvider.provideEventRepository().load().toBlocking().first();
        }
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    private Fragment section() {
        // Idling first commits pending fragment transactions; the result is null while no section
        // is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void awaitSection(String name) throws InterruptedException {
        // Each call to section() idles the looper again, so this wait also drives the fragment
        // transactions forward.
        await(() -> section() != null && section().getClass().getSimpleName().equals(name));
    }

    private NavigationView drawer() {
        return main.findViewById(R.id.drawer_navigation);
    }

    private void tap(int itemId) {
        // This runs the same handler a drawer tap would; idling afterwards applies the section
        // change.
        drawer().getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private List<WorkInfo.State> work(String tag) throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        // get() blocks until WorkManager answers for that tag.
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(tag).get()) {
            states.add(info.getState());
        }
        return states;
    }

    private List<String> startedServices() {
        List<String> services = new ArrayList<>();
        Intent service;
        // Drains the queue of started services until it returns null, so each call reports only
        // the services started since the previous call; intents without a component are skipped.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                services.add(service.getComponent().getShortClassName());
            }
        }
        return services;
    }

    @Test
    public void startShowsTheBrandedEntryThenTheProgrammeOnceEntered() throws Exception {
        start(false, null);

        // A first launch outside an event starts these four services in this order. It schedules
        // news work but no chat work.
        assertEquals("[.services.UpdateService, .services.SpeechesService, .services.OnlineService, .services.AttendeesService]",
                startedServices().toString());
        assertEquals(1, work("news_scheduler").size());
        assertTrue(work("chat_scheduler").isEmpty());
        ShadowActivity.IntentForResult entry = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, entry.requestCode);
        assertEquals("EventActivity", name(entry.intent));
        // No section is shown and the leave-event item is hidden until the event is entered.
        assertNull(section());
        assertFalse(drawer().getMenu().findItem(R.id.id_drawer_item_leave_event).isVisible());

        FragmentHost.enter(true);
        // The entry screen had the event on show, so it is cached when the entry returns.
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
        shadowOf(main).receiveResult(entry.intent, Activity.RESULT_OK, null);
        // Only two services are started again once entry returns OK.
        assertEquals("[.services.SpeechesService, .services.AttendeesService]", startedServices().toString());
        controller.pause().resume();

        awaitSection("ProgramTabsFragment");
        assertEquals("Анна Смирнова", ((TextView) main.findViewById(R.id.drawer_user_name)).getText().toString());
        assertEquals(View.VISIBLE, main.getToolbarSpinner().getVisibility());
        assertTrue(drawer().getMenu().findItem(R.id.id_drawer_item_leave_event).isVisible());
        // Chat work is scheduled only after the event has been entered.
        assertFalse(work("chat_scheduler").isEmpty());
    }

    @Test
    public void leavingTheBrandedEntryClosesTheApp() {
        start(false, null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void enteredStartSendsTheVersionAndShowsChatOnlyWithItsTab() throws Exception {
        start(true, null);
        awaitSection("ProgramTabsFragment");
        // The app version is stored asynchronously after launch.
        await(() -> "1.1.2".equals(Hawk.get("APP_VERSION")));
        assertTrue(drawer().getMenu().findItem(R.id.id_drawer_item_chat).isVisible());
        assertFalse(work("chat_scheduler").isEmpty());

        // For event 314 the chat item is hidden after the drawer updates, so the item follows
        // whether the event has chat.
        AccessManager.getInstance().setCurrentEventId(314);
        main.drawerFragment.update();
        assertFalse(drawer().getMenu().findItem(R.id.id_drawer_item_chat).isVisible());
    }

    @Test
    public void eachDrawerItemShowsItsSectionAndTitle() throws Exception {
        // The camera is granted here, so the selfie section opens without a permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        start(true, null);
        awaitSection("ProgramTabsFragment");
        // Each row holds a drawer item id, the expected fragment's simple name and the expected
        // title. A title of 0 skips the title check and expects the toolbar spinner visible. A
        // String is a literal title, and any other value is a string resource with the spinner
        // gone. For example, the news row expects R.string.drawer_news as the title. Events and my
        // events share a fragment class but differ in title.
        Object[][] items = {
                {R.id.id_drawer_item_my_program, "ProgramTabsFragment", 0},
                {R.id.id_drawer_item_news, "NewsListFragment", R.string.drawer_news},
                {R.id.id_drawer_item_adverts, "AdvertsFragment", R.string.drawer_ads},
                {R.id.id_drawer_item_chat, "ChatFragment", R.string.drawer_chat},
                {R.id.id_drawer_item_speakers, "SpeakerTabsFragment", R.string.drawer_speakers},
                {R.id.id_drawer_item_attendees, "AttendeeTabsFragment", R.string.drawer_attendees},
                {R.id.id_drawer_item_meetings, "MeetingsFragment", R.string.drawer_meetings},
                {R.id.id_drawer_item_vendors, "VendorTabsFragment", R.string.drawer_vendors},
                {R.id.id_drawer_item_contacts, "ContactsFragment", R.string.drawer_contacts},
                {R.id.id_drawer_item_map, "MapTabsFragment", R.string.drawer_map},
                {R.id.id_drawer_item_partners, "PartnerTabsFragment", 0},
                {R.id.id_drawer_item_events, "EventTabsFragment", R.string.drawer_events},
                {R.id.id_drawer_item_my_events, "EventTabsFragment", R.string.drawer_my_events},
                {R.id.id_drawer_item_teams, "TeamsFragment", R.string.drawer_teams},
                {R.id.id_drawer_item_quest, "QuestTabsFragment", "Квест"},
                {R.id.id_drawer_item_badge, "BadgeFragment", R.string.drawer_badge},
                {R.id.id_drawer_item_interview, "InterviewTabsFragment", R.string.interview_title},
                {R.id.id_drawer_item_sales, "SalesFragment", R.string.drawer_sales},
                {R.id.id_drawer_item_customs, "CustomsFragment", R.string.drawer_transfer},
                {R.id.id_drawer_item_consultations, "ConsultationsFragment", R.string.drawer_consultations},
                {R.id.id_drawer_item_gallery, "GalleryTabsFragment", R.string.drawer_gallery},
                {R.id.id_drawer_item_reference, "ReferenceFragment", R.string.drawer_references},
                {R.id.id_drawer_item_entertainments, "EntertainmentFragment", R.string.drawer_entertainments},
                {R.id.id_drawer_item_twitter, "TwitterFragment", R.string.drawer_twitter},
                {R.id.id_drawer_item_selfie, "SelfieFragment", R.string.drawer_selfie},
        };
        for (Object[] item : items) {
            tap((int) item[0]);
            awaitSection((String) item[1]);
            // item[2] holds a boxed Integer, so equals(0) is true only for the rows given as 0.
            if (!item[2].equals(0)) {
                assertEquals((String) item[1], item[2] instanceof String ? item[2] : main.getString((int) item[2]), String.valueOf(main.getTitle()));
            }
            assertEquals(item[2].equals(0) ? View.VISIBLE : View.GONE, main.getToolbarSpinner().getVisibility());
        }
        // The last row opened the selfie section, and its empty text is checked.
        assertEquals(main.getString(R.string.selfie_empty),
                ((android.widget.TextView) section().getView().findViewById(R.id.empty_text)).getText().toString());

        // The first back press is handled inside the activity, and only the second one finishes
        // it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSectionChosenAfterTheStateIsSavedIsShownOnReturn() throws Exception {
        start(true, null);
        awaitSection("ProgramTabsFragment");
        controller.pause().stop().saveInstanceState(new Bundle());

        // The section is chosen after the state has been saved, and it must still appear once the
        // activity restarts and resumes.
        main.showFragment(R.id.id_drawer_item_news);

        controller.restart().resume();
        awaitSection("NewsListFragment");
    }

    public static class Resets {
        int count;

        @Subscribe
        public void onReset(ResetUserEvent event) {
            count++;
        }
    }

    @Test
    public void signOutResetsTheUserAndAsksForTheEvent() throws Exception {
        start(true, null);
        awaitSection("ProgramTabsFragment");
        // Drains any earlier for-result start, so the check after sign-out sees only the new entry
        // request.
        shadowOf(main).getNextStartedActivityForResult();
        Resets resets = new Resets();
        EventBus.getDefault().register(resets);

        tap(R.id.id_drawer_item_profile_exit);
        confirm();
        await(() -> !AccessManager.getInstance().isUserSignedIn());
        EventBus.getDefault().unregister(resets);

        // Sign-out posts exactly one reset, leaves the event, cancels chat work and asks for the
        // entry screen again with code 7.
        assertEquals(1, resets.count);
        assertFalse(AccessManager.getInstance().isEventSignedIn());
        assertTrue(work("chat_scheduler").contains(WorkInfo.State.CANCELLED));
        assertEquals(7, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_auth_button).getVisibility());
        awaitSection("EventTabsFragment");
    }

    @Test
    public void leavingTheEventShowsTheEvents() throws Exception {
        start(true, null);
        awaitSection("ProgramTabsFragment");

        tap(R.id.id_drawer_item_leave_event);
        confirm();

        awaitSection("EventTabsFragment");
        assertFalse(AccessManager.getInstance().isEventSignedIn());
        // Leaving the event keeps the user signed in but cancels chat work.
        assertTrue(AccessManager.getInstance().isUserSignedIn());
        assertTrue(work("chat_scheduler").contains(WorkInfo.State.CANCELLED));
        assertFalse(drawer().getMenu().findItem(R.id.id_drawer_item_leave_event).isVisible());
    }

    private static Intent push(String type, Object... extras) {
        // extras alternate key and value. String values are stored as String extras and any other
        // value is cast to int. For example, push("reminder", KEY, 5) adds an int extra 5 under
        // KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(ExtrasPush.EXTRA_PUSH_TYPE, type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (int) extras[i + 1]);
            }
        }
        return intent;
    }

    private static String name(Intent intent) {
        // The greedy pattern strips everything through the last dot, so
        // ".screens.news.NewsActivity" becomes "NewsActivity".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachPushOpensItsScreen() throws Exception {
        start(true, push("news", ExtrasPush.EXTRA_PUSH_NEWS_ID, 1));
        assertEquals("NewsActivity", name(shadowOf(main).getNextStartedActivity()));
        // Each row holds a push Intent and the simple name of the screen it should start, or null
        // when nothing should start; a meeting reminder without an attendee id starts nothing.
        Object[][] pushes = {
                {push("reminder", ExtrasPush.EXTRA_PUSH_SPEECH_ID, 5), "SpeechActivity"},
                {push("reminder", ExtrasPush.EXTRA_PUSH_MEETING_ID, 1, ExtrasAttendee.EXTRA_ATTENDEE_ID, 2), "UserInviteActivity"},
                {push("reminder", ExtrasPush.EXTRA_PUSH_MEETING_ID, 1), null},
                {push("answer", ExtrasPush.EXTRA_PUSH_SPEECH_ID, 5, ExtrasPush.EXTRA_PUSH_QUESTION_ID, 1), "SpeechQuestionActivity"},
                {push("advert", ExtrasPush.EXTRA_PUSH_ADVERT_ID, 1), "AdvertActivity"},
                {push("consult", ExtrasPush.EXTRA_PUSH_CONSULTATION_ID, 1), "ConsultationQuestionActivity"},
                {push("meeting_times"), "MeetTimeActivity"},
                {push("chat", ExtrasPush.EXTRA_PUSH_CHATMATE_ID, 2, ExtrasPush.EXTRA_PUSH_GROUP_ID, "0"), "ChatRoomActivity"},
        };
        for (Object[] item : pushes) {
            // Each push arrives through newIntent between pause and resume, as it would for a
            // running activity; getNextStartedActivity returns null when nothing was started.
            controller.pause().newIntent((Intent) item[0]).resume();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(item[1], started == null ? null : name(started));
        }
        // Besides starting the room, the chat push also switched the section to chat.
        awaitSection("ChatFragment");

        // This push changes the section instead of starting a screen.
        controller.pause().newIntent(push("meetingInvite")).resume();
        awaitSection("VendorTabsFragment");
    }

    @Test
    public void selfieNeedsTheCamera() throws Exception {
        start(true, null);
        awaitSection("ProgramTabsFragment");

        tap(R.id.id_drawer_item_selfie);
        // Without the camera granted, the selfie item requests it. The results are delivered
        // directly: a denial keeps the program section, and a grant shows the selfie section.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        awaitSection("ProgramTabsFragment");

        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        awaitSection("SelfieFragment");
    }
}
