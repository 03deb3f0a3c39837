/*
 * Declares a getter and setter pair for each stored field of a chat message, in the
 * realmGet$/realmSet$ form through which Realm's proxy objects read and write field values in the
 * database.
 */
package io.realm;

import java.util.Date;

/**
 * The numeric ids and the flags are primitives, so none of them can hold null; only message,
 * groupId and date can.
 */
public interface ChatMessageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public int realmGet$senderId();
    public void realmSet$senderId(int value);
    public int realmGet$receiverId();
    public void realmSet$receiverId(int value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public boolean realmGet$justSend();
    public void realmSet$justSend(boolean value);
    public int realmGet$parentMessageId();
    public void realmSet$parentMessageId(int value);
}
