/*
 * Checks that the event repository returns a city list from the test server. The list must include
 * both seeded city names.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.repository.interfaces.EventRepository;

public class EventRepositoryTest extends RepositoryTest {

    private final EventRepository repository = RepositoryProvider.provideEventRepository();

    @Test
    public void citiesComeFromServer() {
        // toBlocking().first() waits for the first emission, so the assertions below see the full
        // list rather than an empty observable.
        List<String> cities = repository.getCities().toBlocking().first();

        assertTrue(cities.contains("Москва"));
        assertTrue(cities.contains("Санкт-Петербург"));
    }
}
