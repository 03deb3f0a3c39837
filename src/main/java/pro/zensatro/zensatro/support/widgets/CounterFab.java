/*
 * A FloatingActionButton subclass that draws a count badge over its own drawing. setCount stores
 * the number and requests a redraw, and onDraw paints the badge when the count is positive.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.zensatro.zensatro.R;

/**
 * A floating button with a badge in its corner showing a count; 0 hides the badge.
 */
public class CounterFab extends FloatingActionButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero or negative values draw no badge.
     */
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.ui_counter));
        textPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        textPaint.setTextSize(getResources().getDimension(R.dimen.counter_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // invalidate schedules onDraw so the new count appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            // The radius equals the text size, so the badge's diameter is twice the text height
            // setting.
            float radius = textPaint.getTextSize();
            // The circle touches the right edge; its centre sits one radius down, so it also
            // touches the top.
            float x = getWidth() - radius;
            canvas.drawCircle(x, radius, radius, badgePaint);
            // Ascent is negative and descent positive; subtracting half their sum centres the
            // digits. With ascent -30 and descent 8 the baseline is radius + 11.
            canvas.drawText(String.valueOf(count), x, radius - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
