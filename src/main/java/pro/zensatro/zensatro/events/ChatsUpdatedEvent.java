package pro.zensatro.zensatro.events;

/**
 * Событие обновления списка чатов
 */
public class ChatsUpdatedEvent {
}
