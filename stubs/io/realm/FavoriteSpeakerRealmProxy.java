// Stand-in for Realm's generated proxy code.
package io.realm;

public class FavoriteSpeakerRealmProxy extends pro.zensatro.zensatro.models.content.relations.FavoriteSpeaker implements io.realm.internal.RealmObjectProxy {
}
