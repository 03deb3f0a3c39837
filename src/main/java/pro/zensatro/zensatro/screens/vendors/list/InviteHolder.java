/*
 * Binds one invite row. create inflates the item layout into a new holder, and bind copies the
 * Invite's date (formatted by DateUtils), its vendor name and its place into the three text views.
 * InviteHolder_ViewBinding fills those views by their ids.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * A vendor's invite: time, vendor and place.
 */
public class InviteHolder extends BaseViewHolder {

    @BindView(R.id.invite_date) TextView dateView;
    @BindView(R.id.invite_vendor) TextView vendorView;
    @BindView(R.id.invite_place) public TextView placeView;

    public InviteHolder(View itemView) {
        super(itemView);
    }

    public static InviteHolder create(ViewGroup parent) {
        return new InviteHolder(generateView(parent, R.layout.item_list_invite));
    }

    /**
     * bind sets all three views on every call, so a recycled row never keeps text from the invite
     * it showed before.
     */
    public void bind(Invite invite) {
        dateView.setText(DateUtils.formatDateTime(invite.getDate()));
        vendorView.setText(invite.getVendorName());
        placeView.setText(invite.getPlace());
    }
}
