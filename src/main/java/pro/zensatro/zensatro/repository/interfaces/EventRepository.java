package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface EventRepository {
    /**
     * Puts the events from the server into the cache.
     */
    Observable<Void> load();

    Observable<List<Event>> getCachedList(Filter<Event> filter, Sorter<Event> sorter);

    /**
     * Reads the cache; null when the event is not cached.
     */
    Event getEvent(int eventId);

    Event getCurrentEvent();

    Observable<List<String>> getCities();
}
