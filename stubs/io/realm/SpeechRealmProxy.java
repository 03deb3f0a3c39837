// Stand-in for Realm's generated proxy code.
package io.realm;

public class SpeechRealmProxy extends pro.zensatro.zensatro.models.content.speech.Speech implements io.realm.internal.RealmObjectProxy {
}
