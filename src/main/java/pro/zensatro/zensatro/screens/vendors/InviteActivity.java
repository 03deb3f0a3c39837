/*
 * Shows one vendor invite and lets the user accept or reject it with a comment. onCreate reads the
 * invite id and the vendor repository, and onResume loads the cached invite into an InviteHolder.
 * Accept and reject send state 1 or 2 with the comment through repository.setState. On success
 * updateAndFinish reloads the vendor data for the current event and then closes the screen. Every
 * subscription goes into compositeSubscription. The reject action is enabled only while the
 * comment has non-blank text.
 */
package pro.zensatro.zensatro.screens.vendors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.screens.vendors.list.InviteHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.invite_container) ViewGroup container;
    @BindView(R.id.invite_date) TextView dateView;
    @BindView(R.id.invite_vendor) TextView vendorView;
    @BindView(R.id.invite_place) TextView placeView;
    @BindView(R.id.invite_action_accept) TextView acceptView;
    @BindView(R.id.invite_action_reject) TextView rejectView;
    @BindView(R.id.invite_comment) EditText commentView;

    private int inviteId;
    private VendorRepository repository;


////////// Lifecycle //////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0, which is then passed unchanged to every repository call.
        inviteId = getIntent().getIntExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, 0);
        repository = RepositoryProvider.provideVendorRepository();
        commentView.addTextChangedListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume rebinds the invite after returning from another screen, such as
        // the map opened from the place view.
        loadFromCache();
    }


////////// Public //////////

    public static void startActivity(Context context, int inviteId) {
        startActivity(context, inviteId, false);
    }


    public static void startActivity(Context context, int inviteId, boolean isNewTask) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(Extras.ExtrasVendors.EXTRA_INVITE_ID, inviteId);
        // FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity context start this screen;
        // Android requires it in that case.
        if (isNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


////////// Data //////////

    private void loadFromCache() {
        // This chain has no subscribeOn, so the cached read runs on the subscribing thread unless
        // getCachedObject switches schedulers itself.
        compositeSubscription.add(repository.getCachedObject(inviteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invite -> initInvite(invite), e -> handleError(e)));
    }


    private void initInvite(Invite invite) {
        // Each load builds a fresh holder over the same container, so a later resume simply
        // overwrites the earlier values.
        InviteHolder holder = new InviteHolder(container);
        holder.bind(invite);
        // The listener goes on the holder's placeView, not the activity's bound field, and opens
        // the map at this invite's vendor and place ids.
        holder.placeView.setOnClickListener(view -> MapActivity
                .startActivity(this, invite.getVendorId(), invite.getPlaceId()));
    }


////////// Views //////////

    @OnClick(R.id.invite_action_accept) void onAcceptClick() {
        // State 1 is sent for accept and state 2 for reject; these are the only values this screen
        // passes to setState.
        setState(1);
    }


    @OnClick(R.id.invite_action_reject) void onRejectClick() {
        setState(2);
    }


    private void setState(int state) {
        // The comment is read at click time; accept may send an empty string.
        String comment = commentView.getText().toString();
        // Loading is shown when the call starts. Only the error path hides it here; on success it
        // stays visible until the reload in updateAndFinish ends.
        compositeSubscription.add(repository.setState(inviteId, state, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(q -> updateAndFinish(),
                        e -> { hideLoading(); handleError(e);}));
    }

    private void updateAndFinish() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // doOnEach hides the loading view for every notification (onNext, onError and
        // onCompleted), so hideLoading can run more than once. Finish happens only after the
        // reload emits.
        compositeSubscription.add(repository.load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(q -> finish(), e -> handleError(e)));
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming keeps whitespace out: a comment of "  " trims to length 0 and disables reject,
        // while " no " gives 2 and enables it.
        rejectView.setEnabled(s.toString().trim().length() > 0);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }


    @Override
    public void afterTextChanged(Editable editable) { }

}
