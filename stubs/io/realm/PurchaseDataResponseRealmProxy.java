// Stand-in for Realm's generated proxy code.
package io.realm;

public class PurchaseDataResponseRealmProxy extends pro.zensatro.zensatro.models.responses.PurchaseDataResponse implements io.realm.internal.RealmObjectProxy {
}
