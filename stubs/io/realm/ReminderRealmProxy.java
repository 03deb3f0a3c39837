// Stand-in for Realm's generated proxy code.
package io.realm;

public class ReminderRealmProxy extends pro.zensatro.zensatro.models.content.speech.Reminder implements io.realm.internal.RealmObjectProxy {
}
