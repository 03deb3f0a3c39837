/*
 * Lists attendees for choosing one, with BaseAttendeeHolder rows, and passes the tapped attendee
 * to an optional listener. update replaces the list and redraws all rows.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SelectAttendeeAdapter extends BaseAdapter<BaseAttendeeHolder> {

    public interface OnClickListener {
        void onUserClick(Attendee attendee);
    }

    /**
     * Starts empty, so no rows show before the first update.
     */
    private List<Attendee> items = new ArrayList<>();

    private OnClickListener listener;

    public void update(List<Attendee> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseAttendeeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new BaseAttendeeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_attendee_select, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAttendeeHolder holder, int position) {
        Attendee attendee = items.get(position);
        holder.bind(attendee);
        holder.itemView.setOnClickListener(view -> {
            // The listener may be unset; a tap then does nothing.
            if (listener != null) {
                listener.onUserClick(attendee);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The attendee's id is the row id; RecyclerView uses it only when stable ids are enabled.
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
