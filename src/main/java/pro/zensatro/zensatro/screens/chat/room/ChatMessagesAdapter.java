/*
 * Holds the room's messages and serves them to the list. update swaps in a whole ChatMessagesData
 * and redraws every row, and onBindViewHolder binds each row with the current-user check and wires
 * its reply and quote clicks. The other methods read the same list: getHeader and getDay give day
 * boundaries, getFirstUnreadIndex the unread line, getUnreadIds the unread rows in a range, and
 * getMessagePositionByParentId the row of a quoted message.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.chat.ChatMessagesData;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * The room's messages, one row each, oldest first; the day headers and the new-messages line are
 * drawn by decorations that ask this adapter where they go.
 */
public class ChatMessagesAdapter extends BaseAdapter<ChatMessageHolder> {

    private List<ChatMessage> items = new ArrayList<>();
    /**
     * Stays -1 until the first update; after that it holds whatever the data reports.
     */
    private int firstUnreadIndex = -1;
    private OnReplyClickListener onReplyClickListener;
    private OnQuoteClickListener onQuoteClickListener;

    /**
     * Replaces the list reference and the unread index together. notifyDataSetChanged then rebinds
     * all rows, since no finer change is computed.
     */
    public void update(ChatMessagesData data) {
        items = data.getMessages();
        firstUnreadIndex = data.getFirstUnreadIndex();
        notifyDataSetChanged();
    }

    @Override
    public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ChatMessageHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ChatMessageHolder holder, int position) {
        ChatMessage message = items.get(position);
        // A row is the current user's when its sender id equals the id AccessManager reports at
        // bind time.
        holder.bind(message, message.getSenderId() == AccessManager.getInstance().getCurrentUserId());
        // Listeners are read at click time, so setting them after binding still works, and a null
        // listener makes the click do nothing. Each bind sets a new lambda, replacing the one from
        // the row's earlier message.
        holder.replyView.setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                onReplyClickListener.onReplyClick(message);
            }
        });
        // Passes the parent message id, which getMessagePositionByParentId can turn into a row.
        holder.quoteView.setOnClickListener(v -> {
            if (onQuoteClickListener != null) {
                onQuoteClickListener.onQuoteClick(message.getParentMessageId());
            }
        });
    }

    /**
     * Row ids are message ids.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row of the message with this id (the one a reply quotes), or -1 when it is not loaded.
     */
    public int getMessagePositionByParentId(int parentId) {
        // Linear scan where the first match wins; the result is -1 when no loaded message has that
        // id.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == parentId) {
                return i;
            }
        }
        return -1;
    }

    public int getFirstUnreadIndex() {
        return firstUnreadIndex;
    }

    /**
     * The day of the row when it is the first of its day, otherwise null.
     */
    public String getHeader(int position) {
        // Compares only with the row above. Rows dated day A, A, B get headers at 0 and 2 and null
        // at 1, and position 0 always gets one.
        String day = getDay(position);
        return position == 0 || !day.equals(getDay(position - 1)) ? day : null;
    }

    public String getDay(int position) {
        ChatMessage message = items.get(position);
        // Undated messages give "", so consecutive undated rows share one header, an empty string,
        // at the first of them.
        return message.getDate() == null ? "" : DateUtils.formatFullDate(message.getDate());
    }

    /**
     * Ids of the others' unread messages among the rows from..to.
     */
    public List<Integer> getUnreadIds(int from, int to) {
        // Both ends are inclusive: a from below 0 starts at 0, and rows past the end are skipped.
        // From -2 to 10 with 5 rows checks rows 0 to 4, and a from greater than to gives an empty
        // list.
        List<Integer> ids = new ArrayList<>();
        int userId = AccessManager.getInstance().getCurrentUserId();
        for (int i = Math.max(from, 0); i <= to && i < items.size(); i++) {
            ChatMessage message = items.get(i);
            // Own messages are left out even when unread.
            if (!message.isRead() && message.getSenderId() != userId) {
                ids.add(message.getId());
            }
        }
        return ids;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public void setOnQuoteClickListener(OnQuoteClickListener onQuoteClickListener) {
        this.onQuoteClickListener = onQuoteClickListener;
    }

    public interface OnReplyClickListener {
        void onReplyClick(ChatMessage message);
    }

    public interface OnQuoteClickListener {
        void onQuoteClick(int messageId);
    }
}
