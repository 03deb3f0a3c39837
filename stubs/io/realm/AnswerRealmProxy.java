// Stand-in for Realm's generated proxy code.
package io.realm;

public class AnswerRealmProxy extends pro.zensatro.zensatro.models.content.surveys.Answer implements io.realm.internal.RealmObjectProxy {
}
