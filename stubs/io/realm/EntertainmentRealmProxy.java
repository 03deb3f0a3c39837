// Stand-in for Realm's generated proxy code.
package io.realm;

public class EntertainmentRealmProxy extends pro.zensatro.zensatro.models.content.entertainment.Entertainment implements io.realm.internal.RealmObjectProxy {
}
