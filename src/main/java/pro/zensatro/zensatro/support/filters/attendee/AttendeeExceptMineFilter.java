/*
 * When exceptMine is true, adds "id not equal to the current user's id" to an attendee query. When
 * it is false, isEmpty is true and the query passes through unchanged.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Leaves the signed-in user out of the list.
 */
public class AttendeeExceptMineFilter implements Filter<Attendee> {

    private final boolean exceptMine;

    public AttendeeExceptMineFilter(boolean exceptMine) {
        this.exceptMine = exceptMine;
    }

    @Override
    public RealmQuery<Attendee> filter(RealmQuery<Attendee> query) {
        // The user id is read on each call, so a change of user takes effect at the next query.
        return isEmpty() ? query : query.notEqualTo("id", AccessManager.getInstance().getCurrentUserId());
    }

    @Override
    public boolean isEmpty() {
        return !exceptMine;
    }
}
