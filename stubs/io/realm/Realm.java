// Stand-in for Realm's Java library: in memory, with the calls the app makes.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    private static volatile RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Each call makes a new instance over the configuration's one store, whereas Realm caches
        // instances per thread.
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    // No rollback here: changes made before a failure stay.
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void insertOrUpdate(RealmModel object) {
        configuration.mediator.insertOrUpdate(this, object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        configuration.mediator.insertOrUpdate(this, objects);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(Collections.singletonList(realmObject)).get(0);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
