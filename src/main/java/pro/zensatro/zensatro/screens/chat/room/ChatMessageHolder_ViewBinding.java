/*
 * Fills the six view fields of ChatMessageHolder from the row view for Butter Knife and clears
 * them again on unbind. Each lookup is required: a row layout without one of these ids, or with a
 * view of another type, throws when the holder is created. Clearing drops the holder's references
 * to its views.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ChatMessageHolder_ViewBinding implements Unbinder {
  private ChatMessageHolder target;

  /**
   * source is the row's itemView, passed in by ButterKnife.bind in BaseViewHolder.
   */
  public ChatMessageHolder_ViewBinding(ChatMessageHolder target, View source) {
    this.target = target;

    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.chat_message_bubble, "field 'bubbleView'", LinearLayout.class);
    target.authorView = Utils.findRequiredViewAsType(source, R.id.chat_message_author, "field 'authorView'", TextView.class);
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.chat_message_quote, "field 'quoteView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.chat_message_text, "field 'textView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.chat_message_time, "field 'timeView'", TextView.class);
    target.replyView = Utils.findRequiredViewAsType(source, R.id.chat_message_reply, "field 'replyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubbleView = null;
    target.authorView = null;
    target.quoteView = null;
    target.textView = null;
    target.timeView = null;
    target.replyView = null;
  }
}
