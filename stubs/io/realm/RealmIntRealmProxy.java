// Stand-in for Realm's generated proxy code.
package io.realm;

public class RealmIntRealmProxy extends pro.zensatro.zensatro.support.realm.RealmInt implements io.realm.internal.RealmObjectProxy {
}
