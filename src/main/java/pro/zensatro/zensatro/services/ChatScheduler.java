/*
 * WorkManager worker that refreshes chats when both an event and a user are signed in. It gathers
 * chat ids from two checks, one for chats and one for chat groups, and passes them to loadChats. A
 * successful load posts ChatsUpdatedEvent on the default EventBus. Each signed-in run then
 * schedules the next one through MainActivity.startChatScheduler, using a shorter or longer period
 * depending on whether an activity is shown. When either sign-in is missing it returns failure and
 * schedules nothing.
 */
package pro.zensatro.zensatro.services;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatCheck;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.main.MainActivity;

import rx.Observable;

public class ChatScheduler extends Worker {

    public static final String TAG = "chat_scheduler";

    private ChatRepository chatRepository;


    public ChatScheduler(Context context, WorkerParameters params) {
        super(context, params);
        chatRepository = RepositoryProvider.provideChatRepository();
    }


    @Override
    public Result doWork() {

        // Failure stands unless both sign-in checks pass.
        Result result = Result.failure();
        if (AccessManager.getInstance().isEventSignedIn() &&
                AccessManager.getInstance().isUserSignedIn()) {
            int eventId = AccessManager.getInstance().getCurrentEventId();
            // The ids are filled from inside the chain below, so the list has to exist before it
            // starts.
            List<Integer> chatsToCheck = new ArrayList<>();

            // The chain is subscribed and unsubscribed at once, so chatsToCheck holds only ids
            // emitted before unsubscribe returns. The loadChats call below therefore sees them
            // only when both checks emit synchronously. Errors are swallowed.
            chatRepository.checkChats(eventId)
                    .flatMap(checks -> {
                        // checkChats emits chat ids directly, while the group check below emits
                        // ChatCheck objects that are reduced to their ids.
                        chatsToCheck.addAll(checks);
                        return chatRepository.checkChatsGroups(eventId);

                    })
                    .flatMap(checks -> {
                        for (ChatCheck check : checks)
                            chatsToCheck.add(check.getId());
                        // This null item only ends the chain; nothing reads it.
                        return Observable.just(null);
                    })
                    .subscribe(a -> { }, e -> { })
                    .unsubscribe();

            // This load is not awaited: doWork can return success before it finishes, and a failed
            // load only skips the event post.
            chatRepository.loadChats(eventId, chatsToCheck)
                    .doOnSubscribe(() -> Log.d(TAG, "WORKER: Chats loading..."))
                    .subscribe(s -> {
                        Log.d(TAG, "WORKER: Chats success loaded");
                        EventBus.getDefault().post(new ChatsUpdatedEvent());
                    }, e -> { });

            // Poll more often while an activity is shown
            boolean activityInFront = zensaTroApp.getCurrentActivity() != null;
            // Every signed-in run schedules the next one, whether or not the load succeeded.
            MainActivity.startChatScheduler(activityInFront ? Constants.CHAT_UPDATE_PERIOD_IN_APP : Constants.CHAT_UPDATE_PERIOD_BACKGROUND);

            result = Result.success();
        }

        return result;
    }


    @Override
    public void onStopped() {
        super.onStopped();
        // Stopping only logs; the subscriptions started in doWork are not cancelled here.
        Log.d(TAG, "WORKER: onStopped");
    }
}
