/*
 * Sorts events by startDate, newest first. setSortOrder can change the order later.
 */
package pro.zensatro.zensatro.support.sorters.event;

import android.content.Context;

import io.realm.Sort;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PastEventDateSorter extends Sorter<Event> {

    public PastEventDateSorter(Context context) {
        super(context, R.string.sorter_event_date, "startDate", Sort.DESCENDING);
    }
}
