package pro.zensatro.zensatro.support.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A coloured circle with a short text (initials) in its centre.
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * size is the intrinsic width and height in pixels; -1 fills the bounds it is given.
     */
    public TextDrawable(String text, int color, int size) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2.5f);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }
}
