/*
 * Declares realmGet$/realmSet$ accessor pairs for a tag's id, name and event id, in the form
 * Realm's proxies use.
 */
package io.realm;

public interface TagRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
}
