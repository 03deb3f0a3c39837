/*
 * Realm model of one entry on a map: a stand number, a name, the id of the linked partner, and x,
 * y, width and height values. Every field has a getter and none has a setter, so Java code reads
 * the entry without changing it.
 */
package pro.zensatro.zensatro.models.content.map;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MapRecord extends RealmObject {

    @PrimaryKey
    private int id;
    private int partnerId;
    private String standNumber;
    private String name;
    private int x;
    private int y;
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getStandNumber() {
        return standNumber;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
