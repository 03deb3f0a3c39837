/*
 * Looks up the three question views in the row by id and assigns them to the holder's fields, then
 * sets them to null on unbind. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechQuestionHolder_ViewBinding implements Unbinder {
  private SpeechQuestionHolder target;

  public SpeechQuestionHolder_ViewBinding(SpeechQuestionHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or the view has another type, so
    // the layout and the holder's fields must match.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'contentView'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.question_like, "field 'likeView'", TextView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.question_answer, "field 'answerView'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeechQuestionHolder target = this.target;
    // Guards against a second unbind, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.likeView = null;
    target.answerView = null;
  }
}
