// Stand-in for Realm's generated proxy code.
package io.realm;

public class HallRealmProxy extends pro.zensatro.zensatro.models.content.speech.Hall implements io.realm.internal.RealmObjectProxy {
}
