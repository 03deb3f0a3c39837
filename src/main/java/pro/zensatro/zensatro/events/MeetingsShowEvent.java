package pro.zensatro.zensatro.events;

/**
 * Событие отображения списка митингов
 */
public class MeetingsShowEvent {

    /**
     * Carries no data; the event type alone signals that the meetings list should be shown.
     */
    public MeetingsShowEvent() {
    }
}
