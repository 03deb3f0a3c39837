/*
 * Realm model for a named hall, keyed by id. A setter tags the row with its event id.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Hall extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private String name;

    public String getName() {
        return name;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
