// Stand-in for Realm's generated proxy code.
package io.realm;

public class SpeechQuestionRealmProxy extends pro.zensatro.zensatro.models.content.speech.SpeechQuestion implements io.realm.internal.RealmObjectProxy {
}
