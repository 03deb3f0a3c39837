/*
 * Runs Realm queries, upserts, copies and deletes against a seeded default Realm and checks the
 * results. setUp stores five chat messages before each test. The message tests work from that
 * seed, while the partner and chat tests insert their own objects. Each assertion's expected ids
 * follow from those rows.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.partners.Partner;

// Models stored and read through DefaultRealmModuleMediator the way the repositories do.
public class RealmStoreTest {
    private Realm realm;

    @Before
    public void setUp() {
        // A schema change wipes the Realm file instead of needing a migration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().schemaVersion(0).build());
        realm = Realm.getDefaultInstance();
        // All five messages are in event 312. Ids 1 to 5 go from sender 5 to 0, 5 to 7, 7 to 5, 5
        // to 9 and 7 to 0; only message 5 is in group "g1".
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(
                message(1, 0, 5, "0"), message(2, 7, 5, "0"), message(3, 5, 7, "0"),
                message(4, 9, 5, "0"), message(5, 0, 7, "g1"))));
    }

    private static ChatMessage message(int id, int receiverId, int senderId, String groupId) {
        ChatMessage message = new ChatMessage();
        message.setId(id);
        // Every message is in event 312, so event filters never exclude seed rows.
        message.setEventId(312);
        message.setReceiverId(receiverId);
        message.setSenderId(senderId);
        message.setGroupId(groupId);
        // The text is "m" plus the id, which lets the text search find message 4.
        message.setMessage("m" + id);
        return message;
    }

    private static int[] ids(List<ChatMessage> messages) {
        // Keeps result order, so assertions check sorting as well as membership.
        return messages.stream().mapToInt(ChatMessage::getId).toArray();
    }

    @Test
    public void personalChatQueryGroupsConditionsAndSorts() {
        // the personal chat of user 7 with 5, as DefaultChatRepository.filterMessages builds it
        RealmResults<ChatMessage> chat = realm.where(ChatMessage.class).equalTo("eventId", 312)
                .beginGroup()
                .equalTo("receiverId", 5).equalTo("senderId", 7)
                .or()
                .equalTo("receiverId", 7).equalTo("senderId", 5)
                .endGroup()
                .equalTo("groupId", "0")
                .findAllSorted("id", Sort.DESCENDING);
        // Only 2 and 3 pass the sender and receiver pairs with group "0"; sorting by id descending
        // gives 3, 2.
        assertEquals(Arrays.toString(new int[]{3, 2}), Arrays.toString(ids(chat)));

        RealmResults<ChatMessage> general = realm.where(ChatMessage.class)
                .beginGroup().equalTo("receiverId", 0).or().equalTo("receiverId", 7).endGroup()
                .beginGroup().equalTo("groupId", "0").endGroup()
                .notEqualTo("senderId", 7).findAllSorted("id");
        // Receiver 0 or 7 matches 1, 2 and 5. Message 5 fails group "0", which leaves 1 and 2;
        // neither has sender 7.
        assertEquals(Arrays.toString(new int[]{1, 2}), Arrays.toString(ids(general)));
        // Ids above 2 are 3, 4 and 5; ids below 3 are 1 and 2.
        assertEquals(3, realm.where(ChatMessage.class).greaterThan("id", 2).findAll().size());
        assertEquals(2, realm.where(ChatMessage.class).lessThan("id", 3).findAll().size());
        // "M4" matches "m4" only when case is ignored.
        assertEquals(1, realm.where(ChatMessage.class).contains("message", "M4", Case.INSENSITIVE).findAll().size());
        assertEquals(0, realm.where(ChatMessage.class).contains("message", "M4", Case.SENSITIVE).findAll().size());
    }

    @Test
    public void linkedListPathMatchesAnyLinkedObject() {
        Gson gson = new Gson();
        // Partner 1 links tags 5 and 6; partner 2 links only tag 6.
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(
                gson.fromJson("{id: 1, name: 'Альфа', tags: [{id: 5}, {id: 6}]}", Partner.class),
                gson.fromJson("{id: 2, name: 'Бета', tags: [{id: 6}]}", Partner.class))));
        // A path through a list matches when any linked tag has the id, so tag 6 finds both
        // partners.
        assertEquals(1, realm.where(Partner.class).equalTo("tags.id", 5).findAll().size());
        assertEquals(2, realm.where(Partner.class).equalTo("tags.id", 6).findAll().size());
        // Case-insensitive matching also folds Cyrillic letters.
        assertEquals("Бета", realm.where(Partner.class).contains("name", "бЕт", Case.INSENSITIVE).findFirst().getName());
    }

    @Test
    public void updateByPrimaryKeyEditAndDelete() {
        // Same id as a seed row, so insertOrUpdate replaces it and the count stays 5.
        ChatMessage changed = message(2, 7, 5, "0");
        changed.setMessage("edited");
        realm.executeTransaction(r -> r.insertOrUpdate(changed));
        assertEquals(5, realm.where(ChatMessage.class).findAll().size());

        ChatMessage stored = realm.where(ChatMessage.class).equalTo("id", 2).findFirst();
        assertEquals("edited", stored.getMessage());
        // copyFromRealm gives a detached object whose changes never reach the stored row, as
        // checked below.
        ChatMessage copy = realm.copyFromRealm(stored);
        // A managed object may only change inside a transaction; the change shows in later
        // queries.
        realm.executeTransaction(r -> stored.setRead(true));
        assertTrue(realm.where(ChatMessage.class).equalTo("id", 2).findFirst().isRead());
        copy.setMessage("detached");
        assertEquals("edited", realm.where(ChatMessage.class).equalTo("id", 2).findFirst().getMessage());

        realm.executeTransaction(r -> {
            // in removes 1 and 3, and deleteFromRealm removes 4, leaving 2 and 5.
            r.where(ChatMessage.class).in("id", new Integer[]{1, 3}).findAll().deleteAllFromRealm();
            r.where(ChatMessage.class).equalTo("id", 4).findFirst().deleteFromRealm();
        });
        assertEquals(Arrays.toString(new int[]{2, 5}), Arrays.toString(ids(realm.where(ChatMessage.class).findAllSorted("id"))));
        // findFirst returns null when nothing matches.
        assertNull(realm.where(ChatMessage.class).equalTo("id", 4).findFirst());
    }

    @Test
    public void chatsKeyedByGroupOrEventAndChatmateDistinctAndOrdered() {
        Chat general = Chat.getGeneralChat(312);
        Chat group = chat(4, 0, "g1");
        Chat older = chat(6, 10, null);
        Chat newer = chat(8, 20, "0");
        // Ids are "event|chatmate" for the general and personal chats, and the group id for a
        // group chat.
        assertEquals("312|0", general.getId());
        assertEquals("g1", group.getId());
        assertEquals("312|8", newer.getId());
        // Five chats, two of them "312|8"; distinct on id leaves four.
        realm.executeTransaction(r -> r.insertOrUpdate(Arrays.asList(general, group, older, newer, chat(8, 30, "0"))));

        List<Chat> chats = realm.where(Chat.class).equalTo("eventId", 312).findAll().distinct("id");
        assertEquals(4, chats.size());
        // The copy gives a mutable list, since Collections.sort cannot reorder RealmResults. The
        // filter excludes only the general chat.
        List<Chat> sorted = realm.copyFromRealm(realm.where(Chat.class).notEqualTo("chatmateId", 0).findAll());
        java.util.Collections.sort(sorted);
        // Chat orders by last message id, highest first. The second being 10 rather than 20 shows
        // that the later "312|8" replaced the earlier one.
        assertEquals(30, sorted.get(0).getLastMessageId());
        assertEquals(10, sorted.get(1).getLastMessageId());
        // The general chat sorts before a personal one from either side of compareTo.
        assertEquals(-1, general.compareTo(newer));
        assertEquals(1, newer.compareTo(general));
    }

    private static Chat chat(int chatmateId, int lastMessageId, String groupId) {
        Chat chat = new Chat();
        chat.setEventId(312);
        chat.setChatmateId(chatmateId);
        chat.setLastMessageId(lastMessageId);
        chat.setGroupId(groupId);
        // updateId builds the id from fields set above, so it must run after the setters.
        chat.updateId();
        return chat;
    }
}
