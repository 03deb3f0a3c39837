/*
 * Hosts the app's main screen, a navigation drawer whose item picks swap the fragment shown in the
 * main container. Startup starts the background services and WorkManager jobs, and routes any
 * push-notification intent to the matching screen. onCreate builds the exit snackbar and the
 * drawer toggle, checks the current event's tab values to decide whether to schedule the chat
 * worker, and may open the branded event entry with request code 7, which onActivityResult
 * matches. showFragment defers each swap until the drawer has finished closing. Attached fragments
 * are kept as weak references so the next swap can remove them, and onAttachFragment sets the
 * toolbar title from the id that showFragment stored.
 */
package pro.zensatro.zensatro.screens.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.notifications.push.MyFcmListenerService;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.notifications.reminder.ReminderWorker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.ads.AdvertsFragment;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.attendees.tabs.AttendeeTabsFragment;
import pro.zensatro.zensatro.screens.badge.BadgeFragment;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.chat.list.ChatFragment;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.consultation.list.ConsultationsFragment;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.screens.contacts.ContactsFragment;
import pro.zensatro.zensatro.screens.custom.CustomsFragment;
import pro.zensatro.zensatro.screens.drawer.DrawerFragment;
import pro.zensatro.zensatro.screens.entertainment.EntertainmentFragment;
import pro.zensatro.zensatro.screens.events.EventActivity;
import pro.zensatro.zensatro.screens.events.tabs.EventTabsFragment;
import pro.zensatro.zensatro.screens.gallery.tabs.GalleryTabsFragment;
import pro.zensatro.zensatro.screens.interview.tabs.InterviewTabsFragment;
import pro.zensatro.zensatro.screens.map.tabs.MapTabsFragment;
import pro.zensatro.zensatro.screens.meet.invite.UserInviteActivity;
import pro.zensatro.zensatro.screens.meet.list.MeetingsFragment;
import pro.zensatro.zensatro.screens.meet.time.MeetTimeActivity;
import pro.zensatro.zensatro.screens.news.NewsActivity;
import pro.zensatro.zensatro.screens.news.list.NewsListFragment;
import pro.zensatro.zensatro.screens.partners.tabs.PartnerTabsFragment;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.screens.program.tabs.ProgramTabsFragment;
import pro.zensatro.zensatro.screens.quest.tabs.QuestTabsFragment;
import pro.zensatro.zensatro.screens.reference.ReferenceFragment;
import pro.zensatro.zensatro.screens.sales.SalesFragment;
import pro.zensatro.zensatro.screens.selfie.SelfieFragment;
import pro.zensatro.zensatro.screens.showcase.ShowcaseStart;
import pro.zensatro.zensatro.screens.speakers.tabs.SpeakerTabsFragment;
import pro.zensatro.zensatro.screens.teams.list.TeamsFragment;
import pro.zensatro.zensatro.screens.twitter.TwitterFragment;
import pro.zensatro.zensatro.screens.vendors.tabs.VendorTabsFragment;
import pro.zensatro.zensatro.services.AttendeesService;
import pro.zensatro.zensatro.services.ChatScheduler;
import pro.zensatro.zensatro.services.NewsScheduler;
import pro.zensatro.zensatro.services.OnlineService;
import pro.zensatro.zensatro.services.SpeechesService;
import pro.zensatro.zensatro.services.UpdateService;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main activity. Contain common {@link pro.zensatro.zensatro.screens.drawer.DrawerFragment}.
 */

