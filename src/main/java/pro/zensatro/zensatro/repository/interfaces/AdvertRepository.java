/*
 * Contract for loading an event's adverts of one type into the cache and reading them back.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;

import rx.Observable;

public interface AdvertRepository {
    Observable<Void> load(int eventId, int type);

    Observable<List<Advert>> getCachedList(int eventId);

    Observable<Advert> getCachedObject(int advertId);
}
