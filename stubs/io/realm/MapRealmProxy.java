// Stand-in for Realm's generated proxy code.
package io.realm;

public class MapRealmProxy extends pro.zensatro.zensatro.models.content.map.Map implements io.realm.internal.RealmObjectProxy {
}
