/*
 * One row of the interval list: a header when date is set, otherwise an interval row;
 * MeetTimeAdapter picks the row type from date alone.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import pro.zensatro.zensatro.models.content.meet.MeetingInterval;

public class IntervalAdapterData {

    public String date;
    public MeetingInterval interval;

    public IntervalAdapterData(String date, MeetingInterval interval) {
        this.date = date;
        this.interval = interval;
    }

    public String getDate() {
        return date;
    }

    public MeetingInterval getInterval() {
        return interval;
    }
}
