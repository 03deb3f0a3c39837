// Stand-in for Realm's generated proxy code.
package io.realm;

public class RecordRealmProxy extends pro.zensatro.zensatro.models.content.reference.Record implements io.realm.internal.RealmObjectProxy {
}
