// Stand-in for Realm's generated proxy code.
package io.realm;

public class QuestQuestionRealmProxy extends pro.zensatro.zensatro.models.content.quest.QuestQuestion implements io.realm.internal.RealmObjectProxy {
}
