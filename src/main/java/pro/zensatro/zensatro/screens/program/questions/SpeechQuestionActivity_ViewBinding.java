/*
 * Connects SpeechQuestionActivity's fields and two click handlers to the views of its layout, and
 * releases them again. The one-argument constructor searches the activity window's decor view;
 * super(target, source) runs before the fields declared in SpeechQuestionActivity are looked up.
 * Clicks on send_action and quest_for_answer_cancel reach onSendQuestionClick and
 * onCancelAnswerClick through debouncing listeners. unbind may be called only once: it nulls the
 * fields, detaches both listeners and then calls the base unbind.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeechQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; null after unbind, which makes a second unbind throw.
   */
  private SpeechQuestionActivity target;

  /**
   * The send_action view, kept so unbind can remove its click listener.
   */
  private View view2131296961;

  /**
   * The quest_for_answer_cancel view, kept for the same reason.
   */
  private View view2131296852;

  public SpeechQuestionActivity_ViewBinding(SpeechQuestionActivity target) {
    // Uses the whole window's view tree as the place to search, so every id must exist somewhere
    // in it.
    this(target, target.getWindow().getDecorView());
  }

  public SpeechQuestionActivity_ViewBinding(final SpeechQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.questForAnswerView = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_view, "field 'questForAnswerView'", LinearLayout.class);
    target.questForAnswerField = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_field, "field 'questForAnswerField'", EllipsizeTextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.send_input, "field 'inputView'", EditText.class);
    // A required view fails the binding at once when the id is missing; the message names the
    // method it was meant to call.
    view = Utils.findRequiredView(source, R.id.send_action, "method 'onSendQuestionClick'");
    view2131296961 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not send the same question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.quest_for_answer_cancel, "method 'onCancelAnswerClick'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAnswerClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeechQuestionActivity target = this.target;
    // Checked first so a repeated unbind fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.questForAnswerView = null;
    target.questForAnswerField = null;
    target.inputView = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;

    // The base class is released last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
