// Stand-in for Realm's generated proxy code.
package io.realm;

public class InviteRealmProxy extends pro.zensatro.zensatro.models.content.vendors.Invite implements io.realm.internal.RealmObjectProxy {
}
