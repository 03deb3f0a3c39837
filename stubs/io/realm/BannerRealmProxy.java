// Stand-in for Realm's generated proxy code.
package io.realm;

public class BannerRealmProxy extends pro.zensatro.zensatro.models.content.Banner implements io.realm.internal.RealmObjectProxy {
}
