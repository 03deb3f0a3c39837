/*
 * Bundles what a chat screen needs: the title, the messages, and the position, id and count of the
 * unread ones. The constructor passes the list through prepareMessages, which looks up each
 * message's parent in that same list and copies the parent's text and author name onto the reply.
 */
package pro.zensatro.zensatro.models.content.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Данные списка сообщений чата
 */
public class ChatMessagesData {

    private String chatTitle;
    private List<ChatMessage> messages;
    private int firstUnreadIndex;
    private int firstUnreadId;
    private int unreadCount;

    public ChatMessagesData(String chatTitle, List<ChatMessage> messages, int firstUnreadIndex, int firstUnreadId, int unreadCount) {
        this.chatTitle = chatTitle;
        // messages must not be null, because prepareMessages iterates it directly. The ChatMessage
        // objects are changed in place; only the surrounding list is new.
        this.messages = prepareMessages(messages);
        this.firstUnreadIndex = firstUnreadIndex;
        this.firstUnreadId = firstUnreadId;
        this.unreadCount = unreadCount;
    }

    private List<ChatMessage> prepareMessages(List<ChatMessage> messages) {
        List<ChatMessage> pMessages = new ArrayList<>();
        for (ChatMessage message : messages) {
            // Each lookup scans the whole list, so n messages cost up to n*n comparisons. A parent
            // outside this list leaves the reply fields as they were.
            ParentMessageAuthor parentMessageAuthor = getParentMessageAuthor(message.getParentMessageId(), messages);
            if (parentMessageAuthor != null) {
                message.setParentMessageText(parentMessageAuthor.getMessage());
                message.setParentMessageAuthor(parentMessageAuthor.getAuthor());
            }
            pMessages.add(message);
        }
        return pMessages;
    }

    /**
     * Вспомогательный класс: текст и автор родительского сообщения
     */
    public class ParentMessageAuthor {
        private String message;
        private String author;

        public ParentMessageAuthor(String message, String author) {
            this.message = message;
            this.author = author;
        }

        public String getMessage() {
            return message;
        }

        public String getAuthor() {
            return author;
        }
    }

    private ParentMessageAuthor getParentMessageAuthor(int parentMessageId, List<ChatMessage> messagesList) {
        if (messagesList == null) {
            return null;
        }
        for (ChatMessage chatMessage : messagesList) {
            if (chatMessage.getId() == parentMessageId) {
                // The matched parent must have its author set, since its name is read without a
                // check.
                return new ParentMessageAuthor(chatMessage.getMessage(), chatMessage.getAuthor().getName());
            }
        }
        return null;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public int getFirstUnreadIndex() {
        return firstUnreadIndex;
    }

    /**
     * The only value here that can change after construction.
     */
    public void setFirstUnreadIndex(int mFirstUnreadIndex) {
        this.firstUnreadIndex = mFirstUnreadIndex;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getFirstUnreadId() {
        return firstUnreadId;
    }

    public String getChatTitle() {
        return chatTitle;
    }
}
