// Stand-in for Realm's generated proxy code.
package io.realm;

public class EventRealmProxy extends pro.zensatro.zensatro.models.content.event.Event implements io.realm.internal.RealmObjectProxy {
}
