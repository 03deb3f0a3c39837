// Stand-in for Realm's generated proxy code.
package io.realm;

public class NewsRealmProxy extends pro.zensatro.zensatro.models.content.news.News implements io.realm.internal.RealmObjectProxy {
}
