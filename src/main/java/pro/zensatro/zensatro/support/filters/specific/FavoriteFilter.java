/*
 * Subclasses supply only getFavoriteIds. update switches the filter on or off, and it starts off.
 */
package pro.zensatro.zensatro.support.filters.specific;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Keeps only the current user's favourites, by the ids the subclass reads from its relation table.
 */
public abstract class FavoriteFilter<T extends RealmModel> implements Filter<T> {

    private boolean onlyFavorite;

    public void update(boolean onlyFavorite) {
        this.onlyFavorite = onlyFavorite;
    }

    @Override
    public boolean isEmpty() {
        return !onlyFavorite;
    }

    @Override
    public RealmQuery<T> filter(RealmQuery<T> query) {
        if (isEmpty()) {
            return query;
        }
        // getFavoriteIds returns plain Integers, so they stay usable after this realm is closed.
        Realm realm = Realm.getDefaultInstance();
        // The ids are read again for each query, so a favourite added since the last query is
        // included.
        List<Integer> ids = getFavoriteIds(realm, AccessManager.getInstance().getCurrentUserId());
        realm.close();
        return query.in("id", ids.toArray(new Integer[0]));
    }

    protected abstract List<Integer> getFavoriteIds(Realm realm, int userId);
}
