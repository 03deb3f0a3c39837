/*
 * Turns Firebase data messages into an in-app top snackbar when an activity is current, or into a
 * system notification that opens MainActivity with the push data as extras. onMessageReceived
 * reads the type, title, message and event id, and drops pushes for any event other than the
 * current one. It then maps the type to a numeric key and runs that key's branch. Branches may
 * refresh repository data first (adverts, consultations, the meeting list, chat attendee and
 * messages), and the invite branch can reschedule a meeting reminder. Each snackbar is built by
 * getBaseSnackBar plus a simple or chat decoration, plays the default notification sound, and
 * starts the target screen when tapped.
 */
package pro.zensatro.zensatro.notifications.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiError;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ConsultationsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.notifications.reminder.ReminderWorker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.ads.AdvertActivity;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * Built from the runtime class name, giving "TAG_MYFCMLISTENERSERVICE" here; log writes under
     * it.
     */
    protected final String TAG = "TAG_" + getClass().getSimpleName().toUpperCase();

    /**
     * Keys of the push data map; each branch below reads only the ids its type needs.
     */
    private static final String CONTENT_PUSH_TYPE = "push_type";
    private static final String CONTENT_TITLE = "title";
    private static final String CONTENT_MESSAGE = "message";
    private static final String CONTENT_EVENT_ID = "event_id";
    private static final String CONTENT_CHATMATE_ID = "chatmate";
    private static final String CONTENT_GROUP_ID = "group_id";
    private static final String CONTENT_INVITE_ID = "meeting_id";
    private static final String CONTENT_NEWS_ID = "news_id";
    private static final String CONTENT_CONSULTATION_ID = "consult_id";
    private final String CONTENT_QUESTION_ID = "question_id";
    private final String CONTENT_SPEECH_ID = "speech_id";
    private static final String CONTENT_ADVERT_ID = "advert_id";

    /**
     * Values of the "push_type" entry matched in onMessageReceived. The same string is passed on
     * as EXTRA_PUSH_TYPE for every type except the invite.
     */
    public static final String PUSH_TYPE_CHAT = "chat";
    public static final String PUSH_TYPE_INVITE = "meetingInvite";
    public static final String PUSH_TYPE_NEWS = "news";
    public static final String PUSH_TYPE_CONSULTATION = "consult";
    public static final String PUSH_TYPE_ANSWER = "answer";
    public static final String PUSH_TYPE_ADVERT = "advert";

    /**
     * Firebase calls this off the main thread, so the blocking reads in the invite branch and the
     * Glide get in getChatSnackBar wait here without holding the UI thread.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();

        Map<String, String> data = remoteMessage.getData();

        // type, title and event_id must be present: get returns null for a missing key and
        // toString then throws, ending the handler. Only message falls back to an empty string.
        String type = data.get(CONTENT_PUSH_TYPE).toString();
        String title = data.get(CONTENT_TITLE).toString();
        String message = data.get(CONTENT_MESSAGE) != null ? data.get(CONTENT_MESSAGE).toString() : "";

        // The event id must be a decimal integer string, for example "12" gives 12; anything else
        // throws NumberFormatException.
        int eventId = Integer.parseInt(data.get(CONTENT_EVENT_ID).toString());

        // A type that StringUtils.isEmpty reports as empty stops here, before any repository call.
        if (StringUtils.isEmpty(type))
            return;

        // A push for another event is ignored; for example, event 7 arriving while AccessManager
        // holds 5 shows nothing.
        if (AccessManager.getInstance().getCurrentEventId() != eventId)
            return;

        // A non-null current activity selects the snackbar path and null selects the system
        // notification; each branch below tests this flag.
        Activity lastActivity = zensaTroApp.getCurrentActivity();
        boolean isAppRunning = lastActivity != null;

        // The type string becomes a small key so the second switch can branch on it; for example
        // "meetingInvite" gives 3. Any unknown type gives -1, which no case below matches, so the
        // push is dropped.
        int key = 0;
        switch (type) {
            case PUSH_TYPE_CHAT:
                key = 4;
                break;
            case PUSH_TYPE_INVITE:
                key = 3;
                break;
            case PUSH_TYPE_NEWS:
                key = 1;
                break;
            case PUSH_TYPE_CONSULTATION:
                key = 2;
                break;
            case PUSH_TYPE_ADVERT:
                key = 0;
                break;
            case PUSH_TYPE_ANSWER:
                key = 5;
                break;
            default:
                key = -1;
                break;
        }

        switch (key) {
            // Adverts are shown only when the event has them enabled. Otherwise the advert id is
            // never parsed and nothing is shown.
            case 0:
                if (!hasAdverts(eventId))
                    break;

                int advertId = Integer.parseInt(data.get(CONTENT_ADVERT_ID).toString());
                // The snackbar or notification is produced inside the success callback, so a
                // failed advert load shows nothing and goes to handleError instead.
                RepositoryProvider.provideAdvertRepository().load(eventId, 1)
                        .subscribe((r) -> {
                            if (isAppRunning) {
                                showAdvertSnackBar(lastActivity, title, message, advertId);
                            } else {
                                Bundle params = new Bundle();
                                params.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, type);
                                params.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
                                params.putInt(Extras.ExtrasPush.EXTRA_PUSH_ADVERT_ID, advertId);
                                showNotification(params, title, message);
                            }
                        }, (e) -> {
                            // Only an ApiError outcome reaches the user, as a toast.
                            handleError(e);
                        })
                        .unsubscribe();

                break;
            case 1:
                // News always goes to the system notification, even while the app is running. Its
                // bundle carries the type and news id but no event id.
                int newsId = Integer.parseInt(data.get(CONTENT_NEWS_ID).toString());

                Bundle params = new Bundle();
                params.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, type);
                params.putInt(Extras.ExtrasPush.EXTRA_PUSH_NEWS_ID, newsId);
                showNotification(params, title, message);
                break;
            case 2:
                int consultationId = Integer.parseInt(data.get(CONTENT_CONSULTATION_ID).toString());

                // The consultations reload ignores its own result and errors.
                RepositoryProvider.provideConsultationRepository().load(eventId)
                        .subscribe((r) -> {
                        }, (e) -> {
                        })
                        .unsubscribe();
                // Posted right after subscribe returns, without checking the load outcome, so
                // listeners hear of the push even when the reload fails.
                EventBus.getDefault().post(new ConsultationsLoadedEvent());

                if (isAppRunning) {
                    showConsultationSnackBar(lastActivity, title, message, consultationId);
                } else {
                    Bundle p = new Bundle();
                    p.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, type);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_CONSULTATION_ID, consultationId);
                    showNotification(p, title, message);
                }

                break;
            case 3:
                // meeting_id is required only for invites.
                int meetingId = Integer.parseInt(data.get(CONTENT_INVITE_ID).toString());

                // This blocks on the user's meeting list first, so the single meeting read next
                // comes from refreshed data (from the cache when the refresh fails).
                RepositoryProvider.provideMeetingsRepository().getUserMeetings()
                        .onErrorReturn(e -> null)
                        .toBlocking()
                        .first();

                // Blocks until the repository emits the meeting. A null meeting shows nothing at
                // all, and the bundle created next stays unused.
                Meeting meeting = RepositoryProvider.provideMeetingsRepository()
                        .getMeeting(meetingId)
                        .toBlocking()
                        .first();

                Bundle b = new Bundle();
                if (meeting != null) {
                    Attendee cachedAttendee = RepositoryProvider.provideAttendeeRepository()
                            .getCachedObject(meeting.getMeetingUserId())
                            .toBlocking()
                            .first();

                    //нужно пересоздать будильник нотификации, так как произошли изменения во встрече
                    if (meeting.getMeetingStatus() == 1 && cachedAttendee != null) {
                        // Pairs the refreshed meeting with the cached attendee; the 10 passed to
                        // setNotification is interpreted by ReminderHelper.
                        UserMeeting userMeeting = new UserMeeting(meeting, cachedAttendee);
                        new ReminderHelper(getApplicationContext()).setNotification(userMeeting, 10);
                    }

                    // The opened screen receives ReminderWorker's reminder type rather than
                    // PUSH_TYPE_INVITE, and neither the type string nor the event id goes into
                    // this bundle.
                    b.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, ReminderWorker.PUSH_TYPE_REMINDER);
                    // The meeting names the attendee, so an attendee not yet cached still gets the
                    // invite.
                    b.putInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, meeting.getMeetingUserId());
                    b.putInt(Extras.ExtrasPush.EXTRA_PUSH_MEETING_ID, meetingId);

                    // The same bundle feeds both paths: openInvite and showNotification each start
                    // MainActivity with these extras and the same CLEAR_TOP | SINGLE_TOP flags.
                    if (isAppRunning) {
                        showInviteSnackBar(lastActivity, b, title, message);
                    } else {
                        showNotification(b, title, message);
                    }
                }
                break;
            case 4:
                // chatmate is required. group_id is optional and stays null when absent, and that
                // null is carried into the snackbar and the notification bundle.
                int chatmateId = Integer.parseInt(data.get(CONTENT_CHATMATE_ID).toString());
                String groupId = data.get(CONTENT_GROUP_ID) != null ? data.get(CONTENT_GROUP_ID).toString() : null;
                AttendeeRepository attendeeRepository = RepositoryProvider.provideAttendeeRepository();

                ChatRepository chatRepository = RepositoryProvider.provideChatRepository();

                // The chatmate is loaded only when hasAttendee reports it absent. showChatSnackBar
                // later reads it with getCachedObjectSync and falls back to a placeholder icon
                // when that returns null.
                if (!attendeeRepository.hasAttendee(chatmateId)) {
                    attendeeRepository.load(eventId, chatmateId)
                            .subscribe((r) -> {
                            }, (e) -> {
                            })
                            .unsubscribe();
                }

                if (isAppRunning) {
                    // While ChatRoomActivity is current, the chat push neither reloads messages
                    // nor shows a snackbar. Messages are reloaded only on this running-app path,
                    // not before a system notification.
                    if (!(lastActivity instanceof ChatRoomActivity)) {

                        chatRepository.loadMessages(eventId, chatmateId, groupId).subscribe((r) -> {
                        }, (e) -> {
                        }).unsubscribe();

                        showChatSnackBar(lastActivity, title, message, chatmateId, groupId);
                    }
                } else {
                    Bundle p = new Bundle();
                    p.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, type);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, eventId);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_CHATMATE_ID, chatmateId);
                    // putString stores a null groupId as is, so the opened screen may receive a
                    // null group id.
                    p.putString(Extras.ExtrasPush.EXTRA_PUSH_GROUP_ID, groupId);
                    showNotification(p, title, message);
                }
                break;
            case 5:
                // Both ids must be numeric strings. The push title is replaced by the
                // speech_questions_push resource text on both paths.
                int questionId = Integer.parseInt(data.get(CONTENT_QUESTION_ID).toString());
                int speechId = Integer.parseInt(data.get(CONTENT_SPEECH_ID).toString());
                String answerTitle = getString(R.string.speech_questions_push);

                if (isAppRunning) {
                    // Suppressed while SpeechQuestionActivity is current; nothing else happens for
                    // the push in that case.
                    if (!(lastActivity instanceof SpeechQuestionActivity))
                        showQuestionSnackBar(lastActivity, answerTitle, message, speechId, questionId);
                } else {
                    Bundle p = new Bundle();
                    p.putString(Extras.ExtrasPush.EXTRA_PUSH_TYPE, type);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_SPEECH_ID, speechId);
                    p.putInt(Extras.ExtrasPush.EXTRA_PUSH_QUESTION_ID, questionId);
                    showNotification(p, answerTitle, message);
                }
                break;
        }

    }

    /**
     * Only ApiError instances are reported; any other throwable is dropped without a message.
     */
    public void handleError(Throwable e, Class... utilities) {
        if (e instanceof ApiError)
            handleApiError((ApiError) e);
    }

    public void handleApiError(ApiError e) {
        // Codes 1000 and 2003 are skipped. Any other code shows its description as a short toast
        // and writes it to the debug log.
        if (e.getCode() != 1000 && e.getCode() != 2003) {
            String error = e.getDescription();
            showToast(error);
            log(error);
        }
    }

    public void showToast(int resourceId) {
        showToast(getString(resourceId));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT and notification id 0 mean every push replaces the
     * previous notification. The single PendingIntent then carries the newest push's extras.
     */
    private void showNotification(Bundle params, String title, String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(params);
        // If MainActivity is already in the task, the activities above it are cleared and the
        // existing instance receives the intent through onNewIntent instead of a new one being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // updates only its name and description, so the light, vibration and importance set the
        // first time stay in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), "PUSH Уведомления", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Канал доставки уведомлений с сервера (Чат, Объявления)");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(this, R.color.push_color));
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds: wait 100, vibrate
            // 200, wait 300, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, getNotification(pendingIntent, title, message));
    }

    /**
     * Uses the same channel id created in showNotification. setSound takes effect only below API
     * 26, where channels do not control sound, and auto-cancel removes the notification when it is
     * tapped.
     */
    private Notification getNotification(PendingIntent pendingIntent, String title, String message) {
        return new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_push)
                .setColor(ContextCompat.getColor(this, R.color.push_color))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .build();
    }

    /**
     * The snackbar makes no sound of its own, so the default notification tone is played before it
     * appears.
     */
    private void showInAppNotification(TSnackbar snackbar) {
        playNotificationSound();
        snackbar.show();
    }

    /**
     * Both the action button and a tap anywhere on the snackbar body open the advert.
     */
    private void showAdvertSnackBar(Activity activity, String title, String message, int advertId) {
        TSnackbar snackbar = getSimpleSnackBar(activity, title, message).setAction(
                R.string.notification_action_open,
                v -> openAdvert(advertId));
        snackbar.getView().setOnClickListener(v -> openAdvert(advertId));

        showInAppNotification(snackbar);
    }

    private void openAdvert(int advertId) {
        // Started with the service as Context, unlike openInvite, which starts from the host
        // activity.
        AdvertActivity.startActivity(MyFcmListenerService.this, advertId, true);
    }

    /**
     * Same layout as the advert snackbar; both the action button and the body open the
     * consultation question screen.
     */
    private void showConsultationSnackBar(Activity activity, String title, String message, int consultationId) {
        TSnackbar snackbar = getSimpleSnackBar(activity, title, message).setAction(
                R.string.notification_action_open,
                v -> openConsultation(consultationId));
        snackbar.getView().setOnClickListener(v -> openConsultation(consultationId));

        showInAppNotification(snackbar);
    }

    private void openConsultation(int consultationId) {
        ConsultationQuestionActivity.startActivity(MyFcmListenerService.this, consultationId, true);
    }

    /**
     * Both the action button and a tap on the body open the speech's questions, passing the
     * question id along.
     */
    private void showQuestionSnackBar(Activity activity, String title, String message, int speechId, int questionId) {
        TSnackbar snackbar = getSimpleSnackBar(activity, title, message).setAction(
                R.string.notification_action_open,
                v -> openQuestions(speechId, questionId));
        snackbar.getView().setOnClickListener(v -> openQuestions(speechId, questionId));

        showInAppNotification(snackbar);
    }

    private void openQuestions(int speechId, int questionId) {
        SpeechQuestionActivity.startActivity(MyFcmListenerService.this, speechId, questionId, true);
    }

    /**
     * Both the action button and a tap on the body call openInvite with the bundle built in the
     * invite branch.
     */
    private void showInviteSnackBar(Activity activity, Bundle p, String title, String message) {
        TSnackbar snackbar = getSimpleSnackBar(activity, title, message).setAction(
                R.string.notification_action_open,
                v -> openInvite(activity, p));
        snackbar.getView().setOnClickListener(v -> openInvite(activity, p));

        showInAppNotification(snackbar);
    }

    private void openInvite(Activity activity, Bundle p) {
        Intent inviteIntent = new Intent(activity, MainActivity.class);
        inviteIntent.putExtras(p);
        inviteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(inviteIntent);
    }

    private void showChatSnackBar(Activity activity, String title, String message, int chatmateId, String groupId) {
        // The attendee is read synchronously from the cache and may be null; getChatSnackBar picks
        // the icon from it.
        TSnackbar snackbar = getChatSnackBar(activity, title, message, RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(chatmateId), chatmateId, groupId).setAction(
                R.string.notification_action_open,
                v -> openChatRoom(chatmateId, groupId));
        snackbar.getView().setOnClickListener(v -> openChatRoom(chatmateId, groupId));

        showInAppNotification(snackbar);
    }

    private void openChatRoom(int chatmateId, String groupId) {
        ChatRoomActivity.startActivity(MyFcmListenerService.this, chatmateId, true, groupId);
    }

    /**
     * Anchored to the current activity's content view and shown for LENGTH_LONG. The message text
     * is forced to white, and the action text uses push_snackbar_action_text.
     */
    private TSnackbar getBaseSnackBar(Activity activity, CharSequence text) {
        View view = activity.findViewById(android.R.id.content);
        int foregroundColor = ContextCompat.getColor(this, R.color.push_snackbar_action_text);
        TSnackbar snackbar = TSnackbar.make(view, text, TSnackbar.LENGTH_LONG)
                .setActionTextColor(foregroundColor)
                .setMaxWidth(3000);

        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(this, android.R.color.white));

        return snackbar;
    }

    /**
     * Text is the bold title over the message, with the ic_adv_push_s icon on the left and an 8dp
     * resource as padding.
     */
    private TSnackbar getSimpleSnackBar(Activity activity, String title, String message) {
        return getBaseSnackBar(activity, concat(title, message))
                .setIconPadding((int) getResources().getDimension(R.dimen.ui_margin_8dp))
                .setIconLeft(R.drawable.ic_adv_push_s, 16);
    }

    /**
     * Icon choice: with no cached attendee, chatmate id 0 shows the general chat placeholder and
     * any other id shows the unknown-user icon. With an attendee, the avatar is fetched as a
     * circle-cropped square of avatar_size_push. The generated avatar, or the general chat
     * placeholder for a group id other than null or "0", appears only if that fetch fails.
     */
    private TSnackbar getChatSnackBar(Activity activity, String title, String message, Attendee chatmateAttendee, int chatmateId, String groupId) {
        TSnackbar snackbar = getBaseSnackBar(activity, concat(title, message));
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);

        int avatarSize = (int) getResources().getDimension(R.dimen.avatar_size_push);
        int paddingSize = (int) getResources().getDimension(R.dimen.ui_margin_8dp);
        tv.setCompoundDrawablePadding(paddingSize);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setCompoundDrawablePadding(paddingSize);
        tv.setTextColor(ContextCompat.getColor(this, android.R.color.white));


        if (chatmateAttendee == null) {
            Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.ic_unknown_user);
            if (chatmateId == 0)
                placeholder = ContextCompat.getDrawable(this, R.drawable.placeholder_chat_general);
            tv.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
        } else {
            Drawable placeholder = AvatarGenerator.getInstance().getPushAvatar(chatmateAttendee);
            // a group chat shows the general chat placeholder instead of the chatmate avatar
            if (groupId != null && !groupId.equals("0"))
                placeholder = ContextCompat.getDrawable(this, R.drawable.placeholder_chat_general);
            // get blocks the calling thread until Glide finishes. An interrupted or failed wait is
            // printed, and the snackbar is still returned with whatever icon the listener has set.
            try {
                Drawable finalPlaceholder = placeholder;
                Glide.with(activity)
                        .load(chatmateAttendee.getAvatar())
                        .asBitmap()
                        .centerCrop()
                        .transform(new CropCircleTransformation(this))
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                                tv.setCompoundDrawablesWithIntrinsicBounds(finalPlaceholder, null, null, null);
                                // Returning false lets Glide continue its normal handling after
                                // the placeholder is set.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                                // The loaded circular bitmap replaces the icon to the left of the
                                // text.
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                return false;
                            }
                        })
                        .into(avatarSize, avatarSize)
                        .get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        return snackbar;
    }

    /**
     * Any exception, including a null Ringtone when no default tone resolves, is caught and
     * printed, so the snackbar is still shown.
     */
    private void playNotificationSound() {
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title forms a bold first line and the message the plain second line; for example "Hi"
     * and "there" give "Hi\nthere" with bold over characters 0 to 2.
     */
    private CharSequence concat(String title, String message) {
        String fullText = title + "\n" + message;
        SpannableString text = new SpannableString(fullText);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // adverts are enabled when the event has the tab with id 297
    private boolean hasAdverts(int eventId) {
        // getEvent's result is dereferenced directly, so the event must already be available from
        // the event repository.
        EventOptions eventOptions = RepositoryProvider.provideEventRepository().getEvent(eventId).getEventOptions();
        boolean advertsActivated = false;
        // Missing options or a missing tab list count as adverts disabled. The scan stops at the
        // first matching tab.
        if (eventOptions != null && eventOptions.getTabs() != null) {
            for (RealmInt tabId : eventOptions.getTabs()) {
                if (tabId.getValue() == 297) {
                    advertsActivated = true;
                    break;
                }
            }
        }
        return advertsActivated;
    }

}
