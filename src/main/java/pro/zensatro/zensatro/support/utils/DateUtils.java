/*
 * Converts between text and Date with fixed patterns, all in one locale. Parsing helpers return
 * null for text that does not match, while formatting helpers turn a Date into display text.
 * utcToLocal and resetTimeOfDate shift or truncate a Date that has already been parsed.
 */
package pro.zensatro.zensatro.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pro.zensatro.zensatro.models.content.speech.Speech;

/**
 * Server dates are UTC texts: get*UtcDate* read their UTC clock, utcToLocal moves it to the
 * device's time zone.
 */
public class DateUtils {

    /**
     * Month and weekday names from MMMM and EE come out in Russian, and parsing uses the same
     * locale.
     */
    private static final Locale LOCALE = new Locale("ru");

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME = "HH:mm";
    private static final String FULL_DATE = "d MMMM yyyy";
    private static final String FULL_DATE_TIME = "d MMMM yyyy, HH:mm";
    private static final String PICKER_DATE = "d MMMM, EE";

    public static Date getDefaultUtcDate(String value) {
        return parse(value, DATE);
    }

    public static Date getDefaultUtcDateTime(String value) {
        return parse(value, DATE_TIME);
    }

    public static Date getUtcDate(String value) {
        return parse(value, DATE_TIME);
    }

    public static Date fromString(String value) {
        return parse(value, SERVER_DATE_TIME);
    }

    public static Date formatMeetDate(String value) {
        return parse(value, DATE);
    }

    /**
     * Adds the default zone's offset at that instant, including daylight saving time. With an
     * offset of 10,800,000 ms (three hours), 10:00 becomes 13:00.
     */
    public static Date utcToLocal(Date date) {
        return new Date(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
    }

    public static Date resetTimeOfDate(Date date) {
        // Calendar.getInstance uses the default zone, so the result is local midnight of the day
        // the Date falls on there.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Empty for the programme's page without a day, so no meeting's date matches it.
     */
    public static String formatDate(Date date) {
        return date == null ? "" : format(date, DATE);
    }

    public static String formatMeetDate(Date date) {
        return format(date, DATE);
    }

    public static String formatFullDate(Date date) {
        return format(date, FULL_DATE);
    }

    public static String formatDateTime(Date date) {
        return format(date, FULL_DATE_TIME);
    }

    public static String formatTime(Date date) {
        return format(date, TIME);
    }

    public static String formatPickerTime(Date date) {
        return format(date, PICKER_DATE);
    }

    public static String formatMeetPickerTime(Date date) {
        return format(date, PICKER_DATE);
    }

    /**
     * time is in epoch milliseconds, as from System.currentTimeMillis.
     */
    public static String formatSpeechNotificationTime(long time) {
        return format(new Date(time), TIME);
    }

    public static CharSequence formatSpeechTime(Speech speech) {
        // Joins start and end with an en dash, giving "10:00 – 11:30"; neither date may be null.
        return format(speech.getStartDate(), TIME) + " – " + format(speech.getEndDate(), TIME);
    }

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat per call means no instance is shared between threads;
        // SimpleDateFormat is not thread-safe. The date must not be null, since only formatDate
        // checks for it.
        return new SimpleDateFormat(pattern, LOCALE).format(date);
    }

    /**
     * Null when the text does not parse.
     */
    private static Date parse(String value, String pattern) {
        try {
            // parse(String) reads from the start and ignores trailing text, so DATE also accepts a
            // text that carries a time after the date. A null value throws rather than returning
            // null.
            return new SimpleDateFormat(pattern, LOCALE).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
