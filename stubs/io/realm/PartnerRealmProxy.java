// Stand-in for Realm's generated proxy code.
package io.realm;

public class PartnerRealmProxy extends pro.zensatro.zensatro.models.content.partners.Partner implements io.realm.internal.RealmObjectProxy {
}
