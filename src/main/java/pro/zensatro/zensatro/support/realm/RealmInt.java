/*
 * Holds one int as a Realm object. Realm needs the empty constructor.
 */
package pro.zensatro.zensatro.support.realm;

import io.realm.RealmObject;

public class RealmInt extends RealmObject {

    private int value;

    public RealmInt() {
    }

    public RealmInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
