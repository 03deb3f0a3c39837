/*
 * Holds a day header row in the interval list. bind parses the header string back into a Date with
 * DateUtils.getDefaultUtcDate and shows it through formatFullDate; createHolder inflates the
 * header layout for the adapter.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class IntervalHeaderHolder extends BaseViewHolder {

    @BindView(R.id.interval_header_date)
    TextView dateView;

    public IntervalHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind(String dateString) {
        Date date = DateUtils.getDefaultUtcDate(dateString);
        // When the string does not parse, the text is left unchanged, so a recycled holder would
        // keep the previous day's text.
        if (date != null) {
            dateView.setText(DateUtils.formatFullDate(date));
        }
    }

    public static IntervalHeaderHolder createHolder(ViewGroup parent) {
        return new IntervalHeaderHolder(generateView(parent, R.layout.item_list_interval_header));
    }
}
