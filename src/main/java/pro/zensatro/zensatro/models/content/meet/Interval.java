/*
 * Plain model of one date and its list of IntervalTime start and end pairs.
 */
package pro.zensatro.zensatro.models.content.meet;

import java.util.List;

public class Interval {

    private String date;
    private List<IntervalTime> time;

    public String getDate() {
        return date;
    }

    public List<IntervalTime> getTime() {
        return time;
    }
}
