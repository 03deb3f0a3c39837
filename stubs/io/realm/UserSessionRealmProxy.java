// Stand-in for Realm's generated proxy code.
package io.realm;

public class UserSessionRealmProxy extends pro.zensatro.zensatro.models.content.users.UserSession implements io.realm.internal.RealmObjectProxy {
}
