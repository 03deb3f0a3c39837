/*
 * Plain model of one meeting slot: an id, a date, start and end times as strings, and an isWrong
 * int returned as is.
 */
package pro.zensatro.zensatro.models.content.meet;

public class MeetingInterval {

    private int id;
    private String date;
    private String startTime;
    private String endTime;
    private int isWrong;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsWrong() {
        return isWrong;
    }
}
