/*
 * A RecyclerView decoration that asks the adapter for each position's header text and day.
 * getItemOffsets reserves a band above rows that have a header, and onDrawOver paints those bands
 * in place. It then paints the pinned day over everything. init runs from both callbacks because
 * resources need the parent's Context.
 */
package pro.zensatro.zensatro.support.widgets.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.chat.room.ChatMessagesAdapter;

/**
 * A day header above the first message of each day; the day of the top row stays pinned at the
 * top until the next day's header pushes it out.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final ChatMessagesAdapter adapter;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until init has run; init uses it as its marker.
     */
    private int height;

    public StickyHeaderDecoration(ChatMessagesAdapter adapter) {
        this.adapter = adapter;
        text.setTextAlign(Paint.Align.CENTER);
    }

    private void init(Context context) {
        if (height == 0) {
            height = context.getResources().getDimensionPixelSize(R.dimen.chat_header_height);
            text.setTextSize(context.getResources().getDimension(R.dimen.chat_header_text_size));
            text.setColor(ContextCompat.getColor(context, R.color.ui_text_gray_dark));
            background.setColor(ContextCompat.getColor(context, R.color.ui_gray_E5));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        init(parent.getContext());
        int position = parent.getChildAdapterPosition(view);
        // Only positions with a non-null header get the band.
        if (position != RecyclerView.NO_POSITION && adapter.getHeader(position) != null) {
            outRect.top = height;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        init(parent.getContext());
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // pinnedTop starts at the top edge and only moves up as the next header pushes into it.
        float pinnedTop = 0;
        String pinned = null;
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Decorated top includes the reserved band, so for a header row it is where the band
            // starts.
            float top = layoutManager.getDecoratedTop(child) + child.getTranslationY();
            String header = adapter.getHeader(position);
            // The first attached child with a position decides the pin. Its day is pinned if it
            // has no header of its own, or if its header has begun to scroll off the top.
            if (first) {
                first = false;
                if (header == null || top < 0) {
                    pinned = adapter.getDay(position);
                }
            } else if (header != null && top < height) {
                // A later header closer than height to the top pushes the pinned band up. With
                // height 40 and that header at 25, pinnedTop is -15, so the two bands meet at 25.
                pinnedTop = Math.min(pinnedTop, top - height);
            }
            // Headers partly above the top are not drawn in place; the pinned band covers that
            // spot.
            if (header != null && top >= 0) {
                draw(canvas, parent, header, top);
            }
        }
        // Drawn last so the pinned band lies over rows and in-place headers.
        if (pinned != null) {
            draw(canvas, parent, pinned, pinnedTop);
        }
    }

    private void draw(Canvas canvas, RecyclerView parent, String header, float top) {
        canvas.drawRect(0, top, parent.getWidth(), top + height, background);
        // The text is centred in the band. With height 40, ascent -30 and descent 8, the baseline
        // is top + 31.
        canvas.drawText(header, parent.getWidth() / 2f, top + (height - text.ascent() - text.descent()) / 2, text);
    }
}
