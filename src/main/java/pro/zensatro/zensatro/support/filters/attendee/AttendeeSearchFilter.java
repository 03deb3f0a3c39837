/*
 * Narrows attendees to those whose name contains the search text, ignoring case.
 */
package pro.zensatro.zensatro.support.filters.attendee;

import io.realm.Case;
import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

public class AttendeeSearchFilter implements Filter<Attendee> {

    private String name;

    public void update(String name) {
        this.name = name;
    }

    @Override
    public RealmQuery<Attendee> filter(RealmQuery<Attendee> query) {
        // Example: with name "ann", an attendee named "Anna" or "Hannah" passes.
        return isEmpty() ? query : query.contains("name", name, Case.INSENSITIVE);
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(name);
    }
}
