// Stand-in for Realm's generated proxy code.
package io.realm;

public class EntertainmentRecordRealmProxy extends pro.zensatro.zensatro.models.content.entertainment.EntertainmentRecord implements io.realm.internal.RealmObjectProxy {
}
