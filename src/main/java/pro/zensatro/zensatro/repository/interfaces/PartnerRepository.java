/*
 * Declares partner access: filtered and single cached reads, a per-event load, view reports for a
 * partner and its map, favorites kept by id, and an event's tags.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

public interface PartnerRepository {

    Observable<List<Partner>> getCachedList(Filter<Partner> filter);

    Observable<Partner> getCachedObject(int id);

    /**
     * Returns the partner directly rather than through an Observable, for callers that need it at
     * once.
     */
    Partner getCachedObjectSync(int id);

    Observable<Void> load(int eventId);

    Observable<Void> viewPartner(int id);

    Observable<Void> viewPartnerMap(int id);
    
    Integer[] getFavoriteIds();
    
    boolean addToFavorites(int id);
    
    boolean removeFromFavorites(int id);

    List<Tag> getTags(int eventId);
}
