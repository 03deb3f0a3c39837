// Stand-in for Realm's generated proxy code.
package io.realm;

public class QuestDataResponseRealmProxy extends pro.zensatro.zensatro.models.responses.QuestDataResponse implements io.realm.internal.RealmObjectProxy {
}
