// Stand-in for Realm's generated proxy code.
package io.realm;

public class SpeakerRealmProxy extends pro.zensatro.zensatro.models.content.users.Speaker implements io.realm.internal.RealmObjectProxy {
}
