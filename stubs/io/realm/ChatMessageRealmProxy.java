// Stand-in for Realm's generated proxy code.
package io.realm;

public class ChatMessageRealmProxy extends pro.zensatro.zensatro.models.content.chat.ChatMessage implements io.realm.internal.RealmObjectProxy {
}
