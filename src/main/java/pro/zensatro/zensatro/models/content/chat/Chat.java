/*
 * Represents one chat stored in Realm and filled from server JSON by Gson, keyed by a string id
 * taken from a group id or built from the event and the other participant. After parsing,
 * updateChatmateId should run before updateId, since generateId reads chatmateId. Fields marked
 * @Ignore are kept in memory only. compareTo puts chats with no chatmate first and orders the rest
 * with the newest last message first.
 */
package pro.zensatro.zensatro.models.content.chat;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Attendee;

/**
 * Модель данных для чата
 */
public class Chat extends RealmObject implements Comparable<Chat> {

    // поля для создания условий запроса
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_CHATMATE_ID = "chatmateId";
    public static final String FIELD_LAST_MESSAGE_ID = "lastMessageId";
    public static final String FIELD_UNREAD_COUNT = "unreadCount";

    /**
     * Primary key filled by updateId; chats that end up with equal keys share one Realm row.
     */
    @PrimaryKey
    private String id;

    /**
     * Gson reads the server key "receiver" here; a receiver of 0 makes updateChatmateId set the
     * chatmate to 0.
     */
    @SerializedName(value = "receiver")
    private int receiverId;
    @SerializedName(value = "senderId")
    private int senderId;

    @SerializedName(value = "latestMessage")
    private String lastMessage;
    @SerializedName(value = "messageId")
    private int lastMessageId;
    private int eventId;
    private int chatmateId;
    /**
     * Not written to Realm, so a chat read back from the database has these at their defaults and
     * they must be set again.
     */
    @Ignore
    private int unreadCount;
    // server chatmate object
    @Ignore
    private Attendee chatmate;

    @Ignore
    private String avatarUrl;

    private String groupId; // id группы чата, 0 - нет
    private String groupName; // название группы чата

    public Chat() {
    }

    /**
     * With current user 5, sender 5 and receiver 9, the chatmate is 9; with sender 9 and receiver
     * 5 it is also 9, so both directions of a dialog in one event get the same key.
     */
    public void updateChatmateId() {
        if (getReceiverId() == 0) {
            setChatmateId(0);
            return;
        }
        setChatmateId(AccessManager.getInstance().getCurrentUserId() == getSenderId() ? getReceiverId() : getSenderId());
    }

    /**
     * Group "7" gives id "7"; with no group, event 12 and chatmate 9 give "12|9". The null check
     * comes first, so a missing group id falls through to generateId.
     */
    public void updateId() {
        if (getGroupId() != null && !"0".equals(getGroupId())) {
            setId(getGroupId());
        } else {
            setId(generateId());
        }
    }

    public String generateId() {
        return String.valueOf(getEventId()) + "|" + String.valueOf(getChatmateId());
    }

    /**
     * Factory method that returns the general chat of an event (no chatmate).
     *
     * @param mEventId event id
     * @return general chat
     */
    public static Chat getGeneralChat(int mEventId) {
        Chat chat = new Chat();
        chat.setEventId(mEventId);
        chat.setChatmateId(0);
        // getGeneralChat(12) gets id "12|0", because groupId is still null at this point.
        chat.updateId();
        return chat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getChatmateId() {
        return chatmateId;
    }

    public void setChatmateId(int chatmateId) {
        this.chatmateId = chatmateId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int compareTo(Chat another) {
        // Chats without a chatmate sort first; two such chats are ordered as the others are.
        if (getChatmateId() == 0 && another.getChatmateId() != 0) {
            return -1;
        }
        if (another.getChatmateId() == 0 && getChatmateId() != 0) {
            return 1;
        }
        // The arguments are swapped to sort in descending order: this at 30 and another at 25
        // gives Integer.valueOf(25).compareTo(30) = -1, so this comes first.
        return Integer.valueOf(another.getLastMessageId()).compareTo(this.getLastMessageId());
    }

    public Attendee getChatmate() {
        return chatmate;
    }

    public void setChatmate(Attendee chatmate) {
        this.chatmate = chatmate;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String mGroupId) {
        this.groupId = mGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String mGroupName) {
        this.groupName = mGroupName;
    }
}
