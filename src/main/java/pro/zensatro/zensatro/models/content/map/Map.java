/*
 * Realm model of a map image and the MapRecord entries placed on it, keyed by server id. eventId
 * is set from Java and has no getter.
 */
package pro.zensatro.zensatro.models.content.map;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Map extends RealmObject {

    @PrimaryKey
    private int id;
    private String image;
    private RealmList<MapRecord> records;
    private int eventId;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public RealmList<MapRecord> getRecords() {
        return records;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
