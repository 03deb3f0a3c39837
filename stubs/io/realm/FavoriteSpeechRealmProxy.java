// Stand-in for Realm's generated proxy code.
package io.realm;

public class FavoriteSpeechRealmProxy extends pro.zensatro.zensatro.models.content.relations.FavoriteSpeech implements io.realm.internal.RealmObjectProxy {
}
