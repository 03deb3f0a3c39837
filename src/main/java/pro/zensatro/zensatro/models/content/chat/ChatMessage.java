/*
 * Holds one chat message, persisted in Realm with the server id as primary key and parsed by Gson
 * from keys such as "time_utc" and "parentMessage". Sender, receiver, event and group ids are
 * stored so messages can be queried with the FIELD_* names, which must equal the field names Realm
 * sees. compareTo sorts messages by id in ascending order. The reply fields marked @Ignore are
 * filled later by ChatMessagesData rather than by parsing.
 */
package pro.zensatro.zensatro.models.content.chat;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import pro.zensatro.zensatro.models.content.users.Attendee;

/**
 * Сообщение в чате
 */
public class ChatMessage extends RealmObject implements Comparable<ChatMessage> {

    // поля для создания условий запроса
    public static final String FIELD_ID = "id";
    public static final String FIELD_EVENT_ID = "eventId";
    public static final String FIELD_SENDER_ID = "senderId";
    public static final String FIELD_RECEIVER_ID = "receiverId";
    public static final String FIELD_IS_READ = "isRead";
    public static final String FIELD_JUST_SEND = "justSend";
    public static final String FIELD_GROUP_ID = "groupId";

    /**
     * Because the server id doubles as the Realm primary key, two messages with the same id cannot
     * both be stored.
     */
    @PrimaryKey
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "senderId")
    private int senderId;

    @SerializedName(value = "receiverId")
    private int receiverId;

    private String groupId; // id группы чата, 0 - нет

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "time_utc")
    private Date date;

    private int eventId;
    private boolean isRead; // флаг прочтения

    /**
     * Not persisted. ChatMessagesData reads this author's name when this message is the parent of
     * another one in the same list, so it must be set before that happens.
     */
    @Ignore
    private Attendee author; // дополнительное поле, что не нужно хранить в базе

    /**
     * Stored flag with only a setter here; it can be read back only through a Realm query on
     * FIELD_JUST_SEND, since the class has no getter for it.
     */
    private boolean justSend;

    /**
     * ChatMessagesData matches this id against the ids of the other messages in the same list to
     * fill the two fields below.
     */
    @SerializedName(value = "parentMessage")
    private int parentMessageId; // id отвечаемого сообщения

    @Ignore
    private String parentMessageText; // определить после парсинга

    @Ignore
    private String parentMessageAuthor; // определить после парсинга

    public ChatMessage() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setAuthor(Attendee author) {
        this.author = author;
    }

    public Attendee getAuthor() {
        return author;
    }

    @Override
    public int compareTo(ChatMessage another) {
        // Sorts in ascending order by comparing the values rather than subtracting them: ids 3 and
        // 8 give -1, so 3 comes first.
        return Integer.valueOf(this.getId()).compareTo(another.getId());
    }

    public void setJustSend(boolean justSend) {
        this.justSend = justSend;
    }

    public void setParentMessageId(int parentMessageId) {
        this.parentMessageId = parentMessageId;
    }

    public int getParentMessageId() {
        return parentMessageId;
    }

    public String getParentMessageText() {
        return parentMessageText;
    }

    public void setParentMessageText(String parentMessageText) {
        this.parentMessageText = parentMessageText;
    }

    public String getParentMessageAuthor() {
        return parentMessageAuthor;
    }

    public void setParentMessageAuthor(String parentMessageAuthor) {
        this.parentMessageAuthor = parentMessageAuthor;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String mGroupId) {
        this.groupId = mGroupId;
    }
}
