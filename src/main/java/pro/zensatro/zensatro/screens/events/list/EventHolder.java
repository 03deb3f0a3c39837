/*
 * Holds one event row in a list: create inflates it from item_list_event, and bind fills in the
 * name, dates, city and icon. formatDates is static, and EventActivity also uses it for its date
 * line.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class EventHolder extends BaseViewHolder {

    @BindView(R.id.event_icon)
    ImageView eventIcon;
    @BindView(R.id.event_name)
    TextView eventName;
    @BindView(R.id.event_date)
    TextView eventDate;
    @BindView(R.id.event_city)
    TextView eventCity;

    public EventHolder(View itemView) {
        super(itemView);
    }

    public void bind(Event event) {
        eventName.setText(event.getName());
        eventDate.setText(formatDates(event));
        eventCity.setText(event.getCity());
        // Glide shows the events placeholder while the icon loads.
        Glide.with(getContext())
                .load(event.getIcon())
                .placeholder(R.drawable.placeholder_events)
                .into(eventIcon);
    }

    /**
     * One date for a one-day event, otherwise the first and the last day.
     */
    public static String formatDates(Event event) {
        String start = DateUtils.formatDate(event.getStartDate());
        String end = DateUtils.formatDate(event.getEndDate());
        // For example, if both dates format to "A" the result is "A"; for "A" and "B" it is "A –
        // B".
        return start.equals(end) ? start : start + " – " + end;
    }

    public static EventHolder create(ViewGroup parent) {
        // The row view comes from the base class's generateView with this layout.
        return new EventHolder(generateView(parent, R.layout.item_list_event));
    }
}
