// Stand-in for Realm's generated proxy code.
package io.realm;

public class ChatRealmProxy extends pro.zensatro.zensatro.models.content.chat.Chat implements io.realm.internal.RealmObjectProxy {
}
