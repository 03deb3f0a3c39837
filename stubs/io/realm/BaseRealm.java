// Stand-in for Realm's Java library.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final RealmConfiguration configuration;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The lock is re-entrant, so a nested call succeeds here, whereas Realm throws
     * IllegalStateException.
     */
    public void beginTransaction() {
        configuration.store.writeLock.lock();
    }

    public void commitTransaction() {
        configuration.store.writeLock.unlock();
    }

    public void close() {
    }

    static final class RealmObjectContext {
        BaseRealm realm;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
        }

        void clear() {
            realm = null;
        }
    }
}
