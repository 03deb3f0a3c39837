// Stand-in for Realm's generated proxy code.
package io.realm;

public class ResultRealmProxy extends pro.zensatro.zensatro.models.content.surveys.Result implements io.realm.internal.RealmObjectProxy {
}
