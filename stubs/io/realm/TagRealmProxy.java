// Stand-in for Realm's generated proxy code.
package io.realm;

public class TagRealmProxy extends pro.zensatro.zensatro.models.content.partners.Tag implements io.realm.internal.RealmObjectProxy {
}
