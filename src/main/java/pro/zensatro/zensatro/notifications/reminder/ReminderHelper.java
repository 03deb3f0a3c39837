/*
 * Schedules and cancels reminder work through WorkManager for speeches, for meetings, and for a
 * one-off prompt to choose meeting times; ReminderWorker shows each reminder when its delay runs
 * out. Each request carries its details as input Data and has two tags: a per-user code built from
 * the current user id and the item id, and a "speech" or "meeting" kind tag that ReminderWorker
 * branches on. Speech reminders are found again by tag when cancelled. Meeting reminders are
 * unique work named by their code, so scheduling again replaces the old one.
 */
package pro.zensatro.zensatro.notifications.reminder;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ReminderCancelledEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ReminderHelper {
    private Context context;

    public ReminderHelper(Context context) {
        this.context = context;
    }

    public void setNotification(Speech speech, int beforeTimeMinutes) {
        // Stored with the request so ReminderWorker can skip a speech reminder set under a
        // different login.
        int userId = AccessManager.getInstance().getCurrentUserId();

        String requestCode = getRequestCode(speech.getId());

        Data.Builder dataBuilder = new Data.Builder()
                                            .putInt(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_ID, speech.getId())
                                            .putString(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_NAME, speech.getName())
                                            .putInt(Extras.ExtrasSpeechReminder.EXTRA_USER_ID, userId)
                .putLong(Extras.ExtrasSpeechReminder.EXTRA_TIME, speech.getStartDate().getTime());

        // Delay is start minus now minus the lead time: a start 60 minutes away with
        // beforeTimeMinutes 15 gives 3,600,000 - 900,000 = 2,700,000 ms, i.e. 45 minutes.
        long timeInWork = speech.getStartDate().getTime() - System.currentTimeMillis();

        timeInWork = timeInWork - beforeTimeMinutes * 60000;

        OneTimeWorkRequest reminderWork =
                new OneTimeWorkRequest.Builder(ReminderWorker.class)
                        .setInitialDelay(timeInWork, TimeUnit.MILLISECONDS)
                        .addTag(requestCode)
                        .addTag("speech")
                        .setInputData(dataBuilder.build())
                        .build();

        // Plain enqueue, so setting the same speech twice queues two requests under one tag;
        // cancelNotification drops every request with that tag.
        WorkManager.getInstance().enqueue(reminderWork);
    }

    /**
     * Adds the current user id to the hash of the decimal id string: for user 5 and speech 12,
     * "12".hashCode() is 49*31+50 = 1569, giving "1574". The same user must be logged in when
     * setting and cancelling, or the tags differ.
     */
    private String getRequestCode(int speechId) {
        int id = AccessManager.getInstance().getCurrentUserId();
        String speechIdStr = Integer.toString(speechId);

        return Integer.toString(id + speechIdStr.hashCode());
    }

    public void cancelNotification(Speech speech) {
        cancelNotification(speech.getId());
    }

    /**
     * Package-private so ReminderWorker can call it with only the stored id. It removes the saved
     * reminder from the speech repository, cancels the tagged work, then posts
     * ReminderCancelledEvent for subscribers.
     */
    void cancelNotification(int id) {
        RepositoryProvider.provideSpeechRepository().removeReminder(id);

        String requestCode = getRequestCode(id);

        WorkManager.getInstance().cancelAllWorkByTag(requestCode);

        EventBus.getDefault().post(new ReminderCancelledEvent(id));
    }

    public void setNotification(UserMeeting userMeeting, int beforeTimeMinutes) {
        Meeting meeting = userMeeting.getMeeting();
        Attendee attendee = userMeeting.getAttendee();

        Date meetingTime = DateUtils.getDefaultUtcDateTime(meeting.getMeetingTime());

        // When the meeting time does not parse, no reminder is scheduled.
        if (meetingTime == null) {
            return;
        }

        Date localMeetingTime = DateUtils.utcToLocal(meetingTime);

        String requestCode = getRequestCodeForMeeting(meeting.getMeetingId());

        Data.Builder dataBuilder = new Data.Builder()
                .putInt(Extras.ExtrasMeetingReminder.EXTRA_MEETING_ID, meeting.getMeetingId())
                .putInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendee.getId())
                .putString(Extras.ExtrasMeetingReminder.EXTRA_MEETING_TEXT, String.format("В %s у вас назначена встреча с %s", DateUtils.formatTime(localMeetingTime), attendee.getName()));


        // Both the delay and the time in the message text come from the converted local time. A
        // delay of zero or less schedules nothing.
        long timeInWork = localMeetingTime.getTime() - System.currentTimeMillis();

        timeInWork = timeInWork - beforeTimeMinutes * 60000;

        if (timeInWork <= 0) {
            return;
        }

        OneTimeWorkRequest reminderWork =
                new OneTimeWorkRequest.Builder(ReminderWorker.class)
                        .setInitialDelay(timeInWork, TimeUnit.MILLISECONDS)
                        .addTag(requestCode)
                        .addTag("meeting")
                        .setInputData(dataBuilder.build())
                        .build();

        // One reminder per meeting: setting it again replaces the queued one.
        WorkManager.getInstance().enqueueUniqueWork(requestCode, ExistingWorkPolicy.REPLACE, reminderWork);
    }

    /**
     * Cancels by the unique work name used when scheduling; it does not touch a repository and
     * posts no event.
     */
    public void cancelNotification(Meeting meeting) {
        WorkManager.getInstance().cancelUniqueWork(getRequestCodeForMeeting(meeting.getMeetingId()));
    }

    /**
     * Meeting id -1 sends ReminderWorker to its meeting-time prompt branch. The work has no unique
     * name, so each call queues another prompt.
     */
    public void setNotificationForMeetingTime(int delayMinutes) {
        Data.Builder dataBuilder = new Data.Builder()
                .putInt(Extras.ExtrasMeetingReminder.EXTRA_MEETING_ID, -1)
                .putString(Extras.ExtrasMeetingReminder.EXTRA_MEETING_TEXT, "Укажите удобное вам время для встреч с гостями мероприятия");


        OneTimeWorkRequest reminderWork =
                new OneTimeWorkRequest.Builder(ReminderWorker.class)
                        .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                        .addTag("SET_MEETING_TIME")
                        .addTag("meeting")
                        .setInputData(dataBuilder.build())
                        .build();

        WorkManager.getInstance().enqueue(reminderWork);
    }

    /**
     * Same sum as getRequestCode plus a " meeting" suffix, which keeps these names apart from
     * speech tags: user 5 and meeting 12 give "1574 meeting".
     */
    private String getRequestCodeForMeeting(int meetingId) {
        int id = AccessManager.getInstance().getCurrentUserId();
        String meetingIdStr = Integer.toString(meetingId);

        return Integer.toString(id + meetingIdStr.hashCode()) + " meeting";
    }
}
