/*
 * Binds EventActivity's icon, name, dates, city and enter button by id, and sends debounced clicks
 * on the enter button to onEnterClick. super(target, source) runs first so the base class binds
 * its own part. unbind clears these fields and the click listener, then hands over to the base.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class EventActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EventActivity target;

    private View view7f0900a1;

    public EventActivity_ViewBinding(EventActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public EventActivity_ViewBinding(final EventActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
        target.eventCity = Utils.findRequiredViewAsType(source, R.id.event_city, "field 'eventCity'", TextView.class);
        // Looked up once for both the field and the click listener; the view is kept in
        // view7f0900a1 so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.event_enter, "field 'enterButton' and method 'onEnterClick'");
        target.enterButton = Utils.castView(view, R.id.event_enter, "field 'enterButton'", TextView.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterClick();
            }
        });
    }

    @Override
    public void unbind() {
        EventActivity target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventIcon = null;
        target.eventName = null;
        target.eventDate = null;
        target.eventCity = null;
        target.enterButton = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
