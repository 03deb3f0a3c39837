package pro.zensatro.zensatro.events;

/**
 * Событие загрузки консультаций
 */
public class ConsultationsLoadedEvent {
}
