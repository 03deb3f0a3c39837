package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.events.ChatMessagesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.Chat;
import pro.zensatro.zensatro.models.content.chat.ChatCheck;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.content.chat.ChatMessagesData;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.models.responses.ChatsResponse;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;

import rx.Observable;

public class DefaultChatRepository implements ChatRepository {

    @Override
    public Observable<List<Integer>> checkChats(int eventId) {
        ApiMap requestData = ApiMap
                .builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();


        // Watermark across the general chat and messages addressed to this user (null chatmate,
        // null group), skipping locally sent messages; it is 0 when nothing is cached.
        int lastMessageId = getLastMessageId(eventId, null, true, null);
        requestData.put("biggerMessageIdHas", String.valueOf(lastMessageId));


        // The trailing flatMap(Observable::just) re-emits each value unchanged, so subscribers get
        // the server's data list as is.
        return ApiFactory.getChatApi()
                .check(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(Observable::just);
    }

    @Override
    public Observable<List<ChatCheck>> checkChatsGroups(int eventId) {
        ApiMap requestData = ApiMap
                .builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        int lastMessageId = getLastMessageId(eventId, null, true, null);
        requestData.put("biggerMessageIdHas", String.valueOf(lastMessageId));

        return ApiFactory.getChatApi()
                .checkGroups(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(Observable::just);
    }

    @Override
    public Observable<Void> loadChats(final int eventId) {
        return loadChats(eventId, null);
    }

    @Override
    public Observable<Void> loadChats(final int eventId, final List<Integer> chatmatesToLoadMessages) {
        ApiMap requestData = ApiMap
                .builder()
                .withEventId(eventId)
                .withSession()
                .build();

        return ApiFactory.getChatApi()
                .loadChats(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(ChatsResponse::getChats)
                .flatMap(chats -> {
                    Realm realm = Realm
                            .getDefaultInstance();

                    AttendeeRepository attendeeRepository = RepositoryProvider.provideAttendeeRepository();

                    // The general chat is appended to the list the server returned, so it is
                    // stored and later deleted together with the other chats of this event.
                    chats.add(Chat.getGeneralChat(eventId));

                    List<Integer> unloadedAttendeesIds = new ArrayList<>();

                    for (Chat chat : chats) {
                        chat.setEventId(eventId);
                        // Chatmate id and then the row id are derived on the chat itself; the
                        // chatmate id read just below relies on this call.
                        chat.updateChatmateId();
                        chat.updateId();

                        int chatmateId = chat.getChatmateId();

                        // Only positive chatmate ids count as people; 0 is the general chat and is
                        // never queued for an attendee load.
                        if (chatmateId > 0) {
                            if (!attendeeRepository.hasAttendee(chatmateId)) {
                                unloadedAttendeesIds.add(chatmateId);
                            }
                        }

                        // Messages load for every chatmate in the caller's list and, whether or
                        // not a list is given, for every chat with a non-null groupId; other chats
                        // only have their chat row stored here.
                        if (chatmatesToLoadMessages != null && chatmatesToLoadMessages.contains(chatmateId)) {
                            // The subscription is released as soon as subscribe returns, and the
                            // empty error handler drops any failure, so one failed room does not
                            // stop the rest of this loop.
                            loadMessages(chat.getEventId(), chat.getChatmateId(), chat.getGroupId()).subscribe(s -> {
                            }, e -> {
                            }).unsubscribe();
                        } else {
                            // загружаем сообщения в группе
                            if (chat.getGroupId()!=null){
                                loadMessages(chat.getEventId(), chat.getChatmateId(), chat.getGroupId()).subscribe(s -> {
                                }, e -> {
                                }).unsubscribe();
                            }
                        }

                    }

                    // All missing attendees are requested in one batch after the loop, not once
                    // per chat.
                    if (unloadedAttendeesIds.size() > 0) {
                        RepositoryProvider.provideAttendeeRepository().load(eventId, unloadedAttendeesIds).subscribe(
                                s -> {

                                },
                                e -> {

                                }
                        ).unsubscribe();
                    }

                    // Old rows for this event are deleted and the new list inserted in one
                    // transaction, so the cache never holds a mix of old and new chats for the
                    // event; chats of other events are untouched.
                    realm.executeTransaction(realm1 -> {
                        realm1.where(Chat.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        realm1.insertOrUpdate(chats);
                    });

                    realm.close();
                    return Observable.just(null);
                });
    }

    /**
     * Выборка сообщений
     *
     * @param where         Запрос
     * @param chatmateId    ID визави
     * @param groupId       ID группы
     * @return              Результирующий запрос
     */
    private RealmQuery<ChatMessage> filterMessages(RealmQuery<ChatMessage> where, Integer chatmateId, String groupId) {
        // Builds the room filter on a caller's query and returns the same query. A non-null
        // groupId other than "0" wins and matches on groupId alone. Otherwise every branch also
        // requires groupId "0".
        int userId = AccessManager.getInstance().getCurrentUserId();
        //выборка для группы
        if(("0".equals(groupId)==false)&&(groupId!=null)){
            return where.equalTo("groupId",groupId);
        }
        // A null chatmate means the general chat plus direct messages received by this user; 0
        // means the general chat only; otherwise a conversation in both directions. Example:
        // userId 3 and chatmate 5 match (receiver 5 and sender 3) or (receiver 3 and sender 5).
        if (chatmateId == null) {
            // Сообщения в общий чат, либо для активного пользователя
            return where
                    // избавляемся от сообщений из группы
                    .beginGroup()
                    .equalTo("receiverId", 0)
                    .or()
                    .equalTo("receiverId", userId)
                    .endGroup()
                    .beginGroup()
                    .equalTo("groupId", "0")
                    .endGroup();
        } else if (chatmateId == 0) {
            // Выбираем сообщения из общего чата
            return where
                    // избавляемся от сообщений из группы
                    .equalTo("receiverId", 0)
                    .equalTo("groupId", "0");
        } else {
            // Выбираем сообщения из отдельного чата
            return where
                    // избавляемся от сообщений из группы
                    .beginGroup()
                    .equalTo("receiverId", chatmateId)
                    .equalTo("senderId", userId)
                    .or()
                    .equalTo("receiverId", userId)
                    .equalTo("senderId", chatmateId)
                    .endGroup()
                    .equalTo("groupId", "0");
        }
    }

    /**
     * Количество непрочитанных сообщений
     *
     * @return Количество непрочитанных сообщений
     */
    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.fromCallable(() -> getUnreadCount(AccessManager.getInstance().getCurrentEventId(), null, null));
    }

    /**
     * Returns 0 when nobody is signed in and skips the query. Otherwise it counts unread messages
     * in the room that other users sent.
     */
    private int getUnreadCount(int eventId, Integer chatmateId, String groupId) {
        if (!AccessManager.getInstance().isUserSignedIn()) {
            return 0;
        }

        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();

        // Excluding the current user as sender keeps one's own messages out of the count even if
        // their isRead flag is false.
        RealmQuery<ChatMessage> where = realm.where(ChatMessage.class).equalTo("eventId", eventId).notEqualTo("senderId", userId).equalTo("isRead", false);

        int unreadCount = filterMessages(where, chatmateId, groupId).findAll().size();

        realm.close();

        return unreadCount;
    }

    /**
     * Highest message id in the room, or 0 when the room has no cached messages. With
     * ignoreJustSent true, rows written by send are skipped. Example: cached ids 10 and 12, where
     * 12 has justSend set, give 10.
     */
    private int getLastMessageId(int eventId, Integer chatmateId, boolean ignoreJustSent, String groupId) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ChatMessage> where = realm.where(ChatMessage.class).equalTo("eventId", eventId);
        where = filterMessages(where, chatmateId, groupId);

        if (ignoreJustSent) {
            where = where.equalTo("justSend", false);
        }

        // Sorting by id descending makes the first row the newest.
        RealmResults<ChatMessage> messages = where.findAllSorted("id", Sort.DESCENDING);

        if (messages.size() == 0) {
            realm.close();
            return 0;
        } else {
            ChatMessage lastMessage = messages.first();
            int lastMessageId = lastMessage != null ? lastMessage.getId() : 0;

            realm.close();

            return lastMessageId;
        }
    }

    /**
     * Returns a detached copy so the caller can read it after the Realm closes. It returns null
     * when the room is empty, because id 0 then matches no row.
     */
    private ChatMessage getLastMessage(int eventId, int chatmateId, boolean ignoreJustSent, String groupId) {
        int lastMessageId = getLastMessageId(eventId, chatmateId, ignoreJustSent,groupId);

        Realm realm = Realm.getDefaultInstance();
        ChatMessage chatMessage = realm.where(ChatMessage.class).equalTo("id", lastMessageId).findFirst();

        if (chatMessage != null) {
            chatMessage = realm.copyFromRealm(chatMessage);
        }

        realm.close();

        return chatMessage;
    }

    @Override
    public Observable<Void> loadMessages(final int eventId, final int chatmateId, final String groupId) {
        ApiMap requestData = ApiMap
                .builder()
                .withEventId(eventId)
                .withSession()
                .build();

        // The watermark skips just-sent rows, so the server still returns messages that arrived
        // around our own sends.
        requestData.put("chatmateId", String.valueOf(chatmateId));
        requestData.put("latestMessageIdIHave", String.valueOf(getLastMessageId(eventId, chatmateId, true, groupId)));
        if (groupId!=null){
            requestData.put("groupId",groupId);
        }

        return ApiFactory.getChatApi()
                .loadMessages(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(messages -> {
                    Realm realm = Realm
                            .getDefaultInstance();

                    // Flag clearing, deletions and inserts share one transaction, so readers see
                    // either the old room state or the new one.
                    realm.executeTransaction(realm1 -> {
                        // Only this room's pending justSend flags are cleared; other rooms keep
                        // theirs until they are loaded.
                        RealmResults<ChatMessage> justSendMessages = filterMessages(realm1.where(ChatMessage.class).equalTo("eventId", eventId), chatmateId, groupId).equalTo("justSend", true).findAll();

                        for (ChatMessage justSendMessage : justSendMessages) {
                            justSendMessage.setJustSend(false);
                        }

                        // Ids the server reports as deleted are removed from the cache below.
                        Integer[] deletedIds = messages.getDeletedIds();

                        // in() не принимает пустой массив
                        if (deletedIds.length == 0) {
                            deletedIds = new Integer[]{0};
                        }

                        List<ChatMessage> chatMessages = messages.getMessages();

                        int userId = AccessManager.getInstance().getCurrentUserId();

                        for (ChatMessage chatMessage : chatMessages) {
                            chatMessage.setEventId(eventId);

                            // A message already in the cache keeps its local read state, so a
                            // reload does not mark read messages as unread again.
                            ChatMessage prevMessage = realm1.where(ChatMessage.class).equalTo("id", chatMessage.getId()).findFirst();

                            if (prevMessage != null) {
                                chatMessage.setRead(prevMessage.isRead());
                            } else if (chatMessage.getSenderId() == userId) {
                                chatMessage.setRead(true);
                            }
                        }

                        // Deletion runs before the insert, so an id that is both deleted and in
                        // the incoming list ends up stored. With the placeholder {0}, only a row
                        // with id 0 would be removed.
                        RealmResults<ChatMessage> messagesForDelete = realm1.where(ChatMessage.class).in("id", deletedIds).findAll();

                        messagesForDelete.deleteAllFromRealm();
                        realm1.insertOrUpdate(chatMessages);
                    });

                    realm.close();

                    // The event is posted after the transaction commits and the Realm closes, so
                    // listeners that re-query the cache see the new messages.
                    EventBus.getDefault().post(new ChatMessagesLoadedEvent(chatmateId));

                    return Observable.just(null);
                });
    }

    @Override
    public Observable<Integer> readMessages(Integer[] messageIds, int chatmateId, String groupId) {
        return Observable.just(messageIds)
                .flatMap(ids -> {
                    Realm realm = Realm
                            .getDefaultInstance();

                    int eventId = AccessManager.getInstance().getCurrentEventId();

                    // An empty id array skips the update, because Realm's in() rejects an empty
                    // array. The unread count is still returned.
                    if (ids.length > 0) {
                        final RealmResults<ChatMessage> messages = realm
                                .where(ChatMessage.class)
                                .in("id", ids)
                                .findAll();

                        realm.executeTransaction(realm1 -> {
                            for (ChatMessage message : messages) {
                                if (message != null) {
                                    message.setRead(true);
                                }
                            }
                        });
                    }

                    realm.close();

                    // chatmateId is an int here, so the count is for the general chat (0) or one
                    // conversation, never the combined null case.
                    return Observable.just(getUnreadCount(eventId, chatmateId, groupId));
                });
    }

    @Override
    public Observable<List<Chat>> getChatsFromCache() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm
                    .getDefaultInstance();

            int eventId = AccessManager.getInstance().getCurrentEventId();

            // distinct("id") keeps one row per chat id, and copyFromRealm detaches the rows so the
            // setters below do not need a transaction.
            List<Chat> chats = realm.where(Chat.class).equalTo("eventId", eventId).findAll().distinct("id");
            chats = realm.copyFromRealm(chats);

            for (Chat chat : chats) {

                int chatmateId = chat.getChatmateId();

                // Here ignoreJustSent is false, so a message the user just sent shows as the
                // chat's last message straight away.
                ChatMessage lastMessage = getLastMessage(eventId, chatmateId, false, chat.getGroupId());

                if (lastMessage != null) {
                    chat.setLastMessage(lastMessage.getMessage());
                    chat.setLastMessageId(lastMessage.getId());
                }

                // A zero senderId gets the current event's icon in place of a person's avatar.
                if (chat.getSenderId() != 0) {

                    Attendee chatmate = RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(chatmateId);

                    if (chatmate != null) {
                        chat.setChatmate(chatmate);
                        chat.setAvatarUrl(chatmate.getAvatar());
                    }
                } else {
                    chat.setAvatarUrl(RepositoryProvider.provideEventRepository().getCurrentEvent().getIcon());
                }

                // Group chats that still have no avatar also fall back to the event icon.
                if (("0".equals(chat.getGroupId())==false)&&(chat.getAvatarUrl()==null)){
                    chat.setAvatarUrl(RepositoryProvider.provideEventRepository().getCurrentEvent().getIcon());
                }
                chat.setUnreadCount(getUnreadCount(eventId, chatmateId, chat.getGroupId()));

            }

            realm.close();
            return chats;
        });
    }

