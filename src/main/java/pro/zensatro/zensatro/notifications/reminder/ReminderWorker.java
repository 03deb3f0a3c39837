/*
 * Runs when a reminder queued by ReminderHelper comes due and shows it either as a dialog over the
 * current screen or as a system notification. It branches on the request's tags and input Data.
 * "speech" requests run only when their stored user id equals the current one. "meeting" requests
 * split on whether the meeting id is positive (a specific meeting) or not (the prompt to pick
 * meeting times). In each branch, a non-null current activity gets a MaterialDialog; otherwise a
 * notification is posted whose tap opens MainActivity with extras naming what to open.
 */
package pro.zensatro.zensatro.notifications.reminder;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.afollestad.materialdialogs.MaterialDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.meet.invite.UserInviteActivity;
import pro.zensatro.zensatro.screens.meet.time.MeetTimeActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class ReminderWorker extends Worker {
    public static final String PUSH_TYPE_REMINDER = "reminder";
    public static final String PUSH_TYPE_MEETING_TIMES = "meeting_times";

    public ReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        int currentUserId = AccessManager.getInstance().getCurrentUserId();
        // Meeting requests never store a user id, so this reads the default 0 for them; only the
        // speech branch compares it.
        int taskUserId = getInputData().getInt(Extras.ExtrasSpeechReminder.EXTRA_USER_ID, 0);

        Context context = getApplicationContext();

        Activity currentActivity = zensaTroApp.getCurrentActivity();

        // A non-null activity from zensaTroApp is taken as the app being in the foreground, which
        // picks a dialog over a system notification.
        boolean hasVisibleActivity = (currentActivity != null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The speech and meeting blocks are independent checks rather than else-if; ReminderHelper
        // gives each request only one of the two kind tags.
        if (taskUserId == currentUserId && getTags().contains("speech")) {
            int speechId = getInputData().getInt(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_ID, 0);
            String speechName = getInputData().getString(Extras.ExtrasSpeechReminder.EXTRA_SPEECH_NAME);
            // The start time is formatted from the stored epoch milliseconds, defaulting to 0 when
            // the key is absent.
            String startTime = DateUtils.formatSpeechNotificationTime(getInputData().getLong(Extras.ExtrasSpeechReminder.EXTRA_TIME, 0));

            // Runs before anything is shown. It clears the stored reminder and posts
            // ReminderCancelledEvent, so listeners see the reminder as spent whichever way it is
            // displayed.
            new ReminderHelper(context).cancelNotification(speechId);

            if (hasVisibleActivity) {
                //покажем диалоговое окно

                currentActivity.runOnUiThread(() -> new MaterialDialog.Builder(currentActivity)
                        .title(R.string.app_name)
                        .content(context.getString(R.string.notification_speech_content, startTime, speechName))
                        .positiveText(R.string.dialog_ok)
                        .negativeText(R.string.notification_speech_open)
                        .onNegative((dialog, which) -> {
                            SpeechActivity.startActivity(currentActivity, speechId);
                        })
                        .build()
                        .show());
            } else {
                //покажем нотификейшн
                Intent speechIntent = new Intent(context, MainActivity.class);

                // The push type and speech id travel as extras on an intent to MainActivity, which
                // is left to route the tap.
                Bundle extras = new Bundle();
                extras.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, PUSH_TYPE_REMINDER);
                extras.putInt(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, speechId);

                speechIntent.putExtras(extras);

                // Request code 0 and the same target component are shared by every PendingIntent
                // this worker makes. Extras are not part of intent matching, so
                // FLAG_UPDATE_CURRENT replaces an earlier pending intent's extras with these.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, speechIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Notification channels exist only from API 26. Creating a channel whose id
                // already exists leaves its user-set importance and alert settings unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                            "PUSH Уведомления",
                            NotificationManager.IMPORTANCE_HIGH);

                    channel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
                    channel.enableLights(true);
                    channel.setLightColor(ContextCompat.getColor(context, R.color.push_color));
                    channel.enableVibration(true);
                    // The array alternates wait and vibrate durations in milliseconds, starting
                    // with a 100 ms wait.
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    channel.setShowBadge(false);

                    manager.createNotificationChannel(channel);
                }

                // The builder's channel id is the same resource string as the channel created
                // above, so the notification lands on that channel.
                NotificationCompat.Builder notification = new NotificationCompat
                        .Builder(context, context.getString(R.string.default_notification_channel_id));
                notification.setSmallIcon(R.drawable.ic_push);
                notification.setColorized(true);
                notification.setColor(ContextCompat.getColor(context, R.color.push_color));
                notification.setContentTitle(context.getString(R.string.app_name));
                notification.setContentText(context.getString(R.string.notification_speech_content, startTime, speechName));
                notification.setContentIntent(contentIntent);
                notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                notification.setWhen(System.currentTimeMillis());
                notification.setAutoCancel(true);

                // Id 0 is used for every notification this worker posts, so a new one replaces any
                // still shown.
                manager.notify(0, notification.build());
            }
        }

        // Requests from both setNotification(UserMeeting, int) and setNotificationForMeetingTime
        // carry this tag.
        if (getTags().contains("meeting")) {
            int meetingId = getInputData().getInt(Extras.ExtrasMeetingReminder.EXTRA_MEETING_ID, 0);

            String meetingText = getInputData().getString(Extras.ExtrasMeetingReminder.EXTRA_MEETING_TEXT);

            // A positive id means a specific meeting. The -1 from setNotificationForMeetingTime,
            // or a missing key read as 0, takes the meeting-time prompt branch instead.
            if (meetingId > 0) {
                int attendeeId = getInputData().getInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);

                if (hasVisibleActivity) {
                    //покажем диалоговое окно
                    currentActivity.runOnUiThread(() -> new MaterialDialog.Builder(currentActivity)
                            .title(R.string.app_name)
                            .content(meetingText)
                            .positiveText(R.string.dialog_ok)
                            .negativeText(R.string.notification_speech_open)
                            .onNegative((dialog, which) -> {
                                // Opens the invite screen for the stored meeting and attendee; the
                                // message text was already built by ReminderHelper.
                                UserInviteActivity.startActivity(currentActivity, meetingId, attendeeId);
                            })
                            .build()
                            .show());
                } else {
                    //покажем нотификейшн
                    Intent meetingIntent = new Intent(context, MainActivity.class);

                    Bundle extras = new Bundle();
                    // Reuses the speech reminder push type but carries the attendee and meeting
                    // ids in place of a speech id.
                    extras.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, PUSH_TYPE_REMINDER);
                    extras.putInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendeeId);
                    extras.putInt(Extras.ExtrasPush.EXTRA_PUSH_MEETING_ID, meetingId);

                    meetingIntent.putExtras(extras);

                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, meetingIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                                "PUSH Уведомления",
                                NotificationManager.IMPORTANCE_HIGH);

                        channel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
                        channel.enableLights(true);
                        channel.setLightColor(ContextCompat.getColor(context, R.color.push_color));
                        channel.enableVibration(true);
                        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        channel.setShowBadge(false);

                        manager.createNotificationChannel(channel);
                    }

                    NotificationCompat.Builder notification = new NotificationCompat
                            .Builder(context, context.getString(R.string.default_notification_channel_id));
                    notification.setSmallIcon(R.drawable.ic_push);
                    notification.setColorized(true);
                    notification.setColor(ContextCompat.getColor(context, R.color.push_color));
                    notification.setContentTitle(context.getString(R.string.app_name));
                    notification.setContentText(meetingText);
                    notification.setContentIntent(contentIntent);
                    notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    notification.setWhen(System.currentTimeMillis());
                    notification.setAutoCancel(true);

                    manager.notify(0, notification.build());
                }
            } else {
                if (hasVisibleActivity) {
                    //покажем диалоговое окно
                    currentActivity.runOnUiThread(() -> new MaterialDialog.Builder(currentActivity)
                            .title(R.string.app_name)
                            .content(meetingText)
                            .positiveText(R.string.dialog_ok)
                            .negativeText(R.string.notification_speech_open)
                            .onNegative((dialog, which) -> {
                                // The prompt dialog's open button leads to the screen for choosing
                                // meeting times.
                                MeetTimeActivity.startActivity(currentActivity);
                            })
                            .build()
                            .show());
                } else {
                    Intent meetingTimesIntent = new Intent(context, MainActivity.class);

                    Bundle extras = new Bundle();
                    // Only the push type is sent, as this prompt has no meeting or attendee to
                    // open.
                    extras.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, PUSH_TYPE_MEETING_TIMES);

                    meetingTimesIntent.putExtras(extras);

                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, meetingTimesIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                                "PUSH Уведомления",
                                NotificationManager.IMPORTANCE_HIGH);

                        channel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
                        channel.enableLights(true);
                        channel.setLightColor(ContextCompat.getColor(context, R.color.push_color));
                        channel.enableVibration(true);
                        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        channel.setShowBadge(false);

                        manager.createNotificationChannel(channel);
                    }

                    NotificationCompat.Builder notification = new NotificationCompat
                            .Builder(context, context.getString(R.string.default_notification_channel_id));
                    notification.setSmallIcon(R.drawable.ic_push);
                    notification.setColorized(true);
                    notification.setColor(ContextCompat.getColor(context, R.color.push_color));
                    notification.setContentTitle(context.getString(R.string.app_name));
                    notification.setContentText(meetingText);
                    notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    notification.setWhen(System.currentTimeMillis());
                    notification.setContentIntent(contentIntent);
                    notification.setAutoCancel(true);

                    manager.notify(0, notification.build());
                }
            }
        }

        // Success is returned on every path, including when no branch showed anything, so
        // WorkManager never retries the request.
        return Result.success();
    }
}
