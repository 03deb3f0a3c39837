/*
 * Response payload wrapping a list of chats, exposed through one getter.
 */
package pro.zensatro.zensatro.models.responses;

import java.util.List;

import pro.zensatro.zensatro.models.content.chat.Chat;

public class ChatsResponse {

    private List<Chat> chats;

    public List<Chat> getChats() {
        return chats;
    }
}
