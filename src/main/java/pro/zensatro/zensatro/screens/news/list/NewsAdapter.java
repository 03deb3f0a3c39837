/*
 * Feeds a list of News items to a RecyclerView, creating NewsHolder rows, binding each item and
 * passing row taps to an optional Listener.
 */
package pro.zensatro.zensatro.screens.news.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class NewsAdapter extends BaseAdapter<NewsHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<News> news = new ArrayList<>();
    private Listener listener;

    public void setData(List<News> news) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.news = news;
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NewsHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        holder.bind(news.get(position));
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored; the listener is read at tap time, so one set
            // later still takes effect.
            if (listener != null) {
                listener.onItemClick(news.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onItemClick(News article);
    }
}
