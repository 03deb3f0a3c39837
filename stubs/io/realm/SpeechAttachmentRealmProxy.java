// Stand-in for Realm's generated proxy code.
package io.realm;

public class SpeechAttachmentRealmProxy extends pro.zensatro.zensatro.models.content.speech.SpeechAttachment implements io.realm.internal.RealmObjectProxy {
}
