/*
 * Realm row holding a reminder lead time in minutes. Because the key doubles as the speech key,
 * each speech has at most one reminder.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Reminder extends RealmObject {

    @PrimaryKey
    private int id; // id доклада
    private int minutes;

    public void setId(int id) {
        this.id = id;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
