package pro.zensatro.zensatro.screens.meet.list;

import java.util.List;

import pro.zensatro.zensatro.models.content.meet.UserMeeting;

/**
 * One expandable group of the meetings list: its title and its rows (meetings and date headers).
 */
public class MeetingListGroup {

    private String title;
    private List<UserMeeting> userMeetings;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserMeeting> getUserMeetings() {
        return userMeetings;
    }

    public void setUserMeetings(List<UserMeeting> userMeetings) {
        this.userMeetings = userMeetings;
    }
}
