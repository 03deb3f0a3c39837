// Stand-in for Realm's Java library.
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RealmObject implements RealmModel {
    // A managed object's Realm: the mediator puts it in the object context while it builds the proxy.
    final transient BaseRealm realm = BaseRealm.objectContext.get().realm;

    public final void deleteFromRealm() {
        realm.configuration.store.delete(Collections.singletonList(this));
    }

    // The static methods of Realm's generated proxies: each io.realm.<Model>RealmProxy inherits them.
    protected static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns null here, whereas Realm's generated proxies return the model's schema info; the
        // next three methods also return null.
        return null;
    }

    protected static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return null;
    }

    protected static List<String> getFieldNames() {
        return null;
    }

    protected static String getTableName() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return (E) RealmStore.write(realm, object, update, cache);
    }

    protected static void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        RealmStore.write(realm, object, false, new IdentityHashMap<>());
    }

    protected static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmStore.writeAll(realm, objects, false);
    }

    protected static void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        RealmStore.write(realm, object, true, new IdentityHashMap<>());
    }

    protected static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmStore.writeAll(realm, objects, true);
    }

    protected static <E> E createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        // Ignores the JSON and returns null, whereas Realm creates or updates an object from it;
        // the stream form below does the same.
        return null;
    }

    protected static <E> E createUsingJsonStream(Realm realm, JsonReader reader) {
        return null;
    }

    protected static <E extends RealmModel> E createDetachedCopy(E object, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detach(object, depth, maxDepth, cache);
    }
}
