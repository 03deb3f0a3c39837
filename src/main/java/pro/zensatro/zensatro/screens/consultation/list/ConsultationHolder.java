/*
 * Shows a consultation question and its answer in two text views. The list adapter creates it from
 * an inflated row through create, while the single-question screen builds it directly on its own
 * container. Any view holding both ids can host it.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/**
 * A consultation question with its answer, in the list and on the question's own screen.
 */
public class ConsultationHolder extends BaseViewHolder {

    @BindView(R.id.consultation_question) TextView questionView;
    @BindView(R.id.consultation_answer) TextView answerView;

    public ConsultationHolder(View itemView) {
        super(itemView);
    }

    public static ConsultationHolder create(ViewGroup parent) {
        return new ConsultationHolder(generateView(parent, R.layout.item_list_consultation));
    }

    /**
     * Sets both texts; the holder keeps no reference to the question.
     */
    public void bind(ConsultationQuestion question) {
        questionView.setText(question.getQuestion());
        answerView.setText(question.getAnswer());
    }
}
