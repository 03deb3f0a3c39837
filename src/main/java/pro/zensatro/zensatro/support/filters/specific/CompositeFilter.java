/*
 * Passes the query through each filter in list order, each adding its condition, so the conditions
 * combine with AND. Composites can nest. isEmpty, isEmpty(Class) and isEmptyExcept recurse into
 * nested composites and return false at the first filter that counts as set.
 */
package pro.zensatro.zensatro.support.filters.specific;

import java.util.Arrays;
import java.util.List;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Applies all its filters; the isEmpty checks look into nested composites too.
 */
public class CompositeFilter<T extends RealmModel> implements Filter<T> {

    private final List<Filter<T>> filters;

    @SafeVarargs
    public CompositeFilter(Filter<T>... filters) {
        // Arrays.asList gives a fixed-size list, so adding to or removing from the list getFilters
        // returns throws.
        this.filters = Arrays.asList(filters);
    }

    public List<Filter<T>> getFilters() {
        return filters;
    }

    @Override
    public RealmQuery<T> filter(RealmQuery<T> query) {
        for (Filter<T> filter : filters) {
            query = filter.filter(query);
        }
        return query;
    }

    @Override
    public boolean isEmpty() {
        // With no classes exempt, this is true only when every leaf filter reports empty.
        return isEmptyExcept();
    }

    /**
     * True when no filter of this class is set.
     */
    public boolean isEmpty(Class<?> filterClass) {
        // Example: with a set SpeechHallFilter and an empty SpeechDateFilter,
        // isEmpty(SpeechDateFilter.class) is true and isEmpty(SpeechHallFilter.class) is false.
        for (Filter<T> filter : filters) {
            if (filter instanceof CompositeFilter) {
                if (!((CompositeFilter<T>) filter).isEmpty(filterClass)) {
                    return false;
                }
            } else if (filterClass.isInstance(filter) && !filter.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no filter is set other than those of the given classes.
     */
    public boolean isEmptyExcept(Class<?>... filterClasses) {
        // SpeechParentFilter always reports set, so a composite holding one is empty here only
        // when SpeechParentFilter.class is among the exempt classes.
        for (Filter<T> filter : filters) {
            if (filter instanceof CompositeFilter) {
                if (!((CompositeFilter<T>) filter).isEmptyExcept(filterClasses)) {
                    return false;
                }
            } else if (!filter.isEmpty() && !isOneOf(filter, filterClasses)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOneOf(Object filter, Class<?>[] filterClasses) {
        for (Class<?> filterClass : filterClasses) {
            if (filterClass.isInstance(filter)) {
                return true;
            }
        }
        return false;
    }
}
