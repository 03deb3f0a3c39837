// Stand-in for Realm's generated proxy code.
package io.realm;

public class PurchaseRealmProxy extends pro.zensatro.zensatro.models.content.quest.Purchase implements io.realm.internal.RealmObjectProxy {
}
