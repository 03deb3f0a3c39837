/*
 * Realm name/value pair held in User.additionalFields for extra profile entries.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;

public class AdditionalField extends RealmObject {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
