// Stand-in for Realm's generated proxy code.
package io.realm;

public class FavoriteAttendeeRealmProxy extends pro.zensatro.zensatro.models.content.relations.FavoriteAttendee implements io.realm.internal.RealmObjectProxy {
}
