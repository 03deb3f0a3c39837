// Stand-in for Realm's Java library: each configuration holds its own in-memory store.
package io.realm;

import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {
    final RealmProxyMediator mediator;
    final RealmStore store = new RealmStore();

    private RealmConfiguration(Object module) {
        try {
            mediator = (RealmProxyMediator) Class.forName(module.getClass().getName() + "Mediator")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both settings are dropped here, whereas Realm keeps them in the configuration for migration
     * of its file.
     */
    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new DefaultRealmModule());
        }
    }
}
