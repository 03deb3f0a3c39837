/*
 * Keeps the Realm cache of event attendees in step with the server and serves detached copies to
 * callers. The three public load overloads all go through one private load, which either replaces
 * the event's whole list or merges the requested ids into it. Reads apply an optional Filter and
 * Sorter to the query. They then mark copies as favorites from the signed-in user's
 * FavoriteAttendee rows, which addToFavorites and removeFromFavorites maintain.
 */
package pro.zensatro.zensatro.repository.implementations;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteAttendee;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public class DefaultAttendeeRepository implements AttendeeRepository {

    @Override
    public Observable<Void> load(int eventId) {
        // Null ids leave out the ids parameter and request the full list. replace is true, so
        // attendees of the event that the server no longer returns are dropped.
        return load(eventId, null, true);
    }

    @Override
    public Observable<Void> load(int eventId, int attendeeId) {
        // The single id is wrapped in a list to use the same ids request, and the result is merged
        // without deleting other cached attendees.
        List<Integer> ids = new ArrayList<>();
        ids.add(attendeeId);
        return load(eventId, ids, false);
    }

    @Override
    public Observable<Void> load(int eventId, List<Integer> attendeeIds) {
        return load(eventId, attendeeIds, false);
    }

    /**
     * The whole list replaces the event's cached attendees; a partial one is merged into it.
     */
    private Observable<Void> load(int eventId, List<Integer> attendeeIds, boolean replace) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        if (attendeeIds != null) {
            // Ids are joined with commas; e.g. [4, 9, 12] becomes "4,9,12".
            apiMap.put("ids", TextUtils.join(",", attendeeIds));
        }
        return ApiFactory.getAttendeeApi().loadAttendees(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(attendees -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // Delete and insert run in one transaction, so other readers never see the
                        // cache half rewritten.
                        if (replace) {
                            realm1.where(Attendee.class)
                                    .equalTo("eventId", eventId)
                                    .findAll()
                                    .deleteAllFromRealm();
                        }
                        for (Attendee attendee : attendees) {
                            attendee.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(attendees);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Person> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Attendee> realmQuery = realm.where(Attendee.class)
                    .equalTo("eventId", eventId);
            if (filter != null) {
                // The filter returns the query to continue with, so its result replaces
                // realmQuery.
                realmQuery = filter.filter(realmQuery);
            }
            RealmResults<Attendee> realmResults = sorter != null
                    ? sorter.sort(realmQuery)
                    : realmQuery.findAll();
            // Copies are detached, so favorite flags can be set on them without a write
            // transaction and used after close.
            List<Attendee> attendees = realm.copyFromRealm(realmResults);
            if (AccessManager.getInstance().isUserSignedIn()) {
                // Favorite ids come from every event, because FavoriteAttendee has no event id.
                // Each check is a list scan; e.g. 500 attendees and 20 favorites take up to 10000
                // comparisons.
                List<Integer> ids = getFavoriteIds(realm);
                for (Attendee attendee : attendees) {
                    if (ids.contains(attendee.getId())) {
                        attendee.setFavorite(true);
                    }
                }
            }
            realm.close();
            return attendees;
        });
    }

    /**
     * Collects the attendee id from every FavoriteAttendee row of the current user. It needs the
     * caller's Realm to be open and does not close it.
     */
    private List<Integer> getFavoriteIds(Realm realm) {
        int userId = AccessManager.getInstance().getCurrentUserId();
        RealmResults<FavoriteAttendee> favoriteAttendees = realm.where(FavoriteAttendee.class)
                .equalTo("userId", userId)
                .findAll();
        List<Integer> ids = new ArrayList<>();
        for (FavoriteAttendee favoriteAttendee : favoriteAttendees) {
            ids.add(favoriteAttendee.getAttendeeId());
        }
        return ids;
    }

    @Override
    public Observable<Attendee> getCachedObject(int id) {
        // Wraps the synchronous lookup so that it runs on subscription; an unknown id is emitted
        // as null.
        return Observable.fromCallable(() -> getCachedObjectSync(id));
    }

    @Override
    public Attendee getCachedObjectSync(int id) {
        Realm realm = Realm.getDefaultInstance();
        Attendee attendee = realm.where(Attendee.class)
                .equalTo("id", id)
                .findFirst();
        // Realm is also closed on this early return, so every instance opened here is released.
        if (attendee == null) {
            realm.close();
            return null;
        }
        attendee = realm.copyFromRealm(attendee);
        if (AccessManager.getInstance().isUserSignedIn()) {
            // Sets the flag both ways here, whereas the list path only ever sets it to true.
            attendee.setFavorite(getFavoriteIds(realm).contains(id));
        }
        realm.close();
        return attendee;
    }

    @Override
    public boolean hasAttendee(int id) {
        Realm realm = Realm.getDefaultInstance();
        // Matches rows from any event, so the result is true if at least one cached attendee has
        // this id.
        boolean result = realm.where(Attendee.class)
                .equalTo("id", id)
                .findAll()
                .size() > 0;
        realm.close();
        return result;
    }

    @Override
    public boolean addToFavorites(int id) {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        FavoriteAttendee favoriteAttendee = realm.where(FavoriteAttendee.class)
                .equalTo("userId", userId)
                .equalTo("attendeeId", id)
                .findFirst();
        // Already a favorite: nothing is written, and false tells the caller that nothing changed.
        if (favoriteAttendee != null) {
            realm.close();
            return false;
        }
        FavoriteAttendee newFavoriteAttendee = new FavoriteAttendee();
        // The key is the current highest FavoriteAttendee id plus one; e.g. rows 1 to 6 give 7.
        newFavoriteAttendee.setId(FavoriteAttendee.getNextKey(realm));
        newFavoriteAttendee.setUserId(userId);
        newFavoriteAttendee.setAttendeeId(id);
        realm.executeTransaction(realm1 -> realm1.insertOrUpdate(newFavoriteAttendee));
        realm.close();
        return true;
    }

    @Override
    public boolean removeFromFavorites(int id) {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        FavoriteAttendee favoriteAttendee = realm.where(FavoriteAttendee.class)
                .equalTo("userId", userId)
                .equalTo("attendeeId", id)
                .findFirst();
        if (favoriteAttendee == null) {
            realm.close();
            return false;
        }
        // The row is managed by this same Realm, which must still be open when the transaction
        // deletes it, so close comes after.
        realm.executeTransaction(realm1 -> favoriteAttendee.deleteFromRealm());
        realm.close();
        return true;
    }
}
