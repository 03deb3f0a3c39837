/*
 * Realm model for a named place keyed by id. Only the event id has a setter.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Place extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private String name;

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
