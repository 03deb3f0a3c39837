/*
 * Declares realmGet$/realmSet$ accessor pairs for the stored fields of a meeting, such as its
 * time, place, status, comment, reply and the other user, in the form Realm's proxies use.
 */
package io.realm;

public interface MeetingRealmProxyInterface {
    public int realmGet$meetingId();
    public void realmSet$meetingId(int value);
    /**
     * The time is held as a String rather than a Date, so no date conversion happens at this
     * layer.
     */
    public String realmGet$meetingTime();
    public void realmSet$meetingTime(String value);
    public String realmGet$meetingPlace();
    public void realmSet$meetingPlace(String value);
    public boolean realmGet$isNew();
    public void realmSet$isNew(boolean value);
    public int realmGet$meetingStatus();
    public void realmSet$meetingStatus(int value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$reply();
    public void realmSet$reply(String value);
    public int realmGet$meetingUserId();
    public void realmSet$meetingUserId(int value);
    public String realmGet$meetingUserName();
    public void realmSet$meetingUserName(String value);
    /**
     * isMy is an int, while isNew is a boolean, so callers must compare it with a number.
     */
    public int realmGet$isMy();
    public void realmSet$isMy(int value);
}
