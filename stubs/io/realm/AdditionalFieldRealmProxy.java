// Stand-in for Realm's generated proxy code.
package io.realm;

public class AdditionalFieldRealmProxy extends pro.zensatro.zensatro.models.content.users.AdditionalField implements io.realm.internal.RealmObjectProxy {
}
