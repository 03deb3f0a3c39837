/*
 * Realm row recording that a user marked a speech as favorite, with that speech's event id stored
 * alongside. It is keyed by an int id taken from getNextKey.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

public class FavoriteSpeech extends RealmObject {

    @PrimaryKey
    private int id;
    private int userId;
    private int speechId;
    private int eventId;

    public static int getNextKey(Realm realm) {
        RealmResults<FavoriteSpeech> rows = realm.where(FavoriteSpeech.class).findAllSorted("id", Sort.DESCENDING);
        // The next key is the highest id plus one, or 1 on an empty table. The key is only used up
        // once a row with it is inserted.
        return rows.isEmpty() ? 1 : rows.get(0).id + 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSpeechId() {
        return speechId;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
