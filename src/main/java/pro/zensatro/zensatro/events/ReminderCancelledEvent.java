/*
 * Immutable event carrying only the id set in the constructor, which is read back through getId.
 */
package pro.zensatro.zensatro.events;

/**
 * Событие отмены напоминания о докладе
 */
public class ReminderCancelledEvent {

    private final int id;

    public ReminderCancelledEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
