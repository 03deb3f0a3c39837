/*
 * A RecyclerView decoration that reserves room under every row and paints a divider-coloured bar
 * of that height there.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pro.zensatro.zensatro.R;

/**
 * A thin line under every row of a list.
 */
public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Divider thickness in pixels, from ui_divider_height.
     */
    private final int height;

    public SeparatorDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.ui_divider));
        height = context.getResources().getDimensionPixelSize(R.dimen.ui_divider_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the space below each row keeps the line from overlapping the next row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY makes the line follow rows while they animate.
            float top = child.getBottom() + child.getTranslationY();
            // The line spans the list's width inside its left and right padding.
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
