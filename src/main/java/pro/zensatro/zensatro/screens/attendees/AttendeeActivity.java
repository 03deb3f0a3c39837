/*
 * Shows one attendee's profile. onCreate reads an attendee id from the launching intent and loads
 * the cached attendee through the attendee repository. On the main thread it stores that attendee
 * and runs init, which fills the header, info, team, contacts, socials and action buttons in turn.
 * Most sections are set to GONE when their data is empty, and the team, message and meeting parts
 * also depend on tab ids in the event options. Adding a contact goes through a confirmation dialog
 * and a permission dispatcher before addContact writes a contacts batch.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;

import io.realm.RealmList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.InstagramSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.LinkedInSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.TwitterSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.VkSocialNetwork;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.meet.invite.NewMeetActivity;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.widgets.SmoothScrollBehavior;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static pro.zensatro.zensatro.support.utils.IntentHelper.getAddContactsObservable;
import static pro.zensatro.zensatro.support.utils.IntentHelper.wrapDialIntent;
import static pro.zensatro.zensatro.support.utils.IntentHelper.wrapEmailIntent;
import static pro.zensatro.zensatro.support.utils.IntentHelper.wrapPhotoViewIntent;
import static pro.zensatro.zensatro.support.utils.IntentHelper.wrapSkypeIntent;
import static pro.zensatro.zensatro.support.utils.StringUtils.isNonEmpty;

public class AttendeeActivity extends BaseActivity implements Tracking {

    /**
     * AttendeeActivity_ViewBinding assigns each bound view below and requires every one of these
     * ids to exist in the layout.
     */
    @BindView(R.id.user_name)
    TextView nameView;
    @BindView(R.id.user_job_title)
    TextView jobTitleView;
    @BindView(R.id.user_company)
    TextView companyView;
    @BindView(R.id.contact_phone)
    TextView phoneView;
    @BindView(R.id.contact_phone_layout)
    View phoneLayout;
    @BindView(R.id.contact_email)
    TextView emailView;
    @BindView(R.id.contact_email_layout)
    View emailLayout;
    @BindView(R.id.contact_skype)
    TextView skypeView;
    @BindView(R.id.contact_skype_layout)
    View skypeLayout;

    @BindView(R.id.user_soc_layout)
    View socialsLayout;
    @BindView(R.id.user_soc_google)
    ImageView socGoogleView;
    @BindView(R.id.user_soc_facebook)
    ImageView socFacebookView;
    @BindView(R.id.user_soc_twitter)
    ImageView socTwitterView;
    @BindView(R.id.user_soc_vk)
    ImageView socVkView;
    @BindView(R.id.user_soc_instagram)
    ImageView socInstagramView;
    @BindView(R.id.user_soc_linkedin)
    ImageView socLinkedInView;

    @BindView(R.id.user_about)
    TextView aboutView;
    @BindView(R.id.user_about_layout)
    View aboutLayout;

    @BindView(R.id.attendee_header_avatar)
    ImageView avatarView;
    @BindView(R.id.attendee_online_indicator)
    TextView onlineIndicatorView;
    @BindView(R.id.attendee_send_message)
    Button sendButton;

    @BindView(R.id.user_team_layout)
    LinearLayout teamLayoutView;
    @BindView(R.id.team_avatar)
    ImageView teamAvatarView;
    @BindView(R.id.team_name)
    TextView teamNameView;
    @BindView(R.id.points_bar)
    RoundCornerProgressBar pointsBarView;
    @BindView(R.id.points)
    TextView pointsView;
    @BindView(R.id.imageView_icon)
    ImageView teamProgressBarIcon;
    @BindView(R.id.teamPlaceView)
    TextView teamPlaceView;
    @BindView(R.id.new_meet)
    LinearLayout meetLayoutView;

    /**
     * Set only by the repository subscription in onCreate and null until that emits, which is why
     * onAvatarClick checks it.
     */
    private Attendee attendee;

    /**
     * Tracking page name, given as a string resource id rather than as text.
     */
    @Override
    public int getSimpleName() {return R.string.track_attendee_page;}
    @Override
    protected int getLayoutId() {return R.layout.activity_attendee;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes app_bar_layout is a direct child of a CoordinatorLayout; otherwise it
        // throws ClassCastException. The new behavior is tied to the scroll_view id.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) findViewById(R.id.app_bar_layout).getLayoutParams();
        layoutParams.setBehavior(new SmoothScrollBehavior(R.id.scroll_view));

        // Falls back to 0 when the extra is missing; startActivity below sets it.
        int attendeeId = getIntent().getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
        // If the cached object emits more than once, init reruns and rebinds every section from
        // the new attendee. On an error only handleError runs, so init never fills the views.
        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository().getCachedObject(attendeeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendee -> {
                    this.attendee = attendee;
                    init();
                }, throwable -> handleError(throwable)));
    }

    /**
     * Every step reads the attendee field, so this must run only after the load has set it.
     */
    private void init() {
        initOnlineIndicator();
        initAvatar();
        initInfo();
        initTeamAndPoints();
        initContacts();
        initSocials();
        initButtons();
    }

    private void initOnlineIndicator() {
        boolean isOnline = attendee.isOnline();

        // The text and the background are picked from the same flag, so the label and its color
        // always agree.
        int stringRes = isOnline ? R.string.user_indicator_online : R.string.user_indicator_offline;
        int bgRes = isOnline ? R.drawable.background_user_indicator_online : R.drawable.background_user_indicator_offline;

        onlineIndicatorView.setText(stringRes);
        onlineIndicatorView.setBackgroundResource(bgRes);
    }

    private void initAvatar() {
        // The letter avatar from AvatarGenerator is the placeholder that shows while the avatar
        // URL loads; the loaded image is then cropped into a circle.
        TextDrawable textDrawable = AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee);

        Glide.with(this)
                .load(attendee.getAvatar())
                .centerCrop()
                .placeholder(textDrawable)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .into(avatarView);
    }


    /**
     * Each field is set to VISIBLE when its text is non-empty and to GONE otherwise. Setting both
     * states lets a rebind hide a section that was shown before. For the description, the whole
     * about layout is toggled rather than only its text view.
     */
    private void initInfo() {
        String name = attendee.getName();
        if (isNonEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
        }
        else nameView.setVisibility(View.GONE);

        String jobTitle = attendee.getJobTitle();
        if (isNonEmpty(jobTitle)) {
            jobTitleView.setText(jobTitle);
            jobTitleView.setVisibility(View.VISIBLE);
        }
        else jobTitleView.setVisibility(View.GONE);

        String company = attendee.getCompany();
        if (isNonEmpty(company)) {
            companyView.setText(company);
            companyView.setVisibility(View.VISIBLE);
        }
        else companyView.setVisibility(View.GONE);

        String desc = attendee.getDesc();
        if (isNonEmpty(desc)) {
            aboutView.setText(desc);
            aboutLayout.setVisibility(View.VISIBLE);
        }
        else aboutLayout.setVisibility(View.GONE);
    }

    /**
     * The section is hidden when the event has no teams tab, or when the attendee has no team.
     */
    private void initTeamAndPoints() {
        if (!teamItemMenuIsVisible()) {
            teamLayoutView.setVisibility(View.GONE);
            return;
        }

        Team team = attendee.getTeam();
        if (team != null) {
            teamNameView.setText(team.getName());
            // The bar is scaled so that the current points fill percent of it. With 30 points at
            // 25 percent, max = 30 * 100 / 25 = 120, and progress 30 shows a quarter-full bar. The
            // check keeps percent 0 out of the division.
            if (team.getPercent() != 0) {
                // The team color is stored without a leading '#'. Color.parseColor throws
                // IllegalArgumentException if the result is not a valid color string.
                pointsBarView.setProgressColor(Color.parseColor("#" + team.getColor()));
                float max = team.getPoints() * 100f / team.getPercent();
                pointsBarView.setMax(max);
                pointsBarView.setProgress(team.getPoints());
            }
            // Zero points replace any scale set above with progress 3 of 100, so a sliver of bar
            // still shows. With percent 0 and nonzero points, the bar keeps whatever settings it
            // already had.
            if (team.getPoints() == 0) {
                pointsBarView.setMax(100);
                pointsBarView.setProgress(3);
            }
            pointsView.setText(String.valueOf(team.getPoints()));
            teamProgressBarIcon.setColorFilter(Color.parseColor("#" + team.getColor()));
            teamPlaceView.setText(String.valueOf(team.getPlace()));
            // The team logo is loaded through the application context, with team_ph shown while it
            // loads.
            Glide.with(getApplicationContext()).load(team.getLogo())
                    .placeholder(R.drawable.team_ph)
                    .crossFade()
                    .into(teamAvatarView);
            teamLayoutView.setVisibility(View.VISIBLE);
        }
        else {
            teamLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the tab ids of the event returned by getCurrentEvent; a null tab list counts as no
     * teams tab. initButtons instead looks the event up by AccessManager's current event id.
     */
    private boolean teamItemMenuIsVisible() {
        EventOptions eventOptions = RepositoryProvider.provideEventRepository().getCurrentEvent().getEventOptions();
        if (eventOptions.getTabs() != null) {
            for (RealmInt realmInt : eventOptions.getTabs()) {
                // 820: tab id of the teams section
                if (realmInt.getValue() == 820) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A tapped row hands its value to the IntentHelper wrapper for dialing, email or Skype. For
     * Skype the listener is attached to the text view, not to the whole row.
     */
    private void initContacts() {
        String phone = attendee.getPhone();
        if (isNonEmpty(phone)) {
            phoneView.setText(phone);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayout.setOnClickListener(view -> wrapDialIntent(AttendeeActivity.this, phone));
        }
        else phoneLayout.setVisibility(View.GONE);

        String email = attendee.getEmail();
        if (isNonEmpty(email)) {
            emailView.setText(email);
            emailLayout.setVisibility(View.VISIBLE);
            emailLayout.setOnClickListener(view -> wrapEmailIntent(AttendeeActivity.this, email));
        }
        else emailLayout.setVisibility(View.GONE);

        String skype = attendee.getSkype();
        if (isNonEmpty(skype)) {
            skypeView.setText(skype);
            skypeView.setOnClickListener(view -> wrapSkypeIntent(AttendeeActivity.this, skype));
            skypeLayout.setVisibility(View.VISIBLE);
        }
        else skypeLayout.setVisibility(View.GONE);
    }

    /**
     * Each network wrapper is built from the attendee's raw value and reports isEmpty. The row is
     * hidden only when all six are empty. Otherwise every wrapper sets its own icon and click
     * listener, and any per-icon handling of a missing value is left to the wrapper classes.
     */
    private void initSocials() {
        GoogleSocialNetwork google = new GoogleSocialNetwork(attendee.getSocGoogle());
        FacebookSocialNetwork facebook = new FacebookSocialNetwork(attendee.getSocFacebook());
        TwitterSocialNetwork twitter = new TwitterSocialNetwork(attendee.getSocTwitter());
        VkSocialNetwork vk = new VkSocialNetwork(attendee.getSocVkontakte());
        InstagramSocialNetwork instagram = new InstagramSocialNetwork(attendee.getSocInstagram());
        LinkedInSocialNetwork linkedIn = new LinkedInSocialNetwork(attendee.getSocLinkedIn());

        if (google.isEmpty() && facebook.isEmpty() && twitter.isEmpty() && vk.isEmpty() && instagram.isEmpty() && linkedIn.isEmpty()) {
            socialsLayout.setVisibility(View.GONE);
        }
        else {
            socialsLayout.setVisibility(View.VISIBLE);

            google.setImageForView(socGoogleView);
            facebook.setImageForView(socFacebookView);
            twitter.setImageForView(socTwitterView);
            vk.setImageForView(socVkView);
            instagram.setImageForView(socInstagramView);
            linkedIn.setImageForView(socLinkedInView);

            google.addClickIntentListener(socGoogleView, this);
            facebook.addClickIntentListener(socFacebookView, this);
            twitter.addClickIntentListener(socTwitterView, this);
            vk.addClickIntentListener(socVkView, this);
            instagram.addClickIntentListener(socInstagramView, this);
            linkedIn.addClickIntentListener(socLinkedInView, this);
        }
    }

    private void initButtons() {
        boolean isUserSignedIn = AccessManager.getInstance().isUserSignedIn();
        int currentEventId = AccessManager.getInstance().getCurrentEventId();
        RealmList<RealmInt> tabs = RepositoryProvider.provideEventRepository().getEvent(currentEventId).getEventOptions().getTabs();
        // Each loop walks the tabs until it finds its id. A match shows the control only to a
        // signed-in user and stops the loop; each non-matching tab before it sets GONE. With an
        // empty tab list neither loop runs, and both controls keep their current visibility.
        for (RealmInt realmInt : tabs) {
            // 488: tab id that enables sending messages
            if (realmInt.getValue() == 488) {
                sendButton .setVisibility(isUserSignedIn ? View.VISIBLE : View.GONE);
                break;
            } else {
                sendButton.setVisibility(View.GONE);
            }
        }

        for (RealmInt realmInt : tabs) {
            // 817: tab id that enables meeting invites
            if (realmInt.getValue() == 817) {
                meetLayoutView.setVisibility(isUserSignedIn ? View.VISIBLE : View.GONE);
                break;
            } else {
                meetLayoutView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Checks attendee first because a tap can arrive before the repository load has set it.
     */
    @OnClick(R.id.attendee_header_avatar)
    public void onAvatarClick() {
        if (attendee == null) {
            return;
        }
        wrapPhotoViewIntent(this, attendee.getAvatar());
    }

    @OnClick(R.id.attendee_send_message)
    public void onSendMessageClick() {
        // Opens a chat room with the loaded attendee, passing the string "0" as given.
        ChatRoomActivity.startActivity(this, attendee, "0");
    }

    @OnClick(R.id.attendee_add_contact)
    public void onAddContactClick() {
        // Only the positive button reaches the permission dispatcher; dismissing or choosing no
        // adds nothing.
        new MaterialDialog.Builder(this)
                .title(R.string.user_add_contact_title)
                .content(R.string.user_add_contact_content)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> AttendeeActivityPermissionsDispatcher.addContactWithPermissionCheck(AttendeeActivity.this))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so it can continue the pending contact insert once
        // the permission is granted.
        AttendeeActivityPermissionsDispatcher.onRequestPermissionsResult(AttendeeActivity.this, requestCode, grantResults);
    }

    /**
     * The contact operations are built on the io scheduler, and the batch is applied on the main
     * thread. Loading is hidden on every notification, including errors. A failure while applying
     * the batch is logged and shown as a toast instead of the success one.
     */
    void addContact() {
        // applyBatch runs in the subscriber, on the main thread after observeOn. Exceptions thrown
        // while the operations are being built reach handleError instead of the catch below.
        compositeSubscription.add(getAddContactsObservable(this, attendee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(ops -> {
                    try {
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                        showToast(R.string.common_contact_success_added);
                    } catch (RemoteException | OperationApplicationException e) {
                        e.printStackTrace();
                        showToast(R.string.common_contact_error_added);
                    }
                }, throwable -> handleError(throwable)));
    }

    /**
     * The only shown way to supply the attendee id that onCreate reads.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, AttendeeActivity.class);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, id);
        context.startActivity(intent);
    }

    @OnClick(R.id.new_meet)
    public void onCreateMeetBtnClick() {
        // Takes the id from the loaded attendee rather than from the launching intent.
        NewMeetActivity.startActivity(this, attendee.getId());
    }
}
