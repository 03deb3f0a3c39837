/*
 * Binds and clears the question and answer text views of ConsultationHolder for Butter Knife. Both
 * are required, so the source, whether an inflated row or the question screen's container, must
 * hold a TextView with each id or construction throws. Unbind works only once.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class ConsultationHolder_ViewBinding implements Unbinder {
    private ConsultationHolder target;

    public ConsultationHolder_ViewBinding(ConsultationHolder target, View source) {
        this.target = target;

        target.questionView = Utils.findRequiredViewAsType(source, R.id.consultation_question, "field 'questionView'", TextView.class);
        target.answerView = Utils.findRequiredViewAsType(source, R.id.consultation_answer, "field 'answerView'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsultationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionView = null;
        target.answerView = null;
    }
}
