// Stand-in for Realm's generated proxy code.
package io.realm;

public class ConsultationQuestionRealmProxy extends pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion implements io.realm.internal.RealmObjectProxy {
}
