/*
 * Shows a list of time strings taken from one UserTime, highlights one position with a selected
 * background colour and reports the tapped time to a listener. setData must come before
 * setSelectedTime, because that method reads the time list directly. Each row gets its background
 * at bind time from selectedTimePosition.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.ViewGroup;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.meet.UserTime;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class UserTimeAdapter extends BaseAdapter<UserTimeHolder> {

    private UserTime userTime;
    private OnSpokesmanTimeChangeListener listener;
    /**
     * A value of -1 means no row is selected, since no position equals it.
     */
    private int selectedTimePosition = -1;

    public UserTimeAdapter() {
    }

    public void setData(UserTime userTime) {
        this.userTime = userTime;
    }

    /**
     * Picks the first entry equal to timeStr and refreshes the list. If nothing matches, the old
     * selection stays and no refresh happens. For times [10:00, 10:30] and "10:30", the position
     * becomes 1.
     */
    public void setSelectedTime(String timeStr) {
        for (int i = 0; i < userTime.getTime().size(); i++) {
            if (userTime.getTime().get(i).equals(timeStr)) {
                selectedTimePosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setListener(OnSpokesmanTimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public UserTimeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return UserTimeHolder.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(UserTimeHolder holder, int position) {
        if (userTime != null) {
            String time = userTime.getTime().get(position);
            holder.bind(time);
            // A tap records its position only when a listener is set, and it does not refresh the
            // list, so the highlight moves at the next rebind.
            holder.userTimeView.setOnClickListener(v -> {
                if (listener != null) {
                    selectedTimePosition = position;
                    listener.onSpokesmanTimeChange(time);
                }
            });

            if (position == selectedTimePosition)
                holder.userTimeView.setBackgroundResource(R.color.time_picker_item_color_selected);
            else holder.userTimeView.setBackgroundResource(R.color.time_picker_item_color);
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData supplies a UserTime with a time list, so binding never
        // runs on an empty adapter.
        if (userTime != null && userTime.getTime() != null) {
            return userTime.getTime().size();
        }
        return 0;
    }

    public interface OnSpokesmanTimeChangeListener {
        void onSpokesmanTimeChange(String userTime);
    }
}
