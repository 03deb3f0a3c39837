/*
 * Declares realmGet$/realmSet$ accessor pairs for the stored fields of a partner, including
 * contact details and a list of Tag objects, in the form Realm's proxies use.
 */
package io.realm;

import pro.zensatro.zensatro.models.content.partners.Tag;

public interface PartnerRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    /**
     * groupId is an int here, while the chat interfaces hold groupId as a String.
     */
    public int realmGet$groupId();
    public void realmSet$groupId(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$web();
    public void realmSet$web(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    /**
     * The tags are a RealmList of Tag, the model whose accessors are declared in
     * TagRealmProxyInterface.
     */
    public RealmList<Tag> realmGet$tags();
    public void realmSet$tags(RealmList<Tag> value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    /**
     * isGroup is an int flag, while isFavorite is a boolean.
     */
    public int realmGet$isGroup();
    public void realmSet$isGroup(int value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
}
