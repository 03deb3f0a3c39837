// Stand-in for Realm's generated proxy code.
package io.realm;

public class PlaceRealmProxy extends pro.zensatro.zensatro.models.content.speech.Place implements io.realm.internal.RealmObjectProxy {
}
