/*
 * Butter Knife binding for the chat room screen. On construction it fills the input, list, scroll
 * button and reply-preview fields of ChatRoomActivity and sets debounced click listeners that call
 * onFabClick, onSendClick and onCancelAnswerClick. The clicked views are kept in their own fields
 * so unbind can remove the listeners. The parent BaseActivity binding runs first on bind and last
 * on unbind.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;
import pro.zensatro.zensatro.support.widgets.CounterFab;

public class ChatRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatRoomActivity target;

  private View viewFab;
  private View viewSend;
  private View viewClose;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // An activity binds against its window's decor view, so ids anywhere in its content are found.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputView = Utils.findRequiredViewAsType(source, R.id.send_input, "field 'inputView'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The scroll button is both a field and a click target: findRequiredView fetches it once,
    // castView checks that it is a CounterFab, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.chat_scroll_fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.chat_scroll_fab, "field 'fab'", CounterFab.class);
    // Kept so unbind can detach the listener.
    viewFab = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    target.questForAnswerView = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_view, "field 'questForAnswerView'", LinearLayout.class);
    target.questForAnswerField = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_field, "field 'questForAnswerField'", EllipsizeTextView.class);
    // The send and close buttons are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.send_button, "method 'onSendClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.whiteCloseView, "method 'onCancelAnswerClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAnswerClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.recyclerView = null;
    target.fab = null;
    target.questForAnswerView = null;
    target.questForAnswerField = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    // Parent bindings are cleared after this class's own.
    super.unbind();
  }
}
