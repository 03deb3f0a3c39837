/*
 * Realm row tying a user id and an optional event id to a session id string. It is keyed by an int
 * id from getNextKey.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

public class UserSession extends RealmObject {

    @PrimaryKey
    private int id;
    private int userId;
    private Integer eventId; // null - сессия не привязана к мероприятию
    private String sessionId;

    public static int getNextKey(Realm realm) {
        RealmResults<UserSession> rows = realm.where(UserSession.class).findAllSorted("id", Sort.DESCENDING);
        // The next key is the highest id plus one, or 1 when the table is empty; e.g. a single row
        // with id 3 gives 4.
        return rows.isEmpty() ? 1 : rows.get(0).id + 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
