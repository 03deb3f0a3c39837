/*
 * Immutable carrier of an Attendee and the sending list's id. Both values are fixed in the
 * constructor and only read afterwards.
 */
package pro.zensatro.zensatro.events;

import pro.zensatro.zensatro.models.content.users.Attendee;

/**
 * Событие изменения избранного участника; senderId - отправивший его список
 */
public class FavoriteAttendeeEvent {

    private final int senderId;
    private final Attendee attendee;

    public FavoriteAttendeeEvent(int senderId, Attendee attendee) {
        this.senderId = senderId;
        this.attendee = attendee;
    }

    public int getSenderId() {
        return senderId;
    }

    public Attendee getAttendee() {
        return attendee;
    }
}
