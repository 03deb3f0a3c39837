/*
 * Butter Knife binding for InviteActivity. It fills the container, the three text views and the
 * comment field by id, stores the accept and reject views, and gives each a debounced listener
 * that calls onAcceptClick or onRejectClick. unbind nulls every field, detaches both listeners and
 * then calls the base class. It may run only once: afterwards target is null and a repeat call
 * throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.vendors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {

    private InviteActivity target;

    private View view7f090177;
    private View view7f090178;

    public InviteActivity_ViewBinding(InviteActivity target) {
        // The one-argument form searches the activity's decor view for all ids.
        this(target, target.getWindow().getDecorView());
    }

    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, so a layout lacking any
        // of these views fails here rather than later.
        target.container = Utils.findRequiredViewAsType(source, R.id.invite_container, "field 'container'", ViewGroup.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
        target.vendorView = Utils.findRequiredViewAsType(source, R.id.invite_vendor, "field 'vendorView'", TextView.class);
        // This fills the activity's placeView field; the map listener in InviteActivity is
        // attached to the holder's place view instead.
        target.placeView = Utils.findRequiredViewAsType(source, R.id.invite_place, "field 'placeView'", TextView.class);

        View view;

        // The accept view serves both a field and a click handler, so it is looked up once and
        // cast, and the error text names both uses.
        view = Utils.findRequiredView(source, R.id.invite_action_accept, "field 'acceptView' and method 'onAcceptClick'");
        target.acceptView = Utils.castView(view, R.id.invite_action_accept, "field 'acceptView'", TextView.class);
        // The reference is kept so unbind can remove the listener.
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.invite_action_reject, "field 'rejectView' and method 'onRejectClick'");
        // The reject view is stored as rejectView because InviteActivity enables and disables it
        // as the comment changes.
        target.rejectView = Utils.castView(view, R.id.invite_action_reject, "field 'rejectView'", TextView.class);
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejectClick();
            }
        });

        target.commentView = Utils.findRequiredViewAsType(source, R.id.invite_comment, "field 'commentView'", EditText.class);
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.dateView = null;
        target.vendorView = null;
        target.placeView = null;
        target.acceptView = null;
        target.rejectView = null;
        target.commentView = null;

        // Detaching listeners keeps the views from holding the activity after unbind.
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;

        super.unbind();
    }
}
