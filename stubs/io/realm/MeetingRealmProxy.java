// Stand-in for Realm's generated proxy code.
package io.realm;

public class MeetingRealmProxy extends pro.zensatro.zensatro.models.content.meet.Meeting implements io.realm.internal.RealmObjectProxy {
}
