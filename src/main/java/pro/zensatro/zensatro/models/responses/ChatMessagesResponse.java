/*
 * Response payload pairing a list of chat messages with an array of deleted message ids.
 */
package pro.zensatro.zensatro.models.responses;

import java.util.List;

import pro.zensatro.zensatro.models.content.chat.ChatMessage;

public class ChatMessagesResponse {

    private List<ChatMessage> messages;
    private Integer[] deletedIds;

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public Integer[] getDeletedIds() {
        return deletedIds;
    }
}
