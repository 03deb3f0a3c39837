/*
 * Fetches an event's partners and tags from the partner API, stores them in Realm, and reads them
 * back as detached copies with each partner's favourite flag set for the current user. load
 * replaces the event's stored partners and tags in one transaction, links each partner to its tags
 * by id and gives partners a group id from their position in the list. The read methods query that
 * store, while favourites are separate FavoritePartner records keyed by user id and partner id,
 * which addToFavorites and removeFromFavorites write locally. Every method that touches the store
 * opens the default Realm instance and closes it before it returns.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.models.content.relations.FavoritePartner;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

public class DefaultPartnerRepository implements PartnerRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withEventId(eventId)
                .withLang()
                .withSession()
                .build();
        return ApiFactory.getPartnerApi().loadPartners(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(data -> {
                    Realm realm = Realm.getDefaultInstance();
                    // Deleting first and then inserting in the same transaction means partners or
                    // tags the server no longer returns for this event do not survive a reload.
                    realm.executeTransaction(realm1 -> {
                        // This event's cached partners and tags are removed.
                        realm1.where(Partner.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        realm1.where(Tag.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        // Tags are stamped with the event id and stored before the partners, so
                        // the deletion and getTags queries filtered by eventId find them, and the
                        // tag lookup in the partner loop below can resolve their ids.
                        List<Tag> tags = data.getTags();
                        for (Tag tag : tags) {
                            tag.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(tags);
                        List<Partner> partners = data.getPartners();
                        int groupId = 0;
                        for (Partner partner : partners) {
                            partner.setEventId(eventId);
                            List<Integer> tagsIds = partner.getTagsIds();
                            // The ids become an array because the in query takes an array; when a
                            // partner has no ids the query is skipped and the partner gets an
                            // empty tag list.
                            Integer[] tagIdArray = tagsIds.toArray(new Integer[tagsIds.size()]);
                            RealmList<Tag> realmTags = new RealmList<>();
                            if (tagIdArray.length > 0) {
                                // distinct("id") keeps one tag per id even if a tag id appears
                                // twice.
                                realmTags.addAll(realm.where(Tag.class)
                                        .in("id", tagIdArray)
                                        .findAll()
                                        .distinct("id"));
                            }
                            partner.setTags(realmTags);
                            // Partners following a group entry belong to that group
                            if (partner.isGroup()) {
                                groupId = partner.getId();
                            } else {
                                partner.setGroupId(groupId);
                            }
                        }
                        realm1.insertOrUpdate(partners);
                    });
                    realm.close();
                    // The single null emission tells subscribers the reload finished; API errors
                    // raised by handleError end the stream before anything is deleted.
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Partner>> getCachedList(Filter<Partner> filter) {
        // fromCallable defers the Realm work until subscription, on the subscriber's thread.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            int eventId = AccessManager.getInstance().getCurrentEventId();
            RealmQuery<Partner> realmQuery = realm.where(Partner.class)
                    .equalTo("eventId", eventId)
                    .greaterThan("id", 0);
            if (filter != null) {
                realmQuery = filter.filter(realmQuery);
            }
            RealmResults<Partner> realmResults = realmQuery.findAll();
            // The copies stay usable after the Realm is closed, and setting favourite on them
            // needs no write transaction.
            List<Partner> partners = realm.copyFromRealm(realmResults);
            if (AccessManager.getInstance().isUserSignedIn()) {
                int userId = AccessManager.getInstance().getCurrentUserId();
                RealmResults<FavoritePartner> favoritePartners = realm.where(FavoritePartner.class)
                        .equalTo("userId", userId)
                        .findAll();
                // With favourites for partner ids 3 and 7, only partners 3 and 7 in the list are
                // flagged; signed-out users get no flags.
                List<Integer> ids = new ArrayList<>();
                for (FavoritePartner partner : favoritePartners) {
                    ids.add(partner.getPartnerId());
                }
                for (Partner partner : partners) {
                    if (ids.contains(partner.getId())) {
                        partner.setFavorite(true);
                    }
                }
            }
            realm.close();
            return partners;
        });
    }

    @Override
    public Observable<Partner> getCachedObject(int id) {
        return Observable.fromCallable(() -> getCachedObjectSync(id));
    }

    @Override
    public Partner getCachedObjectSync(int id) {
        Realm realm = Realm.getDefaultInstance();
        Partner partner = realm.where(Partner.class)
                .equalTo("id", id)
                .findFirst();
        if (partner == null) {
            realm.close();
            return null;
        }
        partner = realm.copyFromRealm(partner);
        int userId = AccessManager.getInstance().getCurrentUserId();
        FavoritePartner favoritePartner = realm.where(FavoritePartner.class)
                .equalTo("userId", userId)
                .equalTo("partnerId", id)
                .findFirst();
        if (favoritePartner != null) {
            partner.setFavorite(true);
        }
        realm.close();
        return partner;
    }

    @Override
    public Integer[] getFavoriteIds() {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        RealmResults<FavoritePartner> favoritePartners = realm.where(FavoritePartner.class)
                .equalTo("userId", userId)
                .findAll();
        Integer[] result = new Integer[favoritePartners.size()];
        for (int i = 0; i < favoritePartners.size(); i++) {
            result[i] = favoritePartners.get(i).getPartnerId();
        }
        realm.close();
        return result;
    }

    @Override
    public List<Tag> getTags(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        List<Tag> tags = realm.copyFromRealm(realm.where(Tag.class)
                .equalTo("eventId", eventId)
                .greaterThan("id", 0)
                .findAllSorted("name"));
        realm.close();
        return tags;
    }

    @Override
    public Observable<Void> viewPartner(int partnerId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("partnerId", String.valueOf(partnerId));
        return ApiFactory.getPartnerApi().viewPartner(apiMap).flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<Void> viewPartnerMap(int partnerId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("partnerId", String.valueOf(partnerId));
        return ApiFactory.getPartnerApi().viewPartnerMap(apiMap).flatMap(response -> Observable.just(null));
    }

    @Override
    public boolean addToFavorites(int partnerId) {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        FavoritePartner favoritePartner = realm.where(FavoritePartner.class)
                .equalTo("userId", userId)
                .equalTo("partnerId", partnerId)
                .findFirst();
        if (favoritePartner != null) {
            realm.close();
            return false;
        }
        favoritePartner = new FavoritePartner();
        favoritePartner.setId(FavoritePartner.getNextKey(realm));
        favoritePartner.setUserId(userId);
        favoritePartner.setPartnerId(partnerId);
        // The lambda needs an effectively final variable, hence this copy.
        FavoritePartner finalFavoritePartner = favoritePartner;
        realm.executeTransaction(realm1 -> {
            realm1.insertOrUpdate(finalFavoritePartner);
        });
        realm.close();
        return true;
    }

    @Override
    public boolean removeFromFavorites(int partnerId) {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        FavoritePartner favoritePartner = realm.where(FavoritePartner.class)
                .equalTo("userId", userId)
                .equalTo("partnerId", partnerId)
                .findFirst();
        if (favoritePartner == null) {
            realm.close();
            return false;
        }
        realm.executeTransaction(realm1 -> {
            favoritePartner.deleteFromRealm();
        });
        realm.close();
        return true;
    }
}
