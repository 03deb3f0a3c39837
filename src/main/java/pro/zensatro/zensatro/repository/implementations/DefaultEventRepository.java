/*
 * Downloads the event list and city names from the API, caches events in the default Realm, and
 * reads events back through optional filter and sorter objects. getCachedList does its work only
 * when subscribed, while getEvent and getCurrentEvent query synchronously on the calling thread.
 * getCurrentEvent looks up AccessManager's current event id, so it returns null until load has
 * cached that event.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public class DefaultEventRepository implements EventRepository {

    @Override
    public Observable<Void> load() {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withBrendingData()
                .build();
        // Events are upserted by primary key and no rows are deleted first, so an event missing
        // from a later response stays cached.
        return ApiFactory.getEventApi().getEvents(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(events -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> realm1.insertOrUpdate(events));
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Event>> getCachedList(Filter<Event> filter, Sorter<Event> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Event> realmQuery = realm.where(Event.class);
            // With a null filter the query matches every cached event; with a null sorter findAll
            // returns them unsorted.
            if (filter != null) {
                realmQuery = filter.filter(realmQuery);
            }
            RealmResults<Event> realmResults = sorter != null
                    ? sorter.sort(realmQuery)
                    : realmQuery.findAll();
            // The results are copied out before close because managed objects cannot be read once
            // their Realm is closed.
            List<Event> events = realm.copyFromRealm(realmResults);
            realm.close();
            return events;
        });
    }

    @Override
    public Event getEvent(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        Event event = realm.where(Event.class)
                .equalTo("id", eventId)
                .findFirst();
        // Returns null when no event has this id; otherwise returns a detached copy that the
        // caller can keep after close.
        if (event != null) {
            event = realm.copyFromRealm(event);
        }
        realm.close();
        return event;
    }

    @Override
    public Event getCurrentEvent() {
        return getEvent(AccessManager.getInstance().getCurrentEventId());
    }

    @Override
    public Observable<List<String>> getCities() {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withBrendingData()
                .build();
        // City names go straight to the caller and are never cached.
        return ApiFactory.getEventApi().getCities(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }
}
