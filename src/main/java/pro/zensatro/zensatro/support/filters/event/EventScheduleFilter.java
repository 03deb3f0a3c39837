/*
 * Supplies FavoriteFilter with event ids taken from the user's favourite speeches. An event passes
 * when at least one of its speeches is a favourite.
 */
package pro.zensatro.zensatro.support.filters.event;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

/**
 * "My events": the events where the user has favourite speeches.
 */
public class EventScheduleFilter extends FavoriteFilter<Event> {

    @Override
    protected List<Integer> getFavoriteIds(Realm realm, int userId) {
        List<Integer> ids = new ArrayList<>();
        for (FavoriteSpeech favorite : realm.where(FavoriteSpeech.class).equalTo("userId", userId).findAll()) {
            // An event with several favourite speeches adds its id more than once. The in
            // condition still matches that event only once.
            ids.add(favorite.getEventId());
        }
        return ids;
    }
}
