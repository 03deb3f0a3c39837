/*
 * Stores the chosen city and, when it is set, adds an exact, case-sensitive equality on city to
 * the events query. getValue returns the stored city.
 */
package pro.zensatro.zensatro.support.filters.event;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * Events in the given city; an empty city filters nothing.
 */
public class EventCityFilter implements Filter<Event> {

    private String city;

    public void update(String city) {
        this.city = city;
    }

    public String getValue() {
        return city;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        // The match is on the whole value: "Rome" does not match "Rome Centre".
        return isEmpty() ? query : query.equalTo("city", city);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(city);
    }
}
