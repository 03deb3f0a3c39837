/*
 * One row of a meeting list: either a meeting with its attendee, or a day header that holds only a
 * date string.
 */
package pro.zensatro.zensatro.models.content.meet;

import pro.zensatro.zensatro.models.content.users.Attendee;

public class UserMeeting {

    private Meeting meeting;
    private Attendee attendee;
    private String date; // заголовок дня в списке: meeting и attendee тогда null

    /**
     * The two-argument form builds a meeting row with a null date; a null date is what separates
     * such rows from day headers.
     */
    public UserMeeting(Meeting meeting, Attendee attendee) {
        this(meeting, attendee, null);
    }

    public UserMeeting(Meeting meeting, Attendee attendee, String date) {
        this.meeting = meeting;
        this.attendee = attendee;
        this.date = date;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public Attendee getAttendee() {
        return attendee;
    }

    public String getDate() {
        return date;
    }
}
