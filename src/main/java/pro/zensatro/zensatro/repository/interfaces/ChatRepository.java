package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatCheck;
import pro.zensatro.zensatro.models.content.chat.ChatMessagesData;

import rx.Observable;

public interface ChatRepository {
    Observable<List<Chat>> getChatsFromCache();

    Observable<List<Integer>> checkChats(int eventId);

    Observable<List<ChatCheck>> checkChatsGroups(int eventId);

    Observable<Void> loadChats(int eventId);

    Observable<Void> loadChats(int eventId, List<Integer> idsToLoad);

    /**
     * scrollMessageId is the message to scroll to, 0 for the first unread one; groupId narrows
     * the messages to a group chat.
     */
    Observable<ChatMessagesData> getMessagesFromCache(int chatmateId, int scrollMessageId, String groupId);

    Observable<Void> loadMessages(int eventId, int chatmateId, String groupId);

    Observable<Void> send(int chatmateId, String message, int parentMessageId, String groupId);

    /**
     * Marks the given messages as read and returns the chat's unread count.
     */
    Observable<Integer> readMessages(Integer[] messageIds, int chatmateId, String groupId);

    Observable<Integer> getUnreadCount();
}
