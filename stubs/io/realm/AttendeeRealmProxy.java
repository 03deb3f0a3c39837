// Stand-in for Realm's generated proxy code.
package io.realm;

public class AttendeeRealmProxy extends pro.zensatro.zensatro.models.content.users.Attendee implements io.realm.internal.RealmObjectProxy {
}
