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
     * messagesCount limits how many messages are read; fileNameFilter narrows results by
     * attachment file name.
     */
    Observable<ChatMessagesData> getMessagesFromCache(int chatId, int messagesCount, String fileNameFilter);

    Observable<Void> loadMessages(int chatId, int messagesCount, String fileNameFilter);

    Observable<Void> send(int chatId, String message, int type, String fileName);

    /**
     * Returns an Integer, likely a count after marking the given ids as read for the user.
     */
    Observable<Integer> readMessages(Integer[] ids, int userId, String fileNameFilter);

    Observable<Integer> getUnreadCount();
}
