// Stand-in for Realm's generated proxy code.
package io.realm;

public class SaleRealmProxy extends pro.zensatro.zensatro.models.content.Sale implements io.realm.internal.RealmObjectProxy {
}
