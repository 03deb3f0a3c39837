/*
 * Checks that, once the event's maps are loaded, a partner can be located on a map and the stand
 * record can be read back from the cached map.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;

public class MapRepositoryTest extends RepositoryTest {

    private final MapRepository repository = RepositoryProvider.provideMapRepository();

    @Test
    public void partnerStandIsFoundOnMap() {
        // The lookups below read what this load stores, so it must come first.
        repository.load(EVENT_ID).toBlocking().first();

        // For partner 12 with a second argument of 0 the map id is 1. The other two combinations
        // tried return 0, which acts as the not-found result here.
        int mapId = repository.getMapIdForPartner(12, 0).toBlocking().first();
        assertEquals(1, mapId);
        assertEquals(0, (int) repository.getMapIdForPartner(12, 1).toBlocking().first());
        assertEquals(0, (int) repository.getMapIdForPartner(22, 0).toBlocking().first());
        // The id from the lookup is reused to fetch the cached map, tying the two calls together.
        Map map = repository.getCachedObject(mapId).toBlocking().first();
        assertEquals("A2", map.getRecords().get(1).getStandNumber());
    }
}
