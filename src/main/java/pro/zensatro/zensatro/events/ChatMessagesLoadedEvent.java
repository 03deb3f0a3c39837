package pro.zensatro.zensatro.events;

/**
 * Событие загрузки сообщений чата с собеседником (0 - общий или групповой чат)
 */
public class ChatMessagesLoadedEvent {

    private final int chatmateId;

    public ChatMessagesLoadedEvent(int chatmateId) {
        this.chatmateId = chatmateId;
    }

    public int getChatmateId() {
        return chatmateId;
    }
}
