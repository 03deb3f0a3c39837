/*
 * Realm holder of the event's tab list as RealmInt values, the form RealmIntTypeAdapter reads from
 * a JSON int array.
 */
package pro.zensatro.zensatro.models.content.event;

import io.realm.RealmList;
import io.realm.RealmObject;

import pro.zensatro.zensatro.support.realm.RealmInt;

public class EventOptions extends RealmObject {

    private RealmList<RealmInt> tabs;

    public RealmList<RealmInt> getTabs() {
        return tabs;
    }
}
