/*
 * Holds one interval row: bind shows the start and end times joined by " - " and shows the
 * wrong-time message and error icon only when the interval is flagged. createHolder inflates the
 * row layout, and the adapter attaches its click listener to rootView.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class IntervaltemHolder extends BaseViewHolder {

    /**
     * Package-visible so MeetTimeAdapter can set the click listener on the whole row.
     */
    @BindView(R.id.root_view) LinearLayout rootView;
    @BindView(R.id.interval_time) TextView timeView;
    @BindView(R.id.wrong_time_text_view) TextView wrongTimeTextView;
    @BindView(R.id.error_image_view) ImageView errorImage;

    public IntervaltemHolder(View itemView) {
        super(itemView);
    }

    public void bind(MeetingInterval interval) {
        timeView.setText(interval.getStartTime() + " - " + interval.getEndTime());
        // Both branches set visibility because holders are recycled; a flag of 1 shows the warning
        // and any other value hides it.
        if (interval.getIsWrong() == 1) {
            wrongTimeTextView.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.VISIBLE);
        } else {
            wrongTimeTextView.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
        }
    }

    public static IntervaltemHolder createHolder(ViewGroup parent) {
        return new IntervaltemHolder(generateView(parent, R.layout.item_list_interval_itemr));
    }
}
