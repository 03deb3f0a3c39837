/*
 * One row of the program list: either a speech or a user meeting, with the other left null. The
 * start time orders the merged list and is null when no merge takes place.
 */
package pro.zensatro.zensatro.screens.program.list;

import java.util.Date;

import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.speech.Speech;

public class SpeechAdapterItem {

    private Date startTime;
    private Speech speech;

    private UserMeeting meeting;

    public SpeechAdapterItem(Date startTime, Speech speech, UserMeeting meeting) {
        this.startTime = startTime;
        this.speech = speech;
        this.meeting = meeting;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Speech getSpeech() {
        return speech;
    }

    public UserMeeting getMeeting() {
        return meeting;
    }
}
