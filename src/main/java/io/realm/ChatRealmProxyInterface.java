/*
 * Declares realmGet$/realmSet$ accessor pairs for the stored fields of a chat conversation,
 * including the last message and group details, in the form Realm's proxies use.
 */
package io.realm;

public interface ChatRealmProxyInterface {
    /**
     * The chat id is a String, while the message ids in ChatMessageRealmProxyInterface are ints.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$senderId();
    public void realmSet$senderId(int value);
    public int realmGet$receiverId();
    public void realmSet$receiverId(int value);
    public int realmGet$chatmateId();
    public void realmSet$chatmateId(int value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public int realmGet$lastMessageId();
    public void realmSet$lastMessageId(int value);
    public String realmGet$lastMessage();
    public void realmSet$lastMessage(String value);
}
