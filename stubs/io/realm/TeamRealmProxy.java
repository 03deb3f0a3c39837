// Stand-in for Realm's generated proxy code.
package io.realm;

public class TeamRealmProxy extends pro.zensatro.zensatro.models.content.teams.Team implements io.realm.internal.RealmObjectProxy {
}
