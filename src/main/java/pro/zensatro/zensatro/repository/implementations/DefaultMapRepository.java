/*
 * Caches an event's maps from the API in the default Realm, reads them back as detached copies,
 * and finds which cached map of the current event holds a given partner's record. load replaces
 * all of the event's maps inside one transaction, so readers see either the old set or the new
 * one. getMapIdForPartner searches only cached maps of AccessManager's current event, so load must
 * have run for that event first.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.models.content.map.MapRecord;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;

import rx.Observable;

public class DefaultMapRepository implements MapRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        return ApiFactory.getMapApi().loadMaps(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(maps -> {
                    Realm realm = Realm.getDefaultInstance();
                    // Old maps of the event are deleted before the new ones go in, so maps the
                    // server dropped disappear. Stamping eventId makes the new rows match the
                    // per-event queries in this class.
                    realm.executeTransaction(realm1 -> {
                        realm1.where(Map.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        for (Map map : maps) {
                            map.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(maps);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Map>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The maps are detached so the list outlives close; an event with no cached maps gives
            // an empty list.
            List<Map> maps = realm.copyFromRealm(realm.where(Map.class)
                    .equalTo("eventId", eventId)
                    .findAll());
            realm.close();
            return maps;
        });
    }

    @Override
    public Observable<Map> getCachedObject(int mapId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Returns null when no map has this id, otherwise a detached copy.
            Map map = realm.where(Map.class)
                    .equalTo("id", mapId)
                    .findFirst();
            if (map != null) {
                map = realm.copyFromRealm(map);
            }
            realm.close();
            return map;
        });
    }

    @Override
    public Observable<Integer> getMapIdForPartner(int partnerId, int placeId) {
        // The result is 0 when no map matches. Maps are scanned in findAll order and the first
        // matching record wins.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            int eventId = AccessManager.getInstance().getCurrentEventId();
            // The live results are iterated without copying, which is why close has to wait until
            // the loop ends.
            RealmResults<Map> maps = realm.where(Map.class)
                    .equalTo("eventId", eventId)
                    .findAll();
            int mapId = 0;
            for (Map map : maps) {
                for (MapRecord record : map.getRecords()) {
                    // A placeId of 0 matches any record of the partner; otherwise the record id
                    // must equal placeId as well. Example: partnerId 5 with placeId 0 takes the
                    // first map holding any record with partner 5, while partnerId 5 with placeId
                    // 12 needs a record with partner 5 and id 12.
                    if (record.getPartnerId() == partnerId && (placeId == 0 || record.getId() == placeId)) {
                        mapId = map.getId();
                        break;
                    }
                }
                // The inner break leaves only the record loop, so this check stops the scan of
                // further maps once a match has set mapId.
                if (mapId > 0) {
                    break;
                }
            }
            realm.close();
            return mapId;
        });
    }
}
