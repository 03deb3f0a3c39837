/*
 * Shows tweets in compact form in a RecyclerView and passes a row tap, with its tweet, to the
 * listener. update replaces the list and redraws every row.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Tweet;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class TweetsAdapter extends BaseAdapter<TweetHolder> {

    private List<Tweet> tweets = new ArrayList<>();
    private Listener listener;

    public void update(List<Tweet> tweets) {
        // Keeps the caller's list object as is, and redraws every row.
        this.tweets = tweets;
        notifyDataSetChanged();
    }

    @Override
    public TweetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TweetHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(TweetHolder holder, int position) {
        Tweet tweet = tweets.get(position);
        // false hides the share button in list rows.
        holder.bind(tweet, false);
        // The handler calls the listener without a null check, so setListener must be called
        // before any row is tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(tweet));
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Tweet tweet);
    }
}
