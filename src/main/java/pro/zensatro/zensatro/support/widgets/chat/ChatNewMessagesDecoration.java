/*
 * A RecyclerView decoration that takes the first-unread index from the adapter. getItemOffsets
 * reserves a gap above that row, and onDraw paints the label centred in the gap with a line on
 * either side. Both callbacks call init first, because the decoration gets a Context only through
 * the parent.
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
 * A "new messages" line above the first message that was unread when the room opened.
 */
public class ChatNewMessagesDecoration extends RecyclerView.ItemDecoration {

    private final ChatMessagesAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until init runs; init uses it as its marker, so resources are read once.
     */
    private String label;
    private int height;

    public ChatNewMessagesDecoration(ChatMessagesAdapter adapter) {
        this.adapter = adapter;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void init(Context context) {
        if (label == null) {
            label = context.getString(R.string.chat_new_messages);
            height = context.getResources().getDimensionPixelSize(R.dimen.chat_header_height);
            paint.setTextSize(context.getResources().getDimension(R.dimen.chat_header_text_size));
            paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        init(parent.getContext());
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes for views being removed. Only the row whose position equals
        // getFirstUnreadIndex gets the gap; any other value adds no gap.
        if (position != RecyclerView.NO_POSITION && position == adapter.getFirstUnreadIndex()) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        init(parent.getContext());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == adapter.getFirstUnreadIndex()) {
                // The vertical middle of the gap, which lies height px above the row's top;
                // translationY keeps it with animating rows.
                float middle = child.getTop() + child.getTranslationY() - height / 2f;
                // Half the label width plus half the gap height leaves a clear margin around the
                // text.
                float half = paint.measureText(label) / 2 + height / 2f;
                float centre = parent.getWidth() / 2f;
                // Two 2-px lines from the edges to the margins. With width 1080, a label 200 wide
                // and height 40, half is 120, so the lines run 0–420 and 660–1080.
                canvas.drawRect(0, middle, centre - half, middle + 2, paint);
                canvas.drawRect(centre + half, middle, parent.getWidth(), middle + 2, paint);
                // Subtracting half of ascent plus descent centres the label on the middle line.
                canvas.drawText(label, centre, middle - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
