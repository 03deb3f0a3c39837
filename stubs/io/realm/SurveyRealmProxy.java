// Stand-in for Realm's generated proxy code.
package io.realm;

public class SurveyRealmProxy extends pro.zensatro.zensatro.models.content.surveys.Survey implements io.realm.internal.RealmObjectProxy {
}
