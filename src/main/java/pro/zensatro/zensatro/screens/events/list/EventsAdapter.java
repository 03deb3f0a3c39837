/*
 * A RecyclerView adapter over events with two row types. In upcoming mode, pinned events get a
 * PinnedEventHolder and the rest get an EventHolder; in past mode every row is an EventHolder.
 * update() swaps the list and the mode together and redraws the whole list. A click on any row
 * passes the event at that position to the listener, and item ids are the event ids.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class EventsAdapter extends BaseAdapter<BaseViewHolder> {

    private final int EVENT_PINNED = 1;
    private final int EVENT_NOT_PINNED = 0;

    private List<Event> items;
    private boolean isUpcoming;
    private OnClickListener listener;

    public EventsAdapter() {
        items = new ArrayList<>();
    }

    public void update(List<Event> items, boolean isUpcoming) {
        // The list is kept by reference, so the caller must not change it afterwards.
        this.items = items;
        this.isUpcoming = isUpcoming;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EVENT_PINNED) {
            return PinnedEventHolder.create(parent);
        }
        return EventHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Pinned holders get no event data, only their layout.
        if (getItemViewType(position) == EVENT_NOT_PINNED) {
            ((EventHolder) holder).bind(items.get(position));
        }
        holder.itemView.setOnClickListener(view -> {
            // The listener is read at click time, so one set after binding still gets the click.
            if (listener == null)
                return;
            listener.onEventClick(items.get(position));
        });
    }

    @Override
    public long getItemId(int position) {
        // Stable ids need distinct event ids, because the fragment turns stable ids on.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Past mode never yields the pinned type, even for events that are pinned.
        if (!isUpcoming)
            return EVENT_NOT_PINNED;

        if (items.get(position).isPinned()) {
            return EVENT_PINNED;
        } else {
            return EVENT_NOT_PINNED;
        }
    }

    interface OnClickListener {
        void onEventClick(Event event);
    }
}
