// Stand-in for Realm's generated proxy code.
package io.realm;

public class MapRecordRealmProxy extends pro.zensatro.zensatro.models.content.map.MapRecord implements io.realm.internal.RealmObjectProxy {
}
