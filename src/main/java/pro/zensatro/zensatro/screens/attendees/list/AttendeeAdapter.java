/*
 * Holds the attendee rows for a RecyclerView. Each row is bound through AttendeeHolder, and taps
 * on a row or its favorite icon go to one Listener. The whole list is replaced at once by update,
 * which redraws every row. getItemId returns the attendee id, so the owner can turn on stable ids.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class AttendeeAdapter extends BaseAdapter<AttendeeHolder> {

    /**
     * When true, each row's favorite icon is swapped for the choice icon after binding.
     */
    public boolean onlyChoise;

    public interface Listener {
        void onItemClick(Attendee attendee);

        void onFavoriteClick(Attendee attendee, int position);
    }

    private List<Attendee> items = new ArrayList<>();

    private Listener listener;

    /**
     * Stores the given list itself, so later changes to it by the caller show up on the next
     * redraw.
     */
    public void update(List<Attendee> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AttendeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AttendeeHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final AttendeeHolder holder, int position) {
        final Attendee attendee = items.get(position);

        holder.bind(attendee);
        // Must run after bind, because bind sets the star icon and this call overwrites it in
        // choice mode.
        holder.setFavoriteIcon(onlyChoise);

        holder.itemView.setOnClickListener(view -> {
            // The listener stays null until setListener is called, and taps are ignored until
            // then.
            if (listener != null) {
                listener.onItemClick(attendee);
            }
        });

        holder.favoriteIcon.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFavoriteClick(attendee, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
