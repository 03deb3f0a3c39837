/*
 * Plain model of a date and the list of time strings given for it.
 */
package pro.zensatro.zensatro.models.content.meet;

import java.util.List;

public class UserTime {

    private String date;
    private List<String> time;

    public String getDate() {
        return date;
    }

    public List<String> getTime() {
        return time;
    }
}
