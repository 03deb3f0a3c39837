// Stand-in for Realm's Java library: the in-memory tables, and the code shared by the generated proxies.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.UnaryOperator;

final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    // Managed objects (proxies) of each model class, in insertion order.
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

    synchronized List<RealmModel> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    private synchronized RealmModel find(Class<?> clazz, Field key, Object value) {
        for (RealmModel row : table(clazz)) {
            if (Objects.equals(get(key, row), value)) {
                return row;
            }
        }
        return null;
    }

    private synchronized void add(Class<?> clazz, RealmModel row) {
        checkInTransaction();
        table(clazz).add(row);
    }

    // Links to deleted objects are cleared, as Realm does.
    synchronized void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        deleted.addAll(objects);
        for (List<RealmModel> table : tables.values()) {
            table.removeIf(deleted::contains);
            for (RealmModel row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(deleted::contains);
                    } else if (deleted.contains(value)) {
                        set(field, row, null);
                    }
                }
            }
        }
    }

    private List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Only adding and deleting rows is checked here, so setting a field on a stored object outside
     * a transaction goes through, whereas Realm throws IllegalStateException.
     */
    private void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // Stores a copy of an unmanaged object (replacing the row with its primary key if update) and returns it.
    static RealmModel write(Realm realm, RealmModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            return object;
        }
        RealmObjectProxy done = cache.get(object);
        if (done != null) {
            return (RealmModel) done;
        }
        Class<? extends RealmModel> clazz = object.getClass();
        Field key = primaryKey(clazz);
        RealmModel row = key == null ? null : realm.configuration.store.find(clazz, key, get(key, object));
        if (row == null) {
            row = realm.configuration.mediator.newInstance(clazz, realm, null, null, false, Collections.emptyList());
            realm.configuration.store.add(clazz, row);
        } else if (!update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        cache.put(object, (RealmObjectProxy) row);
        copyFields(object, row, link -> write(realm, link, update, cache));
        return row;
    }

    static void writeAll(Realm realm, Iterator<? extends RealmModel> objects, boolean update) {
        Map<RealmModel, RealmObjectProxy> cache = new IdentityHashMap<>();
        while (objects.hasNext()) {
            write(realm, objects.next(), update, cache);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detach(E object, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (depth > maxDepth) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> copy = cache.get(object);
        if (copy == null) {
            try {
                copy = new RealmObjectProxy.CacheData<>(depth, (RealmModel) object.getClass().getSuperclass().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cache.put(object, copy);
        } else if (copy.minDepth <= depth) {
            return (E) copy.object;
        }
        copy.minDepth = depth;
        copyFields(object, copy.object, link -> detach(link, depth + 1, maxDepth, cache));
        return (E) copy.object;
    }

    private static void copyFields(RealmModel from, RealmModel to, UnaryOperator<RealmModel> link) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof RealmModel) {
                value = link.apply((RealmModel) value);
            } else if (value instanceof RealmList || value == null && field.getType() == RealmList.class) {
                // as in Realm, a stored list is never null
                RealmList<Object> list = new RealmList<>();
                for (Object item : value == null ? new RealmList<>() : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? link.apply((RealmModel) item) : item);
                }
                value = list;
            }
            set(field, to, value);
        }
    }

    // The persisted fields: not static, transient or @Ignore, up to RealmObject.
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> type = c; type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Nulls first, numbers by value.
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
