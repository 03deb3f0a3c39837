/*
 * Builds the navigation drawer from the signed-in user and the current event, and hands item
 * choices to a host Listener in two steps, so the host decides when a switch really happens. The
 * host must call setListener before onActivityCreated, because taps, the event load and the auth
 * button all call the listener without a null check. expanded, clickedItemId, tempItemId and
 * needSelectDefaultItem are the shared state: update() reads expanded to pick which menu groups
 * show, and onResume uses up the two pending selections.
 */
package pro.zensatro.zensatro.screens.drawer;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's menu. A tap is offered to the listener first (onSimpleItemClick); the item becomes
 * the shown one when the listener confirms it (confirmAction). The header toggles the account
 * entries of a signed-in user.
 */
public class DrawerFragment extends BaseFragment {

    public interface Listener {
        void onSimpleItemClick(int menuItemId);

        void onSimpleItemSelected(int menuItemId);

        void onAuthButtonClick();

        void onLanguageChanged();

        void onEventDataLoaded();
    }

    @BindView(R.id.drawer_navigation)
    NavigationView navigationView;
    @BindView(R.id.drawer_user_name)
    TextView userName;
    @BindView(R.id.drawer_auth_button)
    View authButton;

    private Listener listener;
    /**
     * Read once when the fragment is constructed; onResume uses it up on the first resume that has
     * no pending tempItemId.
     */
    private boolean needSelectDefaultItem = AccessManager.getInstance().isEventSignedIn();
    private boolean expanded;
    /**
     * The last tapped or chosen item, held until confirmAction checks it and reports it to the
     * listener.
     */
    private int clickedItemId;
    /**
     * Zero means no pending item.
     */
    private int tempItemId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigationView.setNavigationItemSelectedListener(item -> {
            clickedItemId = item.getItemId();
            listener.onSimpleItemClick(clickedItemId);
            // Returning false stops the NavigationView from checking the tapped item itself; the
            // item only becomes checked when the host calls confirmAction.
            return false;
        });
        // Once events load, the event group and the chat entry can depend on the new data, so the
        // menu is redrawn and the host is told; a failed load leaves the menu as it was.
        compositeSubscription.add(RepositoryProvider.provideEventRepository().load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    update();
                    listener.onEventDataLoaded();
                }, error -> {
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
        // A pending item beats the default. After setTempItemId(X), the next resume sets
        // clickedItemId to X, resets tempItemId to 0 so later resumes skip this branch, and checks
        // X. needSelectDefaultItem is left untouched and can still apply on a later resume.
        if (tempItemId != 0) {
            clickedItemId = tempItemId;
            tempItemId = 0;
            confirmAction();
        } else if (needSelectDefaultItem) {
            needSelectDefaultItem = false;
            selectDefaultItem();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNeedSelectDefaultItem(boolean needSelectDefaultItem) {
        this.needSelectDefaultItem = needSelectDefaultItem;
    }

    /**
     * The item to show on the next resume instead of the current one.
     */
    public void setTempItemId(int tempItemId) {
        this.tempItemId = tempItemId;
    }

    public void confirmAction() {
        navigationView.setCheckedItem(clickedItemId);
        listener.onSimpleItemSelected(clickedItemId);
    }

    /**
     * The programme of the entered event; without an event, the events to enter.
     */
    public void selectDefaultItem() {
        clickedItemId = AccessManager.getInstance().isEventSignedIn()
                ? R.id.id_drawer_item_program : R.id.id_drawer_item_events;
        confirmAction();
    }

    public void collapse() {
        expanded = false;
        update();
    }

    /**
     * Shows the header and the entries for the current user and event.
     */
    public void update() {
        User user = AccessManager.getInstance().isUserSignedIn()
                ? RepositoryProvider.provideUserRepository().getCurrentUser() : null;
        // Clears expanded when nobody is signed in, so the account group cannot stay open after a
        // sign-out.
        expanded &= user != null;
        userName.setVisibility(user != null ? View.VISIBLE : View.GONE);
        authButton.setVisibility(user != null ? View.GONE : View.VISIBLE);
        if (user != null) {
            userName.setText(StringUtils.isNonEmpty(user.getName()) ? user.getName() : getString(R.string.drawer_profile));
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    expanded ? R.drawable.ic_gray_arrow_up : R.drawable.ic_gray_arrow_down, 0);
        }
        Menu menu = navigationView.getMenu();
        // Expanded shows only the account group. Collapsed shows the sections, the event group
        // only with an entered event, and the chat entry only when hasChat holds.
        menu.setGroupVisible(R.id.id_drawer_group_account, expanded);
        menu.setGroupVisible(R.id.id_drawer_group_sections, !expanded);
        menu.setGroupVisible(R.id.id_drawer_group_event, !expanded && AccessManager.getInstance().isEventSignedIn());
        menu.findItem(R.id.id_drawer_item_chat).setVisible(!expanded && hasChat());
    }

    /**
     * True only when the current event has options whose tabs include the value 488; a missing
     * event, missing options or a missing tab list gives false.
     */
    private boolean hasChat() {
        Event event = RepositoryProvider.provideEventRepository().getCurrentEvent();
        if (event != null && event.getEventOptions() != null && event.getEventOptions().getTabs() != null) {
            for (RealmInt tab : event.getEventOptions().getTabs()) {
                if (tab.getValue() == 488) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.drawer_user_name)
    void onUserClick() {
        // The name is only visible while a user is signed in, so this toggle only switches a
        // signed-in user between the account view and the section view.
        expanded = !expanded;
        update();
    }

    @OnClick(R.id.drawer_auth_button)
    void onAuthClick() {
        listener.onAuthButtonClick();
        // update is passed as the callback, so the header and the groups can reflect a new
        // sign-in.
        AuthHelper.getInstance().call(getBaseActivity(), this::update);
    }
}
