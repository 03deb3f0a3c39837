package pro.zensatro.zensatro.events;

/**
 * Событие выхода пользователя из профиля
 */
public class ResetUserEvent {
}
