package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.vendors.Invite;

import rx.Observable;

public interface VendorRepository {
    Observable<Void> load(int eventId);

    Observable<List<Invite>> getCachedList(int eventId);

    Observable<Invite> getCachedObject(int inviteId);

    /**
     * state is 1 to accept and 2 to reject; the comment may be null.
     */
    Observable<Void> setState(int inviteId, int state, String comment);
}