public class MainActivity extends BaseActivity implements DrawerFragment.Listener, ShowCase,
        AttendeesFragment.OnSelectAttendeeListener {

    /**
     * onCreate reads these views right after super.onCreate, through initViews and initDrawer, so
     * they must be bound by the time it returns.
     */
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.root) View rootView;

    /**
     * Set in onAttachFragment when the fragment in the navigation_drawer container attaches;
     * checkPushes, onActivityResult and the drawer callbacks dereference it without a null check.
     */
    protected DrawerFragment drawerFragment;
    /**
     * Besides syncing the hamburger icon, it holds at most one pending runnable, which
     * showFragment uses to delay a fragment swap until the drawer is idle.
     */
    private SmoothActionBarDrawerToggle drawerToggle;
    /**
     * Rebuilt by initViews, including on a language change, because the message text is resolved
     * when the snackbar is made.
     */
    private Snackbar confirmExitSnackbar;
    /**
     * Last menu id passed to showFragment, stored even when no fragment exists for it;
     * onEventDataLoaded replays it, and 0 means nothing has been shown yet.
     */
    private int currentFragmentId;
    /**
     * String resource chosen in showFragment before the replace and read in onAttachFragment when
     * the new fragment attaches; 0 leaves the title as it was.
     */
    private int fragmentTitleId;
    /**
     * Weak references, so a fragment already gone can still be listed here; recycleFragments skips
     * entries whose referent has been collected.
     */
    private ArrayList<WeakReference<Fragment>> childFragments = new ArrayList<>();
    /**
     * Public and recomputed from the current event's tab values; onCreate clears it first, while
     * onResume can only set it to true.
     */
    public boolean isChatEnabled;
    /**
     * True from checkBrendingEvent until any result with request code 7 arrives, so
     * onActivityResult can tell a result of the branded entry from other code-7 results.
     */
    private boolean brendingEntryOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the layout inflated afterwards
        // uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        AccessManager.getInstance().isUserSignedIn(true);
        initViews();
        initDrawer();
        updateToken();
        sendVersionIfNeed();
        // Handles the push that launched the activity; a later push for a running instance comes
        // through onNewIntent instead.
        checkPushes(getIntent());
        isChatEnabled = false;
        if (AccessManager.getInstance().getCurrentEventId() > 0) {
            int currentEventId = AccessManager.getInstance().getCurrentEventId();
            Event event = RepositoryProvider.provideEventRepository().getEvent(currentEventId);
            if (event != null) {
                // Scans every tab value of the current event; one match is enough, e.g. tabs [12,
                // 488] set the flag, while [12] or an event missing from the repository leave it
                // false.
                for (RealmInt realmInt: event.getEventOptions().getTabs()) {
                     if (realmInt.getValue()==488) {
                         isChatEnabled = true;
                     }
                }
            }
        }
        // The chat worker runs only with an entered event, a signed-in user and the flag set; a
        // delay of 0 makes it eligible to run at once.
        if (AccessManager.getInstance().getCurrentEventId() > 0 && AccessManager.getInstance().isUserSignedIn() && isChatEnabled) startChatScheduler(0);
        // These four services and the news job start whether or not an event is entered yet.
        startUpdateService();
        startSpeechesService();
        startOnlineService();
        startAttendeesService();
        startNewsScheduler();
        // Runs last, so the branded entry screen opens on top of an already built drawer and
        // services.
        checkBrendingEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same scan as onCreate, repeated so a tab list loaded while the activity was in the
        // background takes effect.
        if (AccessManager.getInstance().getCurrentEventId() > 0) {
            int currentEventId = AccessManager.getInstance().getCurrentEventId();
            Event event = RepositoryProvider.provideEventRepository().getEvent(currentEventId);
            if (event != null) {
                for (RealmInt realmInt: event.getEventOptions().getTabs()) {
                    if (realmInt.getValue()==488) {
                        isChatEnabled = true;
                    }
                }
            }
        }
        // Each resume replaces any pending chat work with a fresh zero-delay request, so the
        // worker restarts every time the user returns.
        if (AccessManager.getInstance().getCurrentEventId() > 0 && AccessManager.getInstance().isUserSignedIn() && isChatEnabled) startChatScheduler(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Looks for tab value 817 in the current event; only when it is present does leaving the
        // screen try to schedule the meeting-time reminder.
        int currentEventId = AccessManager.getInstance().getCurrentEventId();
        boolean isMeetTimeTab = false;
        if (currentEventId > 0) {
            Event event = RepositoryProvider.provideEventRepository().getEvent(currentEventId);
            if (event != null) {
                for (RealmInt realmInt: event.getEventOptions().getTabs()) {
                    if (realmInt.getValue()==817) {
                        isMeetTimeTab = true;
                    }
                }
            }
        }
        if (currentEventId > 0 && isMeetTimeTab) setReminderForSetMeetingTime();
    }

    private void setReminderForSetMeetingTime() {
        // Hawk returns true when the key was never written, so the first stop schedules the
        // reminder and the false written below stops later stops from scheduling it again, unless
        // something else sets the key back to true.
        Boolean notif = Hawk.get("SET_NOTIFICATION_SET_MEETING_TIME", true);
        if (notif != null && notif) {
            ReminderHelper reminderHelper = new ReminderHelper(getApplicationContext());
            // The value 60 is handed to ReminderHelper as is; its meaning is defined there.
            reminderHelper.setNotificationForMeetingTime(60);
            Hawk.put("SET_NOTIFICATION_SET_MEETING_TIME", false);
        }
    }

    @Override
    protected boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void checkBrendingEvent() {
        // Opens only when no event is entered and branding is configured; request code 7 ties the
        // result back to onActivityResult.
        if (!AccessManager.getInstance().isEventSignedIn() && ConfigurationManager.getInstance().isBrendingForEvent()) {
            brendingEntryOpen = true;
            EventActivity.startActivityForResult(this, 7);
        }
    }

    private void startUpdateService() {
        // startService on an already running service delivers a new intent to it rather than
        // creating a second instance, so these calls can be repeated.
        startService(new Intent(this, UpdateService.class));
    }

    private void startSpeechesService() {
        startService(new Intent(this, SpeechesService.class));
    }

    private void startOnlineService() {
        startService(new Intent(this, OnlineService.class));
    }

    private void startAttendeesService() {
        startService(new Intent(this, AttendeesService.class));
    }

    private void startNewsScheduler() {
        try {
            // get() blocks until WorkManager answers; any existing news work is cancelled so only
            // one periodic request stays under this tag.
            final Future<List<WorkInfo>> statuses = WorkManager.getInstance().getWorkInfosByTag("news_scheduler");
            if (!statuses.get().isEmpty()) WorkManager.getInstance().cancelAllWorkByTag("news_scheduler");
            // A 12-hour period with an 11-hour flex lets each run happen anywhere from hour 1 to
            // hour 12 of its period, since the flex window sits at the end of the period.
            PeriodicWorkRequest periodicWorkRequest =
                    new PeriodicWorkRequest.Builder(NewsScheduler.class, 12, TimeUnit.HOURS, 11, TimeUnit.HOURS)
                            .addTag("news_scheduler")
                            .build();
            WorkManager.getInstance().enqueue(periodicWorkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so other screens can reschedule chat polling; it replaces any pending chat work with
     * one run after time milliseconds, e.g. 0 for an immediate run.
     */
    public static void startChatScheduler(int time) {
        try {
            final Future<List<WorkInfo>> statuses = WorkManager.getInstance().getWorkInfosByTag("chat_scheduler");
            if (!statuses.get().isEmpty()) WorkManager.getInstance().cancelAllWorkByTag("chat_scheduler");
            OneTimeWorkRequest oneTimeWorkRequest =
                    new OneTimeWorkRequest.Builder(ChatScheduler.class).setInitialDelay(time, TimeUnit.MILLISECONDS)
                            .addTag("chat_scheduler")
                            .build();
            WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels pending chat work under the same tag; leaveEvent and resetProfile call it so polling
     * stops when the event or user is dropped.
     */
    public static void stopChatScheduler() {
        try {
            final Future<List<WorkInfo>> statuses = WorkManager.getInstance().getWorkInfosByTag("chat_scheduler");
            if (!statuses.get().isEmpty()) WorkManager.getInstance().cancelAllWorkByTag("chat_scheduler");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendVersionIfNeed() {
        // Fire-and-forget: both callbacks ignore their argument, so neither the result nor an
        // error reaches the user.
        Subscription subscription = RepositoryProvider.provideUserRepository().sendVersionIfNeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // do nothing
                }, error -> {
                    // do nothing
                });
        // Kept in the inherited compositeSubscription, the same container resetPushToken uses.
        compositeSubscription.add(subscription);
    }

    private void initViews() {
        // Short duration matters: onBackPressed treats a second back press while this snackbar is
        // still visible as the confirmation to exit.
        confirmExitSnackbar = Snackbar.make(rootView, R.string.common_confirm_app_exit, Snackbar.LENGTH_SHORT);
    }

    private void initDrawer() {
        // Wires the inherited toolbar to the drawer; syncState makes the indicator match whether
        // the drawer is open.
        drawerToggle = new SmoothActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @SuppressWarnings("ConstantConditions")
    public void showFragment(int menuItemId) {
        // The whole swap is wrapped in a runnable so it can either run now or wait until the
        // drawer has finished closing.
        Runnable runnable = () -> {
            Fragment fragment = null;
            switch (menuItemId) {
                case R.id.id_drawer_item_adverts:
                    fragment = new AdvertsFragment();
                    break;
                case R.id.id_drawer_item_chat:
                    fragment = new ChatFragment();
                    break;
                case R.id.id_drawer_item_news:
                    fragment = new NewsListFragment();
                    break;
                // The program items share one fragment class and differ only in
                // EXTRA_ONLY_FAVORITE: false here, true for my program.
                case R.id.id_drawer_item_program:
                    fragment = new ProgramTabsFragment();
                    Bundle bundleFav = new Bundle();
                    bundleFav.putBoolean(Extras.EXTRA_ONLY_FAVORITE, false);
                    fragment.setArguments(bundleFav);
                    break;
                case R.id.id_drawer_item_my_program:
                    fragment = new ProgramTabsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, true);
                    fragment.setArguments(bundle);
                    break;
                case R.id.id_drawer_item_speakers:
                    fragment = new SpeakerTabsFragment();
                    break;
                case R.id.id_drawer_item_vendors:
                    fragment = new VendorTabsFragment();
                    break;
                case R.id.id_drawer_item_attendees:
                    fragment = new AttendeeTabsFragment();
                    break;
                case R.id.id_drawer_item_contacts:
                    fragment = new ContactsFragment();
                    break;
                case R.id.id_drawer_item_map:
                    fragment = new MapTabsFragment();
                    break;
                case R.id.id_drawer_item_meetings:
                    fragment = new MeetingsFragment();
                    break;
                case R.id.id_drawer_item_events:
                    fragment = new EventTabsFragment();
                    break;
                // Same class as the events item, but EXTRA_ONLY_SCHEDULE set to true.
                case R.id.id_drawer_item_my_events:
                    fragment = new EventTabsFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(Extras.ExtrasEvent.EXTRA_ONLY_SCHEDULE, true);
                    fragment.setArguments(bundle1);
                    break;
                case R.id.id_drawer_item_partners:
                    fragment = new PartnerTabsFragment();
                    break;
                case R.id.id_drawer_item_teams:
                    fragment = new TeamsFragment();
                    break;
                case R.id.id_drawer_item_quest:
                    fragment = new QuestTabsFragment();
                    break;
                case R.id.id_drawer_item_badge:
                    fragment = new BadgeFragment();
                    break;
                case R.id.id_drawer_item_interview:
                    fragment = new InterviewTabsFragment();
                    break;
                case R.id.id_drawer_item_sales:
                    fragment = new SalesFragment();
                    break;
                case R.id.id_drawer_item_customs:
                    fragment = new CustomsFragment();
                    break;
                case R.id.id_drawer_item_consultations:
                    fragment = new ConsultationsFragment();
                    break;
                case R.id.id_drawer_item_gallery:
                    fragment = new GalleryTabsFragment();
                    break;
                case R.id.id_drawer_item_reference:
                    fragment = new ReferenceFragment();
                    break;
                case R.id.id_drawer_item_entertainments:
                    fragment = new EntertainmentFragment();
                    break;
                case R.id.id_drawer_item_twitter:
                    fragment = new TwitterFragment();
                    break;
                // A drawer click on selfie goes through the permission check in onSimpleItemClick,
                // and showFragment sees this id only after that check.
                case R.id.id_drawer_item_selfie:
                    fragment = new SelfieFragment();
                    break;
            }
            // clear previous fragments
            recycleFragments();
            // check spinner visibility
            if (R.id.id_drawer_item_program == menuItemId || R.id.id_drawer_item_my_program == menuItemId) {
                // The program screens put a spinner in the toolbar in place of the title; every
                // other item hides the spinner again.
                getToolbarSpinner().setVisibility(View.VISIBLE);
                hideToolbarTitle();
            } else {
                getToolbarSpinner().setVisibility(View.GONE);
                showToolbarTitle();
            }
            // set as current
            currentFragmentId = menuItemId;
            if (fragment != null) {
                // set title
                fragmentTitleId = getFragmentTitleId(menuItemId);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Allows state loss because the runnable can fire from a drawer callback after the
                // activity state has been saved.
                fragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
            } else {
                showToast(R.string.fragment_not_implemented);
            }
        };
        // close drawer before end animating
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            // runWhenIdle replaces any pending runnable, so if items are picked twice during one
            // closing animation only the later pick is shown.
            drawerToggle.runWhenIdle(runnable);
            closeDrawer();
        } else {
            runnable.run();
        }
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the hamburger icon; other menu items fall through to the
        // base class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Tells the drawer fragment from content fragments by the container id they were added to.
        int fragmentId = fragment.getId();
        if (fragmentId == R.id.navigation_drawer) {
            drawerFragment = ((DrawerFragment) fragment);
            drawerFragment.setListener(this);
        } else {
            // Each content fragment is recorded so recycleFragments can remove it before the next
            // swap.
            childFragments.add(new WeakReference<>(fragment));
            if (fragmentTitleId > 0) {
                Event event = RepositoryProvider.provideEventRepository().getCurrentEvent();
                // Quest and transfer screens prefer the event's own caption, e.g. a quest caption
                // "Hunt" becomes the title, while an empty caption or no current event falls back
                // to the string resource.
                if (fragmentTitleId == R.string.drawer_quest) {
                    if (event != null && !event.getQuestCaption().equals("")) {
                        setTitle(event.getQuestCaption());
                    } else {
                        setTitle(fragmentTitleId);
                    }
                } else if (fragmentTitleId == R.string.drawer_transfer) {
                    if (event != null && !event.getAdditionalTabName().equals("")) {
                        setTitle(event.getAdditionalTabName());
                    } else {
                        setTitle(fragmentTitleId);
                    }
                } else {
                    setTitle(fragmentTitleId);
                }
            }
        }
    }

    private void recycleFragments() {
        // Removes every tracked fragment still alive in its own transaction, ahead of the replace
        // in showFragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (WeakReference<Fragment> fragmentReference : childFragments) {
            Fragment fragment = fragmentReference.get();
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Like the replace that follows it, the removal may run after the state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private int getFragmentTitleId(int menuItemId) {
        // Maps a drawer id to a title resource; 0 means onAttachFragment leaves the title alone.
        switch (menuItemId) {
            case R.id.id_drawer_item_adverts:
                return R.string.drawer_ads;
            case R.id.id_drawer_item_chat:
                return R.string.drawer_chat;
            case R.id.id_drawer_item_news:
                return R.string.drawer_news;
            case R.id.id_drawer_item_program:
                // With the halls filter on, the program screens return 0 and leave the title
                // untouched, matching the hidden title while the spinner shows.
                if (!ConfigurationManager.getInstance().programShowHallsFilter()) return R.string.drawer_program;
                break;
            case R.id.id_drawer_item_my_program:
                if (!ConfigurationManager.getInstance().programShowHallsFilter()) return R.string.drawer_my_program;
                break;
            case R.id.id_drawer_item_speakers:
                return R.string.drawer_speakers;
            case R.id.id_drawer_item_vendors:
                return R.string.drawer_vendors;
            case R.id.id_drawer_item_selfie:
                return R.string.drawer_selfie;
            case R.id.id_drawer_item_attendees:
                return R.string.drawer_attendees;
            case R.id.id_drawer_item_twitter:
                return R.string.drawer_twitter;
            case R.id.id_drawer_item_map:
                return R.string.drawer_map;
            case R.id.id_drawer_item_meetings:
                return R.string.drawer_meetings;
            case R.id.id_drawer_item_quest:
                return R.string.drawer_quest;
            case R.id.id_drawer_item_entertainments:
                return R.string.drawer_entertainments;
            case R.id.id_drawer_item_teams:
                return R.string.drawer_teams;
            case R.id.id_drawer_item_interview:
                return R.string.interview_title;
            // Partners falls through to 0, so the previous title stays.
            case R.id.id_drawer_item_partners:
                break;
            case R.id.id_drawer_item_sales:
                return R.string.drawer_sales;
            case R.id.id_drawer_item_customs:
                return R.string.drawer_transfer;
            case R.id.id_drawer_item_contacts:
                return R.string.drawer_contacts;
            case R.id.id_drawer_item_consultations:
                return R.string.drawer_consultations;
            case R.id.id_drawer_item_gallery:
                return R.string.drawer_gallery;
            case R.id.id_drawer_item_reference:
                return R.string.drawer_references;
            case R.id.id_drawer_item_badge:
                return R.string.drawer_badge;
            case R.id.id_drawer_item_events:
                return R.string.drawer_events;
            case R.id.id_drawer_item_my_events:
                return R.string.drawer_my_events;
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; with it closed, the first press shows the snackbar and
        // a second press while it is visible exits.
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            if (confirmExitSnackbar.isShown()) {
                super.onBackPressed();
            } else {
                confirmExitSnackbar.show();
            }
        } else {
            closeDrawer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to MainActivityPermissionsDispatcher, which pairs with the
        // showSelfieFragmentWithPermissionCheck call in onSimpleItemClick.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                if (resultCode == RESULT_OK) {
                    // Lets the drawer pick its default item for the newly entered event.
                    drawerFragment.setNeedSelectDefaultItem(true);
                    // Started in onCreate before an event was chosen, they stopped; now they load
                    // the entered event's speeches and attendees.
                    startSpeechesService();
                    startAttendeesService();
                }
                break;
        }
        // With branding on, leaving the branded entry without RESULT_OK finishes the activity,
        // because no event was chosen; back from an event opened in the list returns to the list.
        if (requestCode == 7
                && brendingEntryOpen
                && ConfigurationManager.getInstance().isBrendingForEvent()
                && resultCode != RESULT_OK) {
            finish();
        }
        // Clears the flag for any result with request code 7 and leaves it unchanged otherwise,
        // e.g. a result with code 3 keeps it true.
        brendingEntryOpen &= requestCode != 7;
        // Every attached fragment receives every result whatever its request code, so fragments
        // must ignore codes they did not start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the launch intent and only this push
        // is routed.
        checkPushes(intent);
    }

    private void checkPushes(Intent intent) {
        // A missing or empty type does nothing; unknown types match no case and are ignored too.
        String pushType = intent.getStringExtra(Extras.ExtrasPush.EXTRA_PUSH_TYPE);
        if (StringUtils.isNonEmpty(pushType)) {
            switch (pushType) {
                case ReminderWorker.PUSH_TYPE_REMINDER:
                    int speechId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, 0);
                    // A reminder opens the speech when a speech id is set; otherwise it needs both
                    // a meeting and an attendee id, e.g. meeting 5 with attendee 0 opens nothing.
                    if (speechId != 0) {
                        SpeechActivity.startActivity(this, speechId);
                    } else {
                        int meetingId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_MEETING_ID, 0);
                        int attendeeId = intent.getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
                        if (meetingId != 0 && attendeeId != 0) {
                            UserInviteActivity.startActivity(this, meetingId, attendeeId);
                        }
                    }
                    break;
                case MyFcmListenerService.PUSH_TYPE_ANSWER:
                    int questionId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_QUESTION_ID, 0);
                    // Reuses the speechId declared in the reminder case, since all cases share one
                    // switch scope; this branch opens the question screen even when the ids
                    // default to 0.
                    speechId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, 0);
                    SpeechQuestionActivity.startActivity(this, speechId, questionId);
                    break;
                case MyFcmListenerService.PUSH_TYPE_ADVERT:
                    int advertId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_ADVERT_ID, 0);
                    AdvertActivity.startActivity(this, advertId);
                    break;
                case MyFcmListenerService.PUSH_TYPE_CONSULTATION:
                    int consultationId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_CONSULTATION_ID, 0);
                    ConsultationQuestionActivity.startActivity(this, consultationId);
                    break;
                case MyFcmListenerService.PUSH_TYPE_NEWS:
                    int newsId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_NEWS_ID, 0);
                    NewsActivity.startActivity(this, newsId);
                    break;
                case MyFcmListenerService.PUSH_TYPE_INVITE:
                    // Only marks the drawer's item to select; no screen is started for an invite.
                    drawerFragment.setTempItemId(R.id.id_drawer_item_vendors);
                    break;
                case ReminderWorker.PUSH_TYPE_MEETING_TIMES:
                    MeetTimeActivity.startActivity(this);
                    break;
                case MyFcmListenerService.PUSH_TYPE_CHAT:
                    int chatmateId = intent.getIntExtra(Extras.ExtrasPush.EXTRA_PUSH_CHATMATE_ID, 0);
                    String groupId = intent.getStringExtra(Extras.ExtrasPush.EXTRA_PUSH_GROUP_ID);
                    // Marks the chat item in the drawer and opens the room on top, so leaving the
                    // room returns to the chat list.
                    drawerFragment.setTempItemId(R.id.id_drawer_item_chat);
                    ChatRoomActivity.startActivity(this, chatmateId, groupId);
                    break;
            }
        }
    }

    @Override
    public void onSimpleItemClick(int menuItemId) {
        switch (menuItemId) {
            case R.id.id_drawer_item_profile:
                openProfile();
                break;
            case R.id.id_drawer_item_profile_exit:
                exitProfileWrap();
                break;
            case R.id.id_drawer_item_selfie:
                MainActivityPermissionsDispatcher.showSelfieFragmentWithPermissionCheck(this);
                break;
            case R.id.id_drawer_item_leave_event:
                leaveEventWrap();
                break;
            default:
                // These items go through AuthHelper.call, which decides whether confirmAction
                // runs; every other item confirms at once.
                List<Integer> itemsRequiredProfile = Arrays.asList(R.id.id_drawer_item_my_program, R.id.id_drawer_item_chat, R.id.id_drawer_item_adverts, R.id.id_drawer_item_interview, R.id.id_drawer_item_consultations, R.id.id_drawer_item_quest, R.id.id_drawer_item_gallery, R.id.id_drawer_item_teams);
                if (itemsRequiredProfile.contains(menuItemId)) {
                    // confirmAction leads back to onSimpleItemSelected and so to showFragment.
                    AuthHelper.getInstance().call(this, () -> drawerFragment.confirmAction());
                } else {
                    drawerFragment.confirmAction();
                }
                break;
        }
    }

    private void leaveEventWrap() {
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_warning)
                .content(R.string.drawer_leave_event_confirm)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> leaveEvent())
                .show();
    }

    private void leaveEvent() {
        // Stops chat polling before resetting the event, then refreshes the drawer and moves it to
        // its default item for the event-less state.
        stopChatScheduler();
        AccessManager.getInstance().resetEvent();
        drawerFragment.update();
        drawerFragment.selectDefaultItem();
    }

    private void exitProfileWrap() {
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_warning)
                .content(R.string.drawer_profile_exit_confirm)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> resetPushToken())
                .show();
    }

    private void resetPushToken() {
        // Sends a null token to the server; the loading indicator shows on subscribe and is hidden
        // on each notification, including the terminal one.
        Subscription subscription = RepositoryProvider.provideUserRepository().updatePushToken(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    resetProfile();
                }, error -> {
                    // The profile is reset on error as well, so signing out locally does not
                    // depend on the server call succeeding.
                    handleError(error);
                    resetProfile();
                });
        compositeSubscription.add(subscription);
    }

    private void resetProfile() {
        AccessManager.getInstance().resetUser();
        drawerFragment.collapse();
        // The event is dropped too only when visiting requires authentication; otherwise the
        // signed-out user stays in the current event.
        if (ConfigurationManager.getInstance().needAuthForVisit()) {
            AccessManager.getInstance().resetEvent();
        }
        drawerFragment.update();
        drawerFragment.selectDefaultItem();
        // Tells EventBus subscribers that the user was reset, after the drawer has been refreshed.
        EventBus.getDefault().post(new ResetUserEvent());
        stopChatScheduler();
        // With the event possibly reset and branding configured, the branded entry screen can open
        // again straight after sign-out.
        checkBrendingEvent();
    }

    private void openProfile() {
        ProfileActivity.startActivity(this);
    }

    @Override
    public void onSimpleItemSelected(int menuItemId) {
        showFragment(menuItemId);
    }

    @Override
    public void onAttendeeSelect(Attendee attendee) {

    }

    void showSelfieFragment() {
        // Reached through the permission dispatcher; confirming the drawer action leads to
        // showFragment with the selfie id.
        drawerFragment.confirmAction();
    }

    @Override
    public void onAuthButtonClick() {
        closeDrawer();
    }

    @Override
    public void onLanguageChanged() {
        // Rebuilds the snackbar and the loading dialog so their texts use the new language, then
        // recreates the current fragment.
        initViews();
        initLoadingDialog();
        onEventDataLoaded();
    }

    @Override
    public void onEventDataLoaded() {
        // Recreates the current screen so it reflects freshly loaded event data; with no screen
        // shown yet (0) nothing happens.
        if (currentFragmentId > 0) {
            showFragment(currentFragmentId);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        // Every launch through this helper carries SHOW_MEETINGS set to true.
        intent.putExtra(Extras.ExtrasVendors.SHOW_MEETINGS, true);

        context.startActivity(intent);
    }

    @Override
    public int getShowCaseId() {
        // Returns 0 under branding and the start showcase id otherwise; getShowCaseLayout supplies
        // the ShowcaseStart layout.
        if (ConfigurationManager.getInstance().isBrendingForEvent()) {
            return 0;
        } else {
            return R.id.id_showcase_start;
        }
    }

    @Override
    public ShowCaseLayout getShowCaseLayout(Context context) {
        return new ShowcaseStart(context);
    }

    /**
     * Adds a one-shot runnable that runs once the drawer settles, so a fragment swap does not
     * compete with the closing animation.
     */
    private class SmoothActionBarDrawerToggle extends ActionBarDrawerToggle {
        private Runnable runnable;

        SmoothActionBarDrawerToggle(AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Rebuilds the options menu on each open and close so it can depend on the drawer
            // state.
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // Runs the pending action on the next idle state and clears it, so it fires once;
            // showFragment calls closeDrawer right after queueing, so that idle state comes after
            // the close.
            if (runnable != null && newState == DrawerLayout.STATE_IDLE) {
                runnable.run();
                runnable = null;
            }
        }

        /**
         * Overwrites any runnable still pending; only the most recent one runs.
         */
        void runWhenIdle(Runnable runnable) {
            this.runnable = runnable;
        }
    }
}
