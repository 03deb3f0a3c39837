/*
 * Realm model that stores a single name field, read through its getter.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;

public class Speaker extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }
}
