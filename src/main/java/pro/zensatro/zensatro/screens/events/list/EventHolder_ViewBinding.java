/*
 * Binds EventHolder's icon, name, date and city views by id from the row view into its fields, and
 * unbind clears them again; these rows have no click listeners.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class EventHolder_ViewBinding implements Unbinder {
    private EventHolder target;

    public EventHolder_ViewBinding(EventHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, fails with the quoted
        // field description.
        target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
        target.eventCity = Utils.findRequiredViewAsType(source, R.id.event_city, "field 'eventCity'", TextView.class);
    }

    @Override
    public void unbind() {
        EventHolder target = this.target;
        // Throws if called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventIcon = null;
        target.eventName = null;
        target.eventDate = null;
        target.eventCity = null;
    }
}
