/*
 * Fills and clears the four view fields of ChatHolder for Butter Knife. The fields are
 * package-private, so this class in the same package can assign them. A missing view of the
 * expected id or type throws at construction.
 */
package pro.zensatro.zensatro.screens.chat.list.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ChatHolder_ViewBinding implements Unbinder {
  private ChatHolder target;

  /**
   * source is the row's itemView, passed in by ButterKnife.bind in BaseViewHolder.
   */
  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'avatarView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.chat_last_message, "field 'messageView'", TextView.class);
    target.unreadView = Utils.findRequiredViewAsType(source, R.id.chat_unread_count, "field 'unreadView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.titleView = null;
    target.messageView = null;
    target.unreadView = null;
  }
}
