/*
 * Realm row linking a user id to a favorite partner id, keyed by an int id from getNextKey.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

public class FavoritePartner extends RealmObject {

    @PrimaryKey
    private int id;
    private int userId;
    private int partnerId;

    public static int getNextKey(Realm realm) {
        RealmResults<FavoritePartner> rows = realm.where(FavoritePartner.class).findAllSorted("id", Sort.DESCENDING);
        // The next key is the highest id plus one, or 1 when there are no rows; e.g. a single row
        // with id 4 gives 5.
        return rows.isEmpty() ? 1 : rows.get(0).id + 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
