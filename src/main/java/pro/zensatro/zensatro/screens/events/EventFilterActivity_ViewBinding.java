/*
 * Binds EventFilterActivity's views and click handlers. The constructor looks up each required
 * view in source and casts the two filter rows into the activity's fields. It also attaches
 * debouncing click listeners that forward to the matching activity methods. Every view is kept in
 * a field so unbind() can detach its listener, drop the reference and clear the activity's fields
 * before delegating to the base binding.
 */
package pro.zensatro.zensatro.screens.events;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.filters.TextFilterView;

public class EventFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EventFilterActivity target;

    private View view2131296537;
    private View view2131296539;
    private View view2131296541;
    private View view2131296538;

    public EventFilterActivity_ViewBinding(EventFilterActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EventFilterActivity_ViewBinding(final EventFilterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method that needed the view, for the error message.
        view = Utils.findRequiredView(source, R.id.filters_city, "field 'cityFilter' and method 'onCityFilterClick'");
        target.cityFilter = Utils.castView(view, R.id.filters_city, "field 'cityFilter'", TextFilterView.class);
        view2131296537 = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive before it resets, so
        // a quick double tap runs onCityFilterClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filters_date, "field 'dateFilter' and method 'onDateFilterClick'");
        target.dateFilter = Utils.castView(view, R.id.filters_date, "field 'dateFilter'", TextFilterView.class);
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filters_ok, "method 'onOkClick'");
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.filters_clear, "method 'onClearClick'");
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        EventFilterActivity target = this.target;
        // Setting target to null first makes a second unbind() throw instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityFilter = null;
        target.dateFilter = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;

        super.unbind();
    }
}
