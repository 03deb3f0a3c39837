// Stand-in for Realm's generated default module.
package io.realm;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true)
class DefaultRealmModule {
}
