// Stand-in for Realm's generated proxy code.
package io.realm;

public class EventOptionsRealmProxy extends pro.zensatro.zensatro.models.content.event.EventOptions implements io.realm.internal.RealmObjectProxy {
}
