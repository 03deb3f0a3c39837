// Stand-in for Realm's Java library: the mark of a managed object.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy {
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
