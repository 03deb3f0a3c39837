/*
 * Keeps an event's vendor invites in the Realm cache, reads them back as detached copies, and
 * posts an invite's new state to the server. load replaces only the rows of the given event and
 * stamps each invite with that event id, and the reads filter by the same id. The reads are
 * wrapped in fromCallable, so each opens and closes its own Realm on the subscribing thread.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

import rx.Observable;

public class DefaultVendorRepository implements VendorRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        return ApiFactory.getVendorsApi().loadInvites(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(invites -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // Only this event's rows are deleted, so invites cached for other events
                        // survive the load.
                        realm1.where(Invite.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        // The stamp ties each row to eventId for getCachedList and for the next
                        // load's delete.
                        for (Invite invite : invites) {
                            invite.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(invites);
                    });
                    realm.close();
                    // One null signals that the write is done.
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Invite>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The whole result is detached so it outlives close; the list is empty when nothing is
            // cached for the event.
            List<Invite> list = realm.copyFromRealm(realm.where(Invite.class)
                    .equalTo("eventId", eventId)
                    .findAll());
            realm.close();
            return list;
        });
    }

    @Override
    public Observable<Invite> getCachedObject(int inviteId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Invite invite = realm.where(Invite.class)
                    .equalTo("id", inviteId)
                    .findFirst();
            // When no invite has the id, the Observable emits null.
            if (invite != null) {
                invite = realm.copyFromRealm(invite);
            }
            realm.close();
            return invite;
        });
    }

    @Override
    public Observable<Void> setState(int inviteId, int state, String comment) {
        // Unlike load, this takes no language and calls withEventId with no argument.
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        // The values go as strings: inviteId 42 and state 1 become "42" and "1".
        apiMap.put("inviteId", String.valueOf(inviteId));
        apiMap.put("state", String.valueOf(state));
        // A null comment leaves the key out of the request.
        if (comment != null) {
            apiMap.put("comment", comment);
        }
        return ApiFactory.getVendorsApi().setInviteState(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }
}
