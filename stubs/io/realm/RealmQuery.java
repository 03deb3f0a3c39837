// Stand-in for Realm's Java library: conditions are ANDed, or() splits the current group.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    // Each group is a list of alternatives, each alternative a list of conditions.
    private final ArrayDeque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> RealmStore.compare(v, value) == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> RealmStore.compare(v, value) != 0);
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        // An empty array matches nothing here, whereas Realm throws IllegalArgumentException.
        return add(fieldName, v -> Arrays.stream(values).anyMatch(value -> RealmStore.compare(v, value) == 0));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return add(fieldName, v -> RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> RealmStore.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Object value) {
        return add(fieldName, v -> RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v != null && (casing == Case.SENSITIVE ? v.toString().contains(value)
                : v.toString().toLowerCase().contains(value.toLowerCase())));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        return add(row -> matches(group, row));
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.configuration.store.rows(clazz)) {
            if (matches(groups.getLast(), row)) {
                rows.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, clazz, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<E> order = (a, b) -> RealmStore.compare(RealmStore.get(field, a), RealmStore.get(field, b));
        List<E> rows = new ArrayList<>(findAll());
        rows.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
        return new RealmResults<>(realm, clazz, rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.first();
    }

    // A dotted path reads a linked object's field; through a RealmList, any linked object may match.
    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        // The field name is resolved only when a row is tested, so an unknown name passes silently
        // on an empty table, whereas Realm rejects it when the condition is added.
        return add(row -> matches(row, fieldName.split("\\."), 0, test));
    }

    private static boolean matches(Object object, String[] path, int index, Predicate<Object> test) {
        if (object instanceof Iterable) {
            for (Object item : (Iterable<?>) object) {
                if (matches(item, path, index, test)) {
                    return true;
                }
            }
            return false;
        }
        if (index == path.length) {
            return test.test(object);
        }
        return object != null && matches(RealmStore.get(RealmStore.field(object.getClass(), path[index]), object), path, index + 1, test);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        return group.stream().anyMatch(conditions -> conditions.stream().allMatch(c -> c.test(row)));
    }
}
