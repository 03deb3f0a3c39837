/*
 * Narrows speeches to those whose startDate lies in the half-open range from the day's start to
 * the next day's start.
 */
package pro.zensatro.zensatro.support.filters.speech;

import java.util.Calendar;
import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.DateUtils;

/**
 * Speeches that start on the day of the given date.
 */
public class SpeechDateFilter implements Filter<Speech> {

    private Date date;

    public void update(Date date) {
        this.date = date;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        if (isEmpty()) {
            return query;
        }
        // Unlike EventDateFilter, only startDate counts here, so a speech running past midnight
        // appears on its first day only.
        Date dayStart = DateUtils.resetTimeOfDate(date);
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTime(dayStart);
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        // The upper bound is exclusive, so a speech starting exactly at the next day's start
        // belongs to that day alone.
        return query.greaterThanOrEqualTo("startDate", dayStart)
                .lessThan("startDate", nextDay.getTime());
    }

    @Override
    public boolean isEmpty() {
        return date == null;
    }
}
