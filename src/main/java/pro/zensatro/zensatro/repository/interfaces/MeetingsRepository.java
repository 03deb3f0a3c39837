/*
 * Declares the meeting operations, each returned as an RxJava Observable. It covers reading a
 * user's meetings, the new-meeting count, meeting and user time intervals, and one user's
 * available time. It also covers creating a meeting, changing its status, and saving, updating or
 * removing intervals given as date and time strings.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.meet.Interval;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.models.content.meet.UserTime;

import rx.Observable;

public interface MeetingsRepository {
    Observable<List<Meeting>> getUserMeetings();

    Observable<List<Meeting>> getLocalUserMeetings();

    Observable<Integer> getNewMeetingsCount();

    Observable<List<MeetingInterval>> getMeetingIntervals();

    Observable<List<Interval>> getUserIntervals();

    Observable<Meeting> getMeeting(int id);

    Observable<List<Meeting>> setAllMeetingsNotNew();

    Observable<List<UserTime>> getUserTime(int userId);

    Observable<Void> addMeeting(int userId, String comment, String meetingTime);

    /**
     * message and meetingTime are optional: a reply to the meeting, and a proposed time when the
     * status change reschedules it.
     */
    Observable<Void> setMeetingStatus(int meetingId, int meetingStatus, String message, String meetingTime);

    Observable<Void> saveInterval(String date, String startTime, String endTime);

    /**
     * Takes the same date and time strings as saveInterval, plus the id of the interval to change.
     */
    Observable<Void> updateInterval(String date, String startTime, String endTime, int intervalId);

    Observable<Void> removeInterval(int intervalId);
}
