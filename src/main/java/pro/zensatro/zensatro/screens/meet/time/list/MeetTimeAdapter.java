/*
 * Feeds a RecyclerView with a flat list mixing day header rows and interval rows. setData replaces
 * the list and the click listener together and refreshes every row. getItemViewType marks a row as
 * a header when its date is set and as an interval row otherwise; onCreateViewHolder and
 * onBindViewHolder use that type to pick and fill IntervalHeaderHolder or IntervaltemHolder.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class MeetTimeAdapter extends BaseAdapter<BaseViewHolder> {

    public interface OnIntervalClickListener {
        void onIntervalClick(MeetingInterval interval);
    }

    /**
     * These two values must match between getItemViewType and onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    private List<IntervalAdapterData> intervals = new ArrayList<>();
    private OnIntervalClickListener listener;

    public MeetTimeAdapter() {}

    /**
     * The given list itself is kept, not copied, and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<IntervalAdapterData> intervals, OnIntervalClickListener listener) {
        this.intervals = intervals;
        this.listener = listener;

        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only the two types returned by getItemViewType ever reach here, so the default branch is
        // not taken.
        switch (type) {
            case TYPE_HEADER:
                return IntervalHeaderHolder.createHolder(parent);
            case TYPE_ITEM:
                return IntervaltemHolder.createHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        IntervalAdapterData data = intervals.get(position);

        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((IntervalHeaderHolder) holder).bind(data.getDate());
                break;
            case TYPE_ITEM:
                IntervaltemHolder intervaltemHolder = (IntervaltemHolder) holder;
                intervaltemHolder.bind(data.interval);

                // A new listener is set on every bind and replaces the one left on a recycled row,
                // so a tap reports this position's interval; rows exist only after setData, which
                // also sets the listener.
                intervaltemHolder.rootView.setOnClickListener(view -> listener.onIntervalClick(data.interval));

                break;
        }
    }

    @Override
    public int getItemCount() {
        return intervals.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a row built with a date string and a null interval returns TYPE_HEADER, and
        // one built with a null date returns TYPE_ITEM.
        if (intervals.get(position).date == null) {
            return TYPE_ITEM;
        } else {
            return TYPE_HEADER;
        }
    }
}
