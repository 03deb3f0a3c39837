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

    /**
     * Clears the "new" flag on every meeting and emits the updated list.
     */
    Observable<List<Meeting>> setAllMeetingsNotNew();

    Observable<List<UserTime>> getUserTime(int date);

    Observable<Void> addMeeting(int userId, String dateTime, String comment);

    /**
     * newTimeStart and newTimeEnd carry a proposed time when the status change reschedules the
     * meeting.
     */
    Observable<Void> setMeetingStatus(int status, int meetingId, String newTimeStart, String newTimeEnd);

    Observable<Void> saveInterval(String dateTimeStart, String dateTimeEnd, String comment);

    Observable<Void> updateInterval(String dateTimeStart, String dateTimeEnd, String comment, int intervalId);

    Observable<Void> removeInterval(int intervalId);
}
