// Stand-in for Realm's generated proxy code.
package io.realm;

public class FavoritePartnerRealmProxy extends pro.zensatro.zensatro.models.content.relations.FavoritePartner implements io.realm.internal.RealmObjectProxy {
}
