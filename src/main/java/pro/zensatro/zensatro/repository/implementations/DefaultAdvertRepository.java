/*
 * Downloads one type of advert for an event into the Realm cache and reads cached adverts back as
 * detached copies. load swaps the cached set in one transaction. Each read opens its own Realm and
 * closes it before returning.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;

import rx.Observable;

public class DefaultAdvertRepository implements AdvertRepository {

    @Override
    public Observable<Void> load(int eventId, int type) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("type", String.valueOf(type));
        return ApiFactory.getAdvertApi().loadAdverts(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(adverts -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // This deletes every advert of the event, not only those of the requested
                        // type, so loading one type drops the cached adverts of other types.
                        realm1.where(Advert.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        for (Advert advert : adverts) {
                            // The event id is stamped on each advert before the insert so that the
                            // eventId filter in getCachedList finds these rows.
                            advert.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(adverts);
                    });
                    realm.close();
                    // Emits one null item to signal that the cache write has finished.
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Advert>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the results so they stay usable after close; an event with no
            // adverts gives an empty list.
            List<Advert> list = realm.copyFromRealm(realm.where(Advert.class)
                    .equalTo("eventId", eventId)
                    .findAll());
            realm.close();
            return list;
        });
    }

    @Override
    public Observable<Advert> getCachedObject(int advertId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Advert advert = realm.where(Advert.class)
                    .equalTo("id", advertId)
                    .findFirst();
            // findFirst returns null when no advert has this id, and that null is passed on as the
            // emitted item.
            if (advert != null) {
                advert = realm.copyFromRealm(advert);
            }
            realm.close();
            return advert;
        });
    }
}
