/*
 * Exercises the meetings repository across two signed-in users: Anna invites Ivan, Ivan answers,
 * and Anna sees the answer. A second test walks one availability interval through add, change and
 * remove. Each switch of user goes through the base class sign-in helpers, and every repository
 * call is blocked on, so each step sees the server state left by the previous one.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.models.content.meet.UserTime;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;

public class MeetingsRepositoryTest extends RepositoryTest {

    private final MeetingsRepository repository = RepositoryProvider.provideMeetingsRepository();

    /**
     * Scans the current user's meetings for the first one whose other party and comment both
     * match. It returns null if nothing matches, so a caller that dereferences the result fails
     * with a NullPointerException instead of an assertion.
     */
    private Meeting meetingWith(int userId, String comment) {
        for (Meeting meeting : repository.getUserMeetings().toBlocking().first()) {
            if (meeting.getMeetingUserId() == userId && comment.equals(meeting.getComment())) {
                return meeting;
            }
        }
        return null;
    }

    @Test
    public void invitationIsSeenAndAccepted() {
        signInAnna();
        // Takes the first free day that user 2 offers and the first time on that day.
        UserTime day = repository.getUserTime(2).toBlocking().first().get(0);
        // The slot string is the date and the time joined by one space, for example a date and
        // "10:00" separated by a space. The same string is later compared with the meeting time
        // Ivan sees.
        String slot = day.getDate() + " " + day.getTime().get(0);
        repository.addMeeting(2, "Кофе в перерыве?", slot).toBlocking().first();

        // From Ivan's side the invite's other party is user 1, which is why meetingWith is called
        // with 1 here and with 2 from Anna's side.
        signInIvan();
        Meeting invite = meetingWith(1, "Кофе в перерыве?");
        // A new invite has status 0. Ivan sets status 1 below, and Anna then reads that 1 back
        // together with Ivan's reply text.
        assertEquals(0, invite.getMeetingStatus());
        assertEquals(slot, invite.getMeetingTime());
        repository.setMeetingStatus(invite.getMeetingId(), 1, "С радостью", null).toBlocking().first();

        signInAnna();
        Meeting accepted = meetingWith(2, "Кофе в перерыве?");
        assertEquals(1, accepted.getMeetingStatus());
        assertEquals("С радостью", accepted.getReply());
        assertNotNull(repository.getMeeting(accepted.getMeetingId()).toBlocking().first());
    }

    /**
     * Returns the first interval whose start time equals the given string, or null when none
     * matches.
     */
    private MeetingInterval interval(String startTime) {
        for (MeetingInterval interval : repository.getMeetingIntervals().toBlocking().first()) {
            if (startTime.equals(interval.getStartTime())) {
                return interval;
            }
        }
        return null;
    }

    @Test
    public void intervalIsAddedChangedAndRemoved() {
        signInAnna();
        // The count is taken before any change so the end of the test can prove the interval was
        // fully removed and nothing else was left behind.
        int count = repository.getMeetingIntervals().toBlocking().first().size();

        repository.saveInterval("2026-10-15", "13:00", "13:40").toBlocking().first();
        MeetingInterval added = interval("13:00");
        assertEquals("13:40", added.getEndTime());
        // Both start and end change, so the lookup that follows searches by the new start time,
        // 13:20. The id stays the one returned for the added interval.
        repository.updateInterval("2026-10-15", "13:20", "14:00", added.getId()).toBlocking().first();
        assertEquals("14:00", interval("13:20").getEndTime());
        repository.removeInterval(added.getId()).toBlocking().first();

        List<MeetingInterval> intervals = repository.getMeetingIntervals().toBlocking().first();
        assertEquals(count, intervals.size());
    }
}
