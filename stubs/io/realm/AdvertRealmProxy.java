// Stand-in for Realm's generated proxy code.
package io.realm;

public class AdvertRealmProxy extends pro.zensatro.zensatro.models.content.Advert implements io.realm.internal.RealmObjectProxy {
}
