// Stand-in for Realm's generated proxy code.
package io.realm;

public class SalesResponseRealmProxy extends pro.zensatro.zensatro.models.responses.SalesResponse implements io.realm.internal.RealmObjectProxy {
}
