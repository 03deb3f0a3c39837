/*
 * Realm model of an advert, keyed by its server id. eventId has a setter but no getter, so Java
 * code can only assign it; Realm queries can still filter on the field by name.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Advert extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private String name;
    private String text;
    private String image;

    public int getId() {
        return id;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
