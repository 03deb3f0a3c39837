/*
 * Runs one chat room, whether private, general or group, chosen by the chatmate id and group id in
 * the launching intent. Messages are always read from the repository cache by loadFromCache, which
 * refreshes the adapter, the unread counter on the scroll button and the scroll position. It runs
 * at start, after each send, and when the bus reports new messages for this chatmate. Scrolling
 * feeds a debounced stream that marks the ids queued in idsForRead as read. A busy flag guards
 * sending, and a reply sets parentId until a send or a cancel clears it.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras.ExtrasChat;
import pro.zensatro.zensatro.events.ChatMessagesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.CounterFab;
import pro.zensatro.zensatro.support.widgets.chat.ChatNewMessagesDecoration;
import pro.zensatro.zensatro.support.widgets.chat.StickyHeaderDecoration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatRoomActivity extends BaseActivity implements Tracking,
        ChatMessagesAdapter.OnReplyClickListener, ChatMessagesAdapter.OnQuoteClickListener {

    /**
     * Tell loadFromCache how to place the list once new data is bound: leave it where it is, jump
     * to the last message, scroll smoothly to it, or put the first unread message at the top.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_BOTTOM = 1;
    private static final int SCROLL_BOTTOM_SMOOTH = 2;
    private static final int SCROLL_FIRST_UNREAD = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SCROLL_NONE, SCROLL_BOTTOM, SCROLL_BOTTOM_SMOOTH, SCROLL_FIRST_UNREAD})
    public @interface ScrollBehavior {
    }

    ChatMessagesAdapter adapter;
    LinearLayoutManager layoutManager;

    @BindView(R.id.send_input)
    EditText inputView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.chat_scroll_fab)
    CounterFab fab;

    private ChatRepository repository;

    /**
     * 0 marks the general chat and is also the value group rooms are opened with; groupId tells
     * the two apart.
     */
    private int chatmateId;

    /**
     * Set under lock by onSendClick and cleared by releaseSending, so a second tap while a send is
     * running is ignored.
     */
    private volatile boolean busy;
    /**
     * Last unread count shown on the fab; loadFromCache compares each new count with it to decide
     * whether to play a sound.
     */
    private int unreadCount;
    private String groupId;

    /**
     * Passed to every cache query. It is taken from the data only on the first-unread load and is
     * reset to -1 after a successful send.
     */
    private int firstUnreadId;

    // Блок ответа на вопрос
    @BindView(R.id.quest_for_answer_view)
    LinearLayout questForAnswerView;
    @BindView(R.id.quest_for_answer_field)
    EllipsizeTextView questForAnswerField;
    /**
     * Id of the message being answered, or 0 when not replying; it goes out as the parent of the
     * next message sent.
     */
    private int parentId;
    private String questionOriginalText;

    /**
     * Stays -1 until onFabClick records the first fully visible row before jumping to the bottom.
     */
    int startReadPosition = -1;
    /**
     * Message ids waiting to be marked read; readMessages copies this list and clears it when its
     * request starts.
     */
    final List<Integer> idsForRead = Collections.synchronizedList(new ArrayList<>());
    private final Object lock = new Object();

    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chatmateId = getIntent().getIntExtra(ExtrasChat.EXTRA_CHATMATE_ID, 0);
        String title = getIntent().getStringExtra(ExtrasChat.EXTRA_CHAT_TITLE);
        groupId = getIntent().getStringExtra(ExtrasChat.EXTRA_GROUP_ID);
        setTitle(title);
        repository = RepositoryProvider.provideChatRepository();
        adapter = new ChatMessagesAdapter();
        adapter.setHasStableIds(true);
        adapter.setOnReplyClickListener(this);
        adapter.setOnQuoteClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom of the screen, next to
        // the input.
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        recyclerView.addItemDecoration(new ChatNewMessagesDecoration(adapter));
        recyclerView.setAdapter(adapter);

        inputView.requestFocus();

        // The read stream emits once as soon as it is subscribed, so one readMessages call happens
        // about 300 ms after start even without any scrolling.
        initReadMessagesObservable();

        // The first load places the list on the first unread message and shows the loading
        // indicator.
        loadFromCache(SCROLL_FIRST_UNREAD, true);
    }

    @OnClick(R.id.chat_scroll_fab)
    public void onFabClick() {
        // Remembers where the user was reading, then jumps straight to the last item without
        // animation.
        startReadPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void initReadMessagesObservable() {
        // The source registers a scroll listener and emits a null tick on every onShow call, plus
        // once at subscription. The ticks carry no data; they only signal that pending reads
        // should be sent.
        Observable<Void> observable = Observable.create(subscriber -> {
            recyclerView.addOnScrollListener(new HideFabScrollListener(layoutManager) {
                @Override
                protected void onHide() {
                    if (fab.getVisibility() != View.GONE) {
                        fab.hide();
                    }
                }

                @Override
                protected void onShow(int position) {
                    idsForRead.addAll(adapter.getUnreadIds(layoutManager.findFirstVisibleItemPosition(), position));
                    // The fab is shown again only while unread messages are counted, so a zero
                    // counter never brings the button back.
                    if (fab.getCount() > 0
                            && fab.getVisibility() != View.VISIBLE) {
                        fab.show();
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(null);
                    }
                }
            });
            subscriber.onNext(null);

        });
        // debounce turns a burst of scroll ticks into one readMessages call 300 ms after the last
        // tick; for example, ten ticks 50 ms apart give one call. onBackpressureLatest keeps only
        // the newest tick if the main thread falls behind.
        compositeSubscription.add(observable
                .debounce(300, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        i -> readMessages(),
                        this::handleError));

    }

    private void readMessages() {
        // Copies the queued ids into an array before the request; the list is cleared once the
        // request is subscribed, and the count that comes back replaces the unread counter.
        Integer[] ids = idsForRead.toArray(new Integer[idsForRead.size()]);
        compositeSubscription.add(repository
                .readMessages(ids, chatmateId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(idsForRead::clear)
                .subscribe(
                        unreadCount -> {
                            updateUnreadCount(unreadCount);
                        },
                        this::handleError
                ));
    }

    private void loadFromCache(@ScrollBehavior int scrollBehavior, boolean withLoading) {
        // Queries with the current chatmate, group and firstUnreadId. hideLoading runs on every
        // notification, so the indicator also goes away on error.
        compositeSubscription.add(repository
                .getMessagesFromCache(chatmateId, firstUnreadId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (withLoading)
                        showLoading();
                })
                .doOnEach(notification -> hideLoading())
                .subscribe(
                        data -> {

                            // Only the first load takes the first unread id from the data; later
                            // loads keep querying with the stored one.
                            if (scrollBehavior == SCROLL_FIRST_UNREAD) {
                                firstUnreadId = data.getFirstUnreadId();
                            }
                            adapter.update(data);
                            int unreadCount = data.getUnreadCount();
                            // A sound plays only when the unread count grows on a later load, for
                            // example from 2 stored to 3 received; the first-unread load never
                            // plays one.
                            if (unreadCount > this.unreadCount && scrollBehavior != SCROLL_FIRST_UNREAD) {
                                playNotificationSound();
                            }
                            updateUnreadCount(unreadCount);
                            switch (scrollBehavior) {
                                case SCROLL_NONE:
                                    break;
                                case SCROLL_BOTTOM:
                                case SCROLL_BOTTOM_SMOOTH: {
                                    // Index of the last message; an empty list gives -1, which
                                    // skips scrolling.
                                    int position = data.getMessages().size() - 1;
                                    if (position >= 0) {
                                        if (scrollBehavior == SCROLL_BOTTOM)
                                            recyclerView.scrollToPosition(position);
                                        else {
                                            recyclerView.smoothScrollToPosition(position);
                                        }
                                    }
                                    break;
                                }
                                case SCROLL_FIRST_UNREAD: {
                                    int firstUnreadIndex = data.getFirstUnreadIndex();
                                    // -1 means there is no unread message, so the list falls back
                                    // to the last message; offset 0 puts the chosen row at the top
                                    // edge.
                                    if (firstUnreadIndex == -1) {
                                        firstUnreadIndex = data.getMessages().size() - 1;
                                    }
                                    layoutManager.scrollToPositionWithOffset(firstUnreadIndex, 0);
                                    break;
                                }
                            }

                            // Any room whose groupId is not "0", a null groupId included, takes
                            // its title from the data when the data has one, replacing the title
                            // from the intent.
                            if (!"0".equals(groupId)
                                    && data.getChatTitle() != null) {
                                setTitle(data.getChatTitle());
                            }

                        },
                        this::handleError
                ));
    }

    private void updateUnreadCount(int unreadCount) {
        fab.setCount(unreadCount);
        this.unreadCount = unreadCount;
    }

    @OnClick(R.id.send_button)
    public void onSendClick() {

        String message = inputView.getText().toString();
        if (StringUtils.isEmpty(message)) {
            return;
        }

        // The check and the set happen together under lock, so two fast taps cannot both start a
        // send.
        synchronized (lock) {
            if (busy) {
                return;
            }

            busy = true;
        }

        // The message is trimmed. Success clears the input and the reply, resets firstUnreadId to
        // -1 and reloads with a jump to the bottom. Failure only reports the error and hides
        // loading, so the reply stays for a retry. Both paths free busy.
        compositeSubscription.add(repository
                .send(chatmateId, StringUtils.trimMessage(message), parentId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(
                        h -> {
                            inputView.setText("");
                            closeQuestForAnswerView();
                            firstUnreadId = -1;
                            loadFromCache(SCROLL_BOTTOM, true);
                            releaseSending();
                        },
                        e -> {
                            handleError(e);
                            hideLoading();
                            releaseSending();
                        }));
    }

    private void releaseSending() {
        synchronized (lock) {
            busy = false;
        }
    }

    @Subscribe
    public void onMessagesLoaded(ChatMessagesLoadedEvent event) {
        // Reacts only to messages for this chatmate id; group rooms and the general chat both hold
        // 0, so both answer to events with chatmate id 0.
        if (event.getChatmateId() == chatmateId) {

            int scrollBehavior;
            int itemCount = adapter.getItemCount();
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Follows new messages only when the last item is fully visible; for example, with 20
            // items and row 19 fully visible it scrolls smoothly, otherwise the position is kept.
            if (lastVisiblePosition == itemCount - 1) {
                scrollBehavior = SCROLL_BOTTOM_SMOOTH;
            } else {
                scrollBehavior = SCROLL_NONE;
            }

            // These background refreshes show no loading indicator.
            loadFromCache(scrollBehavior, false);
        }
    }

    private void playNotificationSound() {
        try {
            // Plays the device's default notification sound; any failure is printed and otherwise
            // ignored.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivity(Context context, int chatmateId, boolean newTask, String groupId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // Looks up the chatmate synchronously in the attendee cache. On a miss it starts a
        // background load for the current event, whose failure is ignored, and titles the room
        // with the unknown-user string.
        Attendee cachedContact = RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(chatmateId);

        intent.putExtra(ExtrasChat.EXTRA_CHATMATE_ID, chatmateId);
        intent.putExtra(ExtrasChat.EXTRA_GROUP_ID, groupId);

        CompositeSubscription subscription = new CompositeSubscription();
        // Если пользователя нет в базе - загружаем его
        if (cachedContact == null) {
            subscription.add(RepositoryProvider
                    .provideAttendeeRepository()
                    .load(AccessManager.getInstance().getCurrentEventId(), chatmateId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignore -> {}, e -> {}));
        }

        // Устанавливаем заголовок чата
        String title = cachedContact == null ? context.getString(R.string.chat_unknown_user) : cachedContact.getName();
        // Chatmate 0 always gets the general chat title, whatever the cache held.
        if (chatmateId == 0) {
            intent.putExtra(ExtrasChat.EXTRA_CHAT_TITLE, context.getString(R.string.chat_general_title));
        } else {
            intent.putExtra(ExtrasChat.EXTRA_CHAT_TITLE, title);
        }

        if (newTask) {
            // Lets callers whose context is not an activity start the room, since Android requires
            // a new task in that case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Attendee attendee, String groupId) {
        startActivity(context, attendee.getId(), false, groupId);
    }

    public static void startActivity(Context context, int chatMateId, String groupId) {
        startActivity(context, chatMateId, false, groupId);
    }

    public static void startActivity(Context context) {
        // Opens the general chat with chatmate 0 and no group id.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(ExtrasChat.EXTRA_CHATMATE_ID, 0);
        intent.putExtra(ExtrasChat.EXTRA_CHAT_TITLE, context.getString(R.string.chat_general_title));
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String groupId, String groupName) {
        // Opens a group room with chatmate 0, the group id, and the group name as title, without
        // any cache lookup.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(ExtrasChat.EXTRA_CHATMATE_ID, 0);
        intent.putExtra(ExtrasChat.EXTRA_GROUP_ID, groupId);
        intent.putExtra(ExtrasChat.EXTRA_CHAT_TITLE, groupName);
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        // Group rooms and the general chat are both tracked as the common chat, because both have
        // chatmate 0.
        return chatmateId == 0 ? R.string.track_common_chat : R.string.track_private_chat;
    }


    @Override
    public void onReplyClick(ChatMessage message) {
        parentId = message.getId();
        questForAnswerView.setVisibility(View.VISIBLE);
        // Wraps the quoted text in «» and flattens its newlines to spaces, so a message written
        // over two lines, Hi and there, shows as «Hi there».
        questionOriginalText = String.format("«%s»", message.getMessage());
        questionOriginalText = questionOriginalText.replaceAll("\\n", " ");
        questForAnswerField.setText(questionOriginalText);
        // Имитируем касание поля ввода
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Together with the press sent just before it, this release at 0,0 makes the input act as
        // if it had been tapped.
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

    }

    // Закрывает блок ответа на вопрос
    @OnClick(R.id.whiteCloseView)
    public void onCancelAnswerClick() {
        closeQuestForAnswerView();
    }

    // Закрывает блок ответа на вопрос
    private void closeQuestForAnswerView() {
        questForAnswerView.setVisibility(View.GONE);
        // Resetting parentId makes the next message a plain one rather than a reply.
        parentId = 0;
    }

    @Override
    public void onQuoteClick(int messageId) {
        // -1 means the quoted message is not in the adapter, so nothing scrolls.
        int pos = adapter.getMessagePositionByParentId(messageId);
        if (pos != -1) {
            recyclerView.scrollToPosition(pos);
        }
    }
}
