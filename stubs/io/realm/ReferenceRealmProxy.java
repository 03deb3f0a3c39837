// Stand-in for Realm's generated proxy code.
package io.realm;

public class ReferenceRealmProxy extends pro.zensatro.zensatro.models.content.reference.Reference implements io.realm.internal.RealmObjectProxy {
}
