/*
 * Assigns the holder's three text views by looking each one up by id in the row view, and sets
 * them back to null on unbind. The target is kept only until unbind.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class InviteHolder_ViewBinding implements Unbinder {
    private InviteHolder target;

    public InviteHolder_ViewBinding(InviteHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is not in the layout or its view
        // is not a TextView, so a layout change fails here, when the row is bound.
        target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
        target.vendorView = Utils.findRequiredViewAsType(source, R.id.invite_vendor, "field 'vendorView'", TextView.class);
        target.placeView = Utils.findRequiredViewAsType(source, R.id.invite_place, "field 'placeView'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteHolder target = this.target;
        // A second unbind throws, because the first unbind already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateView = null;
        target.vendorView = null;
        target.placeView = null;
    }
}
