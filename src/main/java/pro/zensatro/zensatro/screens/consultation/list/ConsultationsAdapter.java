/*
 * Lists consultation questions and reports a tapped row to one listener. update swaps in a whole
 * new list and rebinds all rows.
 */
package pro.zensatro.zensatro.screens.consultation.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class ConsultationsAdapter extends BaseAdapter<ConsultationHolder> {

    /**
     * Starts empty, so the list shows no rows before the first update.
     */
    private List<ConsultationQuestion> questions = new ArrayList<>();
    private Listener listener;

    public void update(List<ConsultationQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public ConsultationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ConsultationHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ConsultationHolder holder, int position) {
        ConsultationQuestion question = questions.get(position);
        holder.bind(question);
        // The listener is used without a null check, so setListener must be called before any row
        // can be clicked.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(question));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only code in this package can supply the listener.
     */
    interface Listener {
        void onItemClick(ConsultationQuestion question);
    }
}
