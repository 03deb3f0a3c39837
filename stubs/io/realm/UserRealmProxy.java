// Stand-in for Realm's generated proxy code.
package io.realm;

public class UserRealmProxy extends pro.zensatro.zensatro.models.content.users.User implements io.realm.internal.RealmObjectProxy {
}
