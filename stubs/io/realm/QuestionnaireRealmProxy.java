// Stand-in for Realm's generated proxy code.
package io.realm;

public class QuestionnaireRealmProxy extends pro.zensatro.zensatro.models.content.surveys.Questionnaire implements io.realm.internal.RealmObjectProxy {
}
