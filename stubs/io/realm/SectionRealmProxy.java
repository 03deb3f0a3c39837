// Stand-in for Realm's generated proxy code.
package io.realm;

public class SectionRealmProxy extends pro.zensatro.zensatro.models.content.speech.Section implements io.realm.internal.RealmObjectProxy {
}
