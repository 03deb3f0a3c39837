/*
 * Exercises ChatRepository with two users in one process. otherPhone clears the cached chats and
 * messages between users, and loadAttendees caches message authors first. One test sends a
 * personal message, then checks that the other user finds the chat, loads it, sees it unread and
 * marks it read. The other test checks that loading another room does not drop a message received
 * before the user's own send.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.chat.ChatMessagesData;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;

public class ChatRepositoryTest extends RepositoryTest {

    private final ChatRepository repository = RepositoryProvider.provideChatRepository();

    /**
     * Both users share this process, so switching users starts from an empty chat cache, as on
     * another phone.
     */
    private static void otherPhone() {
        Realm realm = Realm.getDefaultInstance();
        // Messages and chats are deleted in one transaction, so the next user starts with neither.
        realm.executeTransaction(realm1 -> {
            realm1.where(ChatMessage.class).findAll().deleteAllFromRealm();
            realm1.where(Chat.class).findAll().deleteAllFromRealm();
        });
        realm.close();
    }

    /**
     * As AttendeesService does at the start: quotes in a room need their authors cached.
     */
    private static void loadAttendees() {
        RepositoryProvider.provideAttendeeRepository().load(EVENT_ID).toBlocking().first();
    }

    private List<ChatMessage> room(int chatmateId) {
        // Reads one room from the cache only. It never calls the server.
        return repository.getMessagesFromCache(chatmateId, 0, "0").toBlocking().first().getMessages();
    }

    @Test
    public void personalMessageArrivesAndIsRead() {
        signInAnna();
        loadAttendees();
        repository.send(2, "Привет, Иван!", 0, "0").toBlocking().first();
        // The sent message is already in the sender's cache right after send.
        assertEquals("Привет, Иван!", room(2).get(0).getMessage());

        otherPhone();
        signInIvan();
        // After switching users, the chat list comes only from the server, because otherPhone
        // emptied the cache.
        List<Integer> chatmates = repository.checkChats(EVENT_ID).toBlocking().first();
        assertTrue(chatmates.contains(1));
        repository.loadChats(EVENT_ID, chatmates).toBlocking().first();

        ChatMessagesData data = repository.getMessagesFromCache(1, 0, "0").toBlocking().first();
        ChatMessage message = data.getMessages().get(data.getMessages().size() - 1);
        assertEquals("Привет, Иван!", message.getMessage());
        // The unread count is 2, more than the one message sent here.
        assertEquals(2, data.getUnreadCount());
        // Marks only the last message read, and the call is expected to return 1.
        int unread = repository.readMessages(new Integer[]{message.getId()}, 1, "0").toBlocking().first();
        assertEquals(1, unread);
    }

    @Test
    public void loadingAnotherRoomKeepsMessagesReceivedBeforeOwnSend() {
        signInIvan();
        loadAttendees();
        repository.send(1, "Анна, вы где?", 0, "0").toBlocking().first();
        otherPhone();
        signInAnna();
        repository.send(2, "Я у стенда A1", 0, "0").toBlocking().first();

        // Loads room 0 first and then room 2, so room 2 gets its own load after another room's.
        repository.loadMessages(EVENT_ID, 0, "0").toBlocking().first();
        repository.loadMessages(EVENT_ID, 2, "0").toBlocking().first();

        List<String> texts = new ArrayList<>();
        for (ChatMessage message : room(2)) {
            texts.add(message.getMessage());
        }
        // The message received before the user's own send must survive both loads.
        assertTrue(texts.contains("Анна, вы где?"));
    }
}