    @Override
    public Observable<ChatMessagesData> getMessagesFromCache(int chatmateId, int scrollMessageId, final String groupId) {
        return Observable.fromCallable(() -> {
            int scrollToMessageId = scrollMessageId;

            Realm realm = Realm
                    .getDefaultInstance();

            int eventId = AccessManager.getInstance().getCurrentEventId();

            RealmQuery<ChatMessage> where = realm.where(ChatMessage.class).equalTo("eventId", eventId);
            where = filterMessages(where, chatmateId,groupId);

            // Messages are copied sorted by id ascending before the query below is narrowed
            // further.
            List<ChatMessage> messages = realm.copyFromRealm(where.findAllSorted("id"));

            int userId = AccessManager.getInstance().getCurrentUserId();

            // The RealmQuery builder changes the same where object, so this extra filter has to
            // come after the full message list has been read.
            RealmResults<ChatMessage> unreadMessages = where.equalTo("isRead", false).notEqualTo("senderId", userId).findAllSorted("id", Sort.ASCENDING);
            int unreadMessagesCount = unreadMessages.size();

            // With unread messages and no requested target, it scrolls to the oldest unread id. A
            // positive requested id is kept. Zero or negative otherwise becomes -1. Example:
            // unread ids 41 and 42 with a request of 0 give 41.
            if (unreadMessagesCount > 0 && scrollToMessageId == 0) {
                scrollToMessageId = unreadMessages.first().getId();
            } else if (!(scrollToMessageId > 0)) {
                scrollToMessageId = -1;
            }

            int scrollMessagePosition = -1;

            // Each message gets its author from the attendee cache. The loop also records the list
            // index of the scroll target, which stays -1 if that id is not in the list.
            for (int messagePosition = 0; messagePosition < messages.size(); messagePosition++) {
                ChatMessage message = messages.get(messagePosition);

                message.setAuthor(RepositoryProvider.provideAttendeeRepository().getCachedObjectSync(message.getSenderId()));

                if (scrollMessagePosition == -1 && message.getId() == scrollToMessageId) {
                    scrollMessagePosition = messagePosition;
                }
            }

            ChatMessagesData data = null;
            String chatName = null;
            // The chat name is looked up only for group rooms. For other rooms chatName stays
            // null.
            if("0".equals(groupId)==false){
                Chat group = realm.where(Chat.class).equalTo("id",groupId).findFirst();
                if (group!=null){
                    chatName = group.getGroupName();
                }
                data = new ChatMessagesData(chatName, messages, scrollMessagePosition, scrollToMessageId, unreadMessagesCount);
            } else {
                data = new ChatMessagesData(chatName, messages, scrollMessagePosition, scrollToMessageId, unreadMessagesCount);
            }

            realm.close();
            return data;
        });
    }

