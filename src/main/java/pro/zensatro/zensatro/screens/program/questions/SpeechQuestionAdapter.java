/*
 * Holds a speech's questions for a RecyclerView and passes taps on a question's like and answer
 * views to a single listener. update replaces the whole list and redraws every row. Item ids are
 * the question ids.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechQuestionAdapter extends BaseAdapter<SpeechQuestionHolder> {

    /**
     * Starts empty, so the adapter shows nothing until update is called.
     */
    private List<SpeechQuestion> questions = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public void update(List<SpeechQuestion> questions) {
        // Keeps the caller's list object itself, so changes the caller makes later appear on the
        // next bind.
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * 0 when the question is not in the list.
     */
    public int getItemPosition(int id) {
        // Linear scan by id: for ids [7, 9, 12], id 9 gives 1, and an unknown id falls through to
        // 0.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public SpeechQuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeechQuestionHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeechQuestionHolder holder, int position) {
        SpeechQuestion question = questions.get(position);
        holder.bind(question);
        // Click handlers are reset on every bind, so a recycled holder acts on the question it now
        // shows, captured at bind time.
        holder.likeView.setOnClickListener(v -> {
            // A tap is ignored while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onLikeClick(question);
            }
        });
        holder.answerView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onAnswerBtnClick(question);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The question id doubles as the RecyclerView item id for each position.
        return questions.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onLikeClick(SpeechQuestion speechQuestion);

        void onAnswerBtnClick(SpeechQuestion question);
    }
}
