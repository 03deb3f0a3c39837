// Stand-in for Realm's generated proxy code.
package io.realm;

public class PhotoRealmProxy extends pro.zensatro.zensatro.models.content.photo.Photo implements io.realm.internal.RealmObjectProxy {
}