    @Override
    public Observable<Void> send(int chatmateId, String message, int parentMessageId, String groupId) {
        ApiMap requestData = ApiMap
                .builder()
                .withEventId()
                .withSession()
                .build();

        // The chatmate id is sent as receiverId.
        requestData.put("receiverId", String.valueOf(chatmateId));
        requestData.put("message", message);

        if (groupId!=null){
            requestData.put("groupId",groupId);
        }

        if (parentMessageId != 0) {
            requestData.put("parentMessage", String.valueOf(parentMessageId));
        }

        return ApiFactory.getChatApi()
                .send(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap((chatMessage) -> {
                    int eventId = AccessManager.getInstance().getCurrentEventId();
                    int senderId = AccessManager.getInstance().getCurrentUserId();

                    // A local copy is built from the server's reply. justSend marks it as not yet
                    // confirmed by loadMessages, and read keeps one's own message out of unread
                    // counts.
                    ChatMessage newChatMessage = new ChatMessage();

                    newChatMessage.setId(chatMessage.getId());
                    newChatMessage.setEventId(eventId);
                    newChatMessage.setSenderId(senderId);
                    newChatMessage.setReceiverId(chatmateId);
                    newChatMessage.setDate(chatMessage.getDate());
                    newChatMessage.setMessage(chatMessage.getMessage());
                    newChatMessage.setJustSend(true);
                    newChatMessage.setRead(true);

                    newChatMessage.setParentMessageId(chatMessage.getParentMessageId());

                    // дальше идет установка groupId в сообщение
                    newChatMessage.setGroupId(chatMessage.getGroupId());

                    Realm realm = Realm
                            .getDefaultInstance();

                    // Inserting right away lets cache readers show the sent message before the
                    // next loadMessages.
                    realm.executeTransaction(realm1 -> {
                        realm1.insertOrUpdate(newChatMessage);
                    });

                    realm.close();

                    return Observable.just(null);
                });
    }

}
