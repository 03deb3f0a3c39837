/*
 * Keeps events that overlap the chosen day: they start before the next day's start and end at or
 * after this day's start.
 */
package pro.zensatro.zensatro.support.filters.event;

import java.util.Calendar;
import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Events that go on during the day of the given date.
 */
public class EventDateFilter implements Filter<Event> {

    private Date date;

    public void update(Date date) {
        this.date = date;
    }

    public Date getValue() {
        return date;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        if (isEmpty()) {
            return query;
        }
        // Example: for day D at 14:30, dayStart is D with its time reset and nextDay is D+1. An
        // event from D-1 to D 09:00 passes; one starting at the start of D+1 does not.
        Date dayStart = DateUtils.resetTimeOfDate(date);
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(dayStart);
        // Calendar adds one calendar day, so the bound stays at the day's start across a
        // daylight-saving change, where adding 24 hours would not.
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        return query.lessThan("startDate", nextDay.getTime())
                .greaterThanOrEqualTo("endDate", dayStart);
    }

    @Override
    public boolean isEmpty() {
        return date == null;
    }
}
