/*
 * Binds one ChatMessage into a bubble row. The caller says whether the message is the current
 * user's, and that flag sets the alignment, the bubble color and whether the author line shows.
 * The reply view is bound here, but its click is set by the adapter.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * One message: own ones on the right, others' on the left with the author's name, and the quoted
 * message above the text when it is a reply.
 */
public class ChatMessageHolder extends BaseViewHolder {

    @BindView(R.id.chat_message_bubble)
    LinearLayout bubbleView;
    @BindView(R.id.chat_message_author)
    TextView authorView;
    @BindView(R.id.chat_message_quote)
    TextView quoteView;
    @BindView(R.id.chat_message_text)
    TextView textView;
    @BindView(R.id.chat_message_time)
    TextView timeView;
    @BindView(R.id.chat_message_reply)
    TextView replyView;

    ChatMessageHolder(View itemView) {
        super(itemView);
    }

    public void bind(ChatMessage message, boolean mine) {
        ((LinearLayout) itemView).setGravity(mine ? Gravity.END : Gravity.START);
        bubbleView.setBackgroundResource(mine ? R.color.chat_bubble_mine : R.color.chat_bubble_other);
        // The author shows only for others' messages that have an author; the name is still set
        // whenever an author exists, even while hidden.
        authorView.setVisibility(mine || message.getAuthor() == null ? View.GONE : View.VISIBLE);
        if (message.getAuthor() != null) {
            authorView.setText(message.getAuthor().getName());
        }
        // A reply is recognized by a non-null parent text; the quote view is hidden otherwise.
        quoteView.setVisibility(message.getParentMessageText() == null ? View.GONE : View.VISIBLE);
        // The quote is the parent's author, a line break, then the parent's text in guillemets. It
        // is set in every case, whether the view is shown or hidden.
        quoteView.setText(message.getParentMessageAuthor() + "\n«" + message.getParentMessageText() + "»");
        textView.setText(message.getMessage());
        // A missing date clears the time text instead of formatting null.
        timeView.setText(message.getDate() == null ? null : DateUtils.formatTime(message.getDate()));
    }

    public static ChatMessageHolder create(ViewGroup parent) {
        return new ChatMessageHolder(generateView(parent, R.layout.item_list_chat_message));
    }
}
