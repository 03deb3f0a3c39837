/*
 * Shows one question row: its text, plus like and answer views whose click handlers the adapter
 * attaches.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SpeechQuestionHolder extends BaseViewHolder {

    @BindView(R.id.question_content) TextView contentView;
    @BindView(R.id.question_like) TextView likeView;
    @BindView(R.id.question_answer) TextView answerView;

    public SpeechQuestionHolder(View itemView) {
        super(itemView);
    }

    public static SpeechQuestionHolder create(ViewGroup parent) {
        // Inflates the row layout against the parent through the base holder's generateView.
        return new SpeechQuestionHolder(generateView(parent, R.layout.item_list_speech_question));
    }

    public void bind(SpeechQuestion question) {
        contentView.setText(question.getContent());
        // The selected state and the label both follow isLiked, so the styling and the text change
        // together on every rebind.
        likeView.setSelected(question.isLiked());
        likeView.setText(question.isLiked() ? R.string.speech_questions_liked : R.string.speech_questions_like);
    }
}
