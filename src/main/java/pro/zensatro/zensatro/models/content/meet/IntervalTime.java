/*
 * Plain model of a start time and an end time, both kept as unparsed strings.
 */
package pro.zensatro.zensatro.models.content.meet;

public class IntervalTime {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
