package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface AttendeeRepository {
    Observable<Void> load(int eventId);

    Observable<Void> load(int eventId, int attendeeId);

    Observable<Void> load(int eventId, List<Integer> attendeeIds);

    /**
     * Filter and sorter may be null.
     */
    Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Person> sorter);

    Observable<Attendee> getCachedObject(int id);

    /**
     * Blocking read of the cache; null when no attendee has the id.
     */
    Attendee getCachedObjectSync(int id);

    boolean hasAttendee(int id);

    /**
     * The return value tells whether the favorites set changed.
     */
    boolean addToFavorites(int id);

    boolean removeFromFavorites(int id);
}
