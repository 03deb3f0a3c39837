/*
 * A vertical LinearLayout that builds two TextViews in code: a gray title taken from the layout's
 * android:title and a value that callers set through setValue.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;

/**
 * A filter row: its name (android:title in the layout) above the value chosen.
 */
public class TextFilterView extends LinearLayout {

    private final TextView valueView;

    public TextFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // Asks only for android:title, so index 0 below refers to it.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        TextView titleView = new TextView(context);
        // getText returns null when the layout sets no title, leaving the title empty.
        titleView.setText(array.getText(0));
        // The TypedArray must be recycled once read and is not used after this.
        array.recycle();
        titleView.setTextColor(ContextCompat.getColor(context, R.color.ui_text_gray));
        addView(titleView);

        valueView = new TextView(context);
        // The unit is sp, the default for setTextSize.
        valueView.setTextSize(16);
        addView(valueView);
    }

    /**
     * Only the value view changes; the title stays as read from the layout.
     */
    public void setValue(String value) {
        valueView.setText(value);
    }
}
