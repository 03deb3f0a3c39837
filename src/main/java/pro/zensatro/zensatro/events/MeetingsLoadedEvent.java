package pro.zensatro.zensatro.events;

/**
 * Событие загрузки списка митингов
 */
public class MeetingsLoadedEvent {

    /**
     * Carries no data; the event type alone signals that the meetings list has been loaded.
     */
    public MeetingsLoadedEvent() {
    }
}
