/*
 * Declares realmGet$/realmSet$ accessor pairs for the stored fields of a news item, in the form
 * Realm's proxies use.
 */
package io.realm;

public interface NewsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$tags();
    public void realmSet$tags(String value);
    /**
     * The creation time and the tags are plain Strings, not Date or list types.
     */
    public String realmGet$createdOn();
    public void realmSet$createdOn(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
