/*
 * Realm row linking a user id to a favorite attendee id, keyed by a locally generated int id.
 * DefaultAttendeeRepository adds and removes these rows, one per user and attendee.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

public class FavoriteAttendee extends RealmObject {

    @PrimaryKey
    private int id;
    private int userId;
    private int attendeeId;

    public static int getNextKey(Realm realm) {
        RealmResults<FavoriteAttendee> rows = realm.where(FavoriteAttendee.class).findAllSorted("id", Sort.DESCENDING);
        // The next key is the highest stored id plus one, or 1 on an empty table; e.g. ids 1, 2, 5
        // give 6. Two calls before an insert return the same value.
        return rows.isEmpty() ? 1 : rows.get(0).id + 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(int attendeeId) {
        this.attendeeId = attendeeId;
    }
}
