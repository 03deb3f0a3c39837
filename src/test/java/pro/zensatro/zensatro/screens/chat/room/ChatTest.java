/*
 * Drives the chat list and chat room screens while the test server stands for the other
 * participants, whose messages are posted over HTTP through call. Before each test the user enters
 * event 312 with events and attendees cached. A test then either runs poll to fetch chat state as
 * the background scheduler would, or opens a room from the Intent that a FragmentHost started.
 * Every activity built with start is recorded in screens so that close can tear all of them down.
 * waitFor runs the main looper until a condition holds, or fails after ten seconds.
 */
package pro.zensatro.zensatro.screens.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.config.Extras.ExtrasChat;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatCheck;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.attendees.selection.SelectAttendeeActivity;
import pro.zensatro.zensatro.screens.chat.list.ChatFragment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Anna's phone in event 312, with events and attendees cached as UpdateService and
 * AttendeesService leave them; the others write from their own phones to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The expected quote block is the author line, a newline, and the quoted text in guillemets;
     * the reply test expects it on message 1 and again on the reply to message 0.
     */
    private static final String QUOTE = "Иван Петров\n«Анна, добрый день! Обсудим доклад?»";
    /**
     * poll loads through this repository, and the personal chat test reads the unread count back
     * from its cache.
     */
    private final ChatRepository chats = RepositoryProvider.provideChatRepository();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void enter() {
        FragmentHost.enter(true);
        // Both loads block with toBlocking so the caches are filled before any screen starts; a
        // room takes its chatmate's title from the attendee cache, as the last test shows for an
        // uncached id.
        RepositoryProvider.provideEventRepository().load().toBlocking().first();
        RepositoryProvider.provideAttendeeRepository().load(312).toBlocking().first();
    }

    /**
     * Stopped screens leave the bus, so the next test's events reach only its own.
     */
    @After
    public void close() {
        for (ActivityController<?> screen : screens) {
            // Controllers are taken through pause, stop and destroy in lifecycle order, one screen
            // after another in the order they were started.
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup takes the activity through create, start and resume, and the controller is kept so
     * close can tear it down later.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * A condition that is already true returns at once without running the looper. Otherwise each
     * round advances the paused main looper by 20 ms, so delayed posts fire, and then sleeps 10 ms
     * of real time so background threads can deliver. The loop fails with "timed out" once ten
     * seconds have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * The server base URL comes from a system property; the reply is read as UTF-8 and only its
     * "data" member is returned. Callers must encode query values themselves.
     */
    private static JsonElement call(String query) throws IOException {
        URL url = new URL(System.getProperty(TestServer.HOST_PROPERTY) + "api2/" + query);
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().get("data");
        }
    }

    /**
     * Signs in through the auth endpoint with a login and password derived from name, and returns
     * the session id that the chat calls need.
     */
    private static String session(String name) throws IOException {
        return call("auth?login=" + name + "@example.com&pass=" + name + "123").getAsJsonObject().get("sessionId").getAsString();
    }

    /**
     * One session is used for all texts, and each is posted to receiver 1 in event 312 in argument
     * order. URL-encoding keeps spaces and Cyrillic intact in the query string.
     */
    private static void ivanWrites(String... texts) throws IOException {
        String session = session("ivan");
        for (String text : texts) {
            call("chatPost?eventId=312&receiverId=1&sessionId=" + session + "&message=" + URLEncoder.encode(text, "UTF-8"));
        }
    }

    /**
     * Twenty numbered texts, which is enough that the personal chat test has to scroll to bring
     * all of them into view.
     */
    private static String[] many() {
        String[] texts = new String[20];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "Сообщение " + (i + 1);
        }
        return texts;
    }

    /**
     * What one run of ChatScheduler does.
     */
    private void poll() {
        // Personal chat ids come from checkChats and group ids from checkChatsGroups; they are
        // copied into one new list so both kinds are loaded in a single loadChats call.
        List<Integer> ids = new ArrayList<>(chats.checkChats(312).toBlocking().first());
        for (ChatCheck check : chats.checkChatsGroups(312).toBlocking().first()) {
            ids.add(check.getId());
        }
        chats.loadChats(312, ids).toBlocking().first();
        // Open screens pick up the newly loaded chats only after this event, which is why tests
        // wait for item counts after calling poll.
        EventBus.getDefault().post(new ChatsUpdatedEvent());
    }

    /**
     * starter builds the Intent the app's own entry point writes. The room is then started from
     * exactly that Intent, so its extras are the real ones, and the method waits until at least
     * one message is shown.
     */
    private ChatRoomActivity open(Consumer<Context> starter) throws InterruptedException {
        FragmentHost host = start(FragmentHost.class, null);
        starter.accept(host);
        ChatRoomActivity room = start(ChatRoomActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> room.adapter.getItemCount() > 0);
        return room;
    }

    /**
     * A fresh holder is bound at position, so messages outside the viewport can be checked as
     * well; view type 0 is always requested.
     */
    private static ChatMessageHolder message(ChatRoomActivity room, int position) {
        ChatMessageHolder holder = room.adapter.createViewHolder(room.recyclerView, 0);
        room.adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the text of the newest message, which is the last adapter position.
     */
    private static String last(ChatRoomActivity room) {
        return message(room, room.adapter.getItemCount() - 1).textView.getText().toString();
    }

    /**
     * Sending is asynchronous, so callers wait on the item count afterwards.
     */
    private static void send(ChatRoomActivity room, String text) {
        room.inputView.setText(text);
        room.findViewById(R.id.send_button).performClick();
    }

    /**
     * Looks for an exact text match in the "messages" array of a chatGet reply.
     */
    private static boolean hasMessage(JsonElement messages, String text) {
        for (JsonElement message : messages.getAsJsonObject().getAsJsonArray("messages")) {
            if (text.equals(message.getAsJsonObject().get("message").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title of each row with its unread badge ("" when hidden); the row itself under "row:" + title.
     */
    private static Map<String, Object> rows(RecyclerView list) {
        // LinkedHashMap keeps insertion order, so titles come out in adapter order, which the
        // order assertion relies on, interleaved with their "row:" keys. Each position is bound
        // with its own view type, and a repeated title overwrites the earlier entry.
        Map<String, Object> rows = new LinkedHashMap<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String title = ((TextView) holder.itemView.findViewById(R.id.chat_title)).getText().toString();
            TextView unread = holder.itemView.findViewById(R.id.chat_unread_count);
            rows.put(title, unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "");
            rows.put("row:" + title, holder.itemView);
        }
        return rows;
    }

    private static Intent tap(FragmentHost host, RecyclerView list, String title) {
        ((View) rows(list).get("row:" + title)).performClick();
        // Clicking a row is expected to start a room; the Intent is taken from the host that owns
        // the list.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void thePollFillsTheListWhoseRowsOpenTheirRooms() throws Exception {
        FragmentHost host = start(FragmentHost.class, null);
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Before any poll the list is empty, so the empty layout must appear first.
        waitFor(() -> host.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        poll();
        // After one poll there are four chats: two groups, the general chat and one personal chat.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        Map<String, Object> rows = rows(list);
        // Dropping the "row:" keys leaves only the titles, in adapter order.
        assertEquals("[Организаторы, Общий чат, Докладчики, Иван Петров]", rows.keySet().stream().filter(title -> !title.startsWith("row:")).collect(Collectors.toList()).toString());
        assertEquals("1", rows.get("Общий чат"));
        assertEquals("1", rows.get("Организаторы"));
        // An empty string means the unread badge is hidden on that row.
        assertEquals("", rows.get("Докладчики"));
        assertEquals("1", rows.get("Иван Петров"));
        assertEquals(View.GONE, host.findViewById(R.id.empty_layout).getVisibility());

        Intent personal = tap(host, list, "Иван Петров");
        // A personal row carries chatmate 2 with group "0", a group row carries its group id, and
        // the general chat carries chatmate 0 and no group extra at all.
        assertEquals(2, personal.getIntExtra(ExtrasChat.EXTRA_CHATMATE_ID, -1));
        assertEquals("0", personal.getStringExtra(ExtrasChat.EXTRA_GROUP_ID));
        assertEquals("Иван Петров", personal.getStringExtra(ExtrasChat.EXTRA_CHAT_TITLE));
        Intent group = tap(host, list, "Организаторы");
        assertEquals("7001", group.getStringExtra(ExtrasChat.EXTRA_GROUP_ID));
        assertEquals("Организаторы", group.getStringExtra(ExtrasChat.EXTRA_CHAT_TITLE));
        Intent general = tap(host, list, "Общий чат");
        assertEquals(0, general.getIntExtra(ExtrasChat.EXTRA_CHATMATE_ID, -1));
        assertEquals(null, general.getStringExtra(ExtrasChat.EXTRA_GROUP_ID));

        // The add action in the menu opens attendee selection.
        shadowOf(host).clickMenuItem(R.id.action_chat_add);
        assertEquals(SelectAttendeeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalChatOpensAtTheFirstUnreadReadsWhatScrollsIntoViewAndGetsTheReply() throws Exception {
        ivanWrites(many());
        poll();
        ChatRoomActivity room = open(context -> ChatRoomActivity.startActivity(context, 2, "0"));
        assertEquals("Иван Петров", room.getTitle().toString());
        // The personal chat showed 1 unread before the new messages arrived, so the room starts
        // with 21 unread. The wait ends once 22 messages are loaded and the counter drops below
        // 21, meaning the visible ones were read.
        waitFor(() -> room.adapter.getItemCount() == 22 && room.fab.getCount() < 21);
        assertEquals(0, room.layoutManager.findFirstVisibleItemPosition());
        assertTrue(room.fab.getCount() > 0);

        // The room is scrolled in 200 px steps until it cannot scroll further down, which brings
        // every message into view and brings the counter to 0.
        while (room.recyclerView.canScrollVertically(1)) {
            room.recyclerView.scrollBy(0, 200);
        }
        waitFor(() -> room.fab.getCount() == 0);

        // The surrounding spaces are trimmed from the sent text, and the input is cleared after
        // sending.
        send(room, "  Спасибо, Иван!  ");
        waitFor(() -> room.adapter.getItemCount() == 23);
        assertEquals("Спасибо, Иван!", last(room));
        assertEquals("", room.inputView.getText().toString());

        // A reply that arrives through poll while the room is open at the bottom is read at once,
        // so the cached unread count for chatmate 2, group "0", becomes 0.
        ivanWrites("Пожалуйста!");
        poll();
        waitFor(() -> room.adapter.getItemCount() == 24);
        assertEquals("Пожалуйста!", last(room));
        waitFor(() -> room.fab.getCount() == 0);
        assertEquals(0, (int) chats.getMessagesFromCache(2, 0, "0").toBlocking().first().getUnreadCount());
    }

    @Test
    public void aReplyCarriesItsQuoteWhichLeadsBackAndAFailedOneIsKeptForARetry() throws Exception {
        ivanWrites(many());
        poll();
        ChatRoomActivity room = open(context -> ChatRoomActivity.startActivity(context, 2, "0"));
        waitFor(() -> room.adapter.getItemCount() == 22);
        // Message 1 already quotes message 0, while message 0 itself has no quote.
        assertEquals(QUOTE, message(room, 1).quoteView.getText().toString());
        assertEquals(View.GONE, message(room, 0).quoteView.getVisibility());

        // The reply panel shows only the quoted text, without the author line.
        message(room, 0).replyView.performClick();
        assertEquals(View.VISIBLE, room.questForAnswerView.getVisibility());
        assertEquals("«Анна, добрый день! Обсудим доклад?»", room.questForAnswerField.getText().toString());

        // With the user reset the send fails. The message count stays at 22 and the reply panel
        // stays open, so the reply is kept for a retry.
        AccessManager.getInstance().resetUser();
        send(room, "Да, в 14:00");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(22, room.adapter.getItemCount());
        assertEquals(View.VISIBLE, room.questForAnswerView.getVisibility());

        // After signing in again the send button is clicked without retyping, so the text and the
        // quote must still be in place.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test").toBlocking().first();
        room.findViewById(R.id.send_button).performClick();
        waitFor(() -> room.adapter.getItemCount() == 23);
        assertEquals(View.GONE, room.questForAnswerView.getVisibility());
        assertEquals(QUOTE, message(room, 22).quoteView.getText().toString());
        // The room scrolls to the new reply at position 22, which pushes the first message out of
        // view.
        waitFor(() -> room.layoutManager.findLastVisibleItemPosition() == 22);
        assertTrue(room.layoutManager.findFirstVisibleItemPosition() > 0);

        // Clicking the quote scrolls back to the quoted message at position 0.
        message(room, 22).quoteView.performClick();
        waitFor(() -> room.layoutManager.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void theGeneralChatShowsEveryonesMessagesAndSendsToAll() throws Exception {
        poll();
        // With only a Context, the entry point opens the general chat.
        ChatRoomActivity room = open(ChatRoomActivity::startActivity);
        assertEquals("Общий чат", room.getTitle().toString());
        assertEquals(1, room.adapter.getItemCount());
        assertEquals("Мария Козлова", message(room, 0).authorView.getText().toString());

        send(room, "Всем доброе утро!");
        waitFor(() -> room.adapter.getItemCount() == 2);
        // The user's own message hides the author line, while others' messages show it.
        assertEquals(View.GONE, message(room, 1).authorView.getVisibility());
        // Another participant reads the general chat with chatmate 0 and finds the message, so it
        // was sent to all.
        assertTrue(hasMessage(call("chatGet?eventId=312&chatmateId=0&sessionId=" + session("olga")), "Всем доброе утро!"));
    }

    @Test
    public void aGroupChatShowsItsMessagesUnderItsNameAndSendsToItsMembers() throws Exception {
        poll();
        ChatRoomActivity room = open(context -> ChatRoomActivity.startActivity(context, "7001", "Организаторы"));
        assertEquals("Организаторы", room.getTitle().toString());
        assertEquals("Проверьте проекторы в залах.", last(room));

        send(room, "Проверили, всё работает");
        waitFor(() -> room.adapter.getItemCount() == 2);
        assertEquals("Проверили, всё работает", last(room));
        String maria = session("maria");
        // The message is found in group 7001 for another member but not in that member's general
        // chat, so it went to the group only.
        assertTrue(hasMessage(call("chatGet?eventId=312&chatmateId=0&groupId=7001&sessionId=" + maria), "Проверили, всё работает"));
        assertFalse(hasMessage(call("chatGet?eventId=312&chatmateId=0&sessionId=" + maria), "Проверили, всё работает"));
    }

    @Test
    public void aRoomWithAChatmateNotCachedOpensUnderTheUnknownTitleWhenHisLoadFails() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, loading the uncached chatmate fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Errors thrown on this thread are collected instead of crashing the test, and the
        // assertion below expects none.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The IO scheduler runs immediately, so the load and its failure happen inside
        // startActivity.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            ChatRoomActivity.startActivity(app, 99, true, "0");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The default scheduler and the old handler are restored in finally, so later tests
            // run normally even if startActivity throws.
            RxJavaHooks.reset();
            main.setUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());
        // The room is still started, and its title falls back to the unknown-participant text.
        assertEquals("Неизвестный участник", shadowOf(app).getNextStartedActivity().getStringExtra(ExtrasChat.EXTRA_CHAT_TITLE));
    }
}
