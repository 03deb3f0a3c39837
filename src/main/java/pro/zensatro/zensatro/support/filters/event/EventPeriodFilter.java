/*
 * Compares each event's endDate with the time of the call. Zero, the field's default, leaves the
 * query as it is.
 */
package pro.zensatro.zensatro.support.filters.event;

import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Period 1: events not yet over; any other non-zero period: past events.
 */
public class EventPeriodFilter implements Filter<Event> {

    private static final int PERIOD_UPCOMING = 1;

    private int period;

    public void update(int period) {
        this.period = period;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        if (isEmpty()) {
            return query;
        }
        // now is taken on each call, so an event moves from upcoming to past at the first query
        // after its end time.
        Date now = new Date();
        return period == PERIOD_UPCOMING
                ? query.greaterThanOrEqualTo("endDate", now)
                : query.lessThan("endDate", now);
    }

    @Override
    public boolean isEmpty() {
        return period == 0;
    }
}
