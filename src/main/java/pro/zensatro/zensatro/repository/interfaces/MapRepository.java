package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.map.Map;

import rx.Observable;

public interface MapRepository {
    Observable<Void> load(int eventId);

    Observable<List<Map>> getCachedList(int eventId);

    Observable<Map> getCachedObject(int mapId);

    /**
     * Emits the id of the current event's map that holds the partner's stand (placeId 0 for any
     * of its stands), or 0 when there is none.
     */
    Observable<Integer> getMapIdForPartner(int partnerId, int placeId);
}
