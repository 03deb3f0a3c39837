// Stand-in for Realm's Java library: query results, as a snapshot.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        return get(0);
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        // These results still hold the deleted rows afterwards, whereas Realm's live results
        // become empty.
        realm.configuration.store.delete(rows);
        return true;
    }

    public RealmResults<E> distinct(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        Set<Object> values = new HashSet<>();
        List<E> distinct = new ArrayList<>();
        for (E row : rows) {
            if (values.add(RealmStore.get(field, row))) {
                distinct.add(row);
            }
        }
        return new RealmResults<>(realm, clazz, distinct);
    }
}
