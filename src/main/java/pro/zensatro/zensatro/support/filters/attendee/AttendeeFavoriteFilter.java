/*
 * Supplies FavoriteFilter with the attendee ids from the given user's FavoriteAttendee rows.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

public class AttendeeFavoriteFilter extends FavoriteFilter<Attendee> {

    @Override
    protected List<Integer> getFavoriteIds(Realm realm, int userId) {
        List<Integer> ids = new ArrayList<>();
        // Only rows whose userId equals the argument are read. With no favourites the list is
        // empty.
        for (FavoriteAttendee favorite : realm.where(FavoriteAttendee.class).equalTo("userId", userId).findAll()) {
            ids.add(favorite.getAttendeeId());
        }
        return ids;
    }
}
