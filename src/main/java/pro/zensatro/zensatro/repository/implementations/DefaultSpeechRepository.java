/*
 * Synchronises an event's programme, per-speech questions and the signed-in user's favourites
 * between the API and the default Realm, and serves detached copies from that cache. Network
 * methods build an ApiMap, pass the response through ApiResponse.handleError, and write any result
 * in a single transaction; cache readers run inside Observable.fromCallable or synchronously, and
 * each closes its Realm before returning. Speech lists read from the cache pass through
 * setFavorites, which flags the copies whose ids appear in the current user's FavoriteSpeech rows.
 * Reminders are written and removed without any API call.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.interfaces.SpeechApi;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

/**
 * Speeches, halls, places and sections are cached per event; favourites are kept on the server and
 * mirrored in FavoriteSpeech rows, reminders live only in the cache.
 */
public class DefaultSpeechRepository implements SpeechRepository {

    @Override
    public Observable<Void> load(int eventId) {
        // All four requests below share this one parameter map.
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        SpeechApi api = ApiFactory.getSpeechApi();
        // zip waits for one item from each of the four requests, so the cache is rewritten only
        // when all four succeed; an error from any of them fails the whole load before anything is
        // deleted.
        return Observable.zip(
                api.loadSpeeches(apiMap).flatMap(ApiResponse::handleError).map(ApiResponse::getData),
                api.loadHalls(apiMap).flatMap(ApiResponse::handleError).map(ApiResponse::getData),
                api.loadPlaces(apiMap).flatMap(ApiResponse::handleError).map(ApiResponse::getData),
                api.loadSections(apiMap).flatMap(ApiResponse::handleError).map(ApiResponse::getData),
                (speeches, halls, places, sections) -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // All four tables for the event are cleared and refilled in one
                        // transaction, so a reader never sees new speeches next to old halls,
                        // places or sections.
                        realm1.where(Speech.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        realm1.where(Hall.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        realm1.where(Place.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        realm1.where(Section.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        // Stamping eventId on every new row makes it match the per-event queries
                        // used by the cache readers and by the next load's deletes.
                        for (Speech speech : speeches) {
                            speech.setEventId(eventId);
                        }
                        for (Hall hall : halls) {
                            hall.setEventId(eventId);
                        }
                        for (Place place : places) {
                            place.setEventId(eventId);
                        }
                        for (Section section : sections) {
                            section.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(speeches);
                        realm1.insertOrUpdate(halls);
                        realm1.insertOrUpdate(places);
                        realm1.insertOrUpdate(sections);
                    });
                    realm.close();
                    // The zip function's null becomes the single item emitted to the subscriber.
                    return null;
                });
    }

    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter) {
        // Passing no sorter means the results come back ordered by startDate.
        return getCachedList(filter, null);
    }

    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            int eventId = AccessManager.getInstance().getCurrentEventId();
            // The query starts limited to the current event; the filter receives it and returns
            // the query that is actually run.
            RealmQuery<Speech> realmQuery = realm.where(Speech.class)
                    .equalTo("eventId", eventId);
            if (filter != null) {
                realmQuery = filter.filter(realmQuery);
            }
            // Without a sorter, speeches are ordered by startDate ascending.
            RealmResults<Speech> realmResults = sorter != null
                    ? sorter.sort(realmQuery)
                    : realmQuery.findAllSorted("startDate");
            List<Speech> speeches = realm.copyFromRealm(realmResults);
            // Favourites are flagged before close because setFavorites queries the same open
            // Realm.
            setFavorites(realm, speeches);
            realm.close();
            return speeches;
        });
    }

    /**
     * Marks the copies only; signed-out users see no favourites.
     */
    private void setFavorites(Realm realm, List<Speech> speeches) {
        if (!AccessManager.getInstance().isUserSignedIn()) {
            return;
        }
        // The ids are copied into a list so contains can be used; flags are only ever set to true,
        // which is enough because the copies start out fresh. Matching is by speech id alone,
        // since getFavoriteIds does not filter by event.
        List<Integer> ids = new ArrayList<>();
        for (Integer id : getFavoriteIds(realm)) {
            ids.add(id);
        }
        for (Speech speech : speeches) {
            if (ids.contains(speech.getId())) {
                speech.setFavorite(true);
            }
        }
    }

    @Override
    public Observable<Void> loadFavourites(int eventId, boolean clearLocal) {
        // Favourites belong to a user, so there is nothing to ask the server for without one.
        if (!AccessManager.getInstance().isUserSignedIn()) {
            // Emits a single null and completes without any request.
            return Observable.just(null);
        }
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();
        // With clearLocal false, server ids are only added, so local favourites the server lacks
        // are kept; with true, the user's rows for this event are replaced by the server's set.
        return ApiFactory.getSpeechApi().loadFavourites(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(ids -> {
                    Realm realm = Realm.getDefaultInstance();
                    // The user id is read once, so every row written in this transaction belongs
                    // to the same user.
                    int userId = AccessManager.getInstance().getCurrentUserId();
                    realm.executeTransaction(realm1 -> {
                        if (clearLocal) {
                            realm1.where(FavoriteSpeech.class)
                                    .equalTo("userId", userId)
                                    .equalTo("eventId", eventId)
                                    .findAll()
                                    .deleteAllFromRealm();
                        }
                        for (Integer id : ids) {
                            // Each insert gets a fresh key, so this lookup is what prevents a
                            // second row for the same user and speech.
                            if (getFavoriteSpeech(realm1, userId, id) == null) {
                                insertFavoriteSpeech(realm1, userId, id, eventId);
                            }
                        }
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    private FavoriteSpeech getFavoriteSpeech(Realm realm, int userId, int speechId) {
        return realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId)
                .equalTo("speechId", speechId)
                .findFirst();
    }

    private void insertFavoriteSpeech(Realm realm, int userId, int speechId, int eventId) {
        FavoriteSpeech favoriteSpeech = new FavoriteSpeech();
        // Keys come from getNextKey rather than from user and speech, which is why callers look up
        // an existing row before inserting.
        favoriteSpeech.setId(FavoriteSpeech.getNextKey(realm));
        favoriteSpeech.setUserId(userId);
        favoriteSpeech.setSpeechId(speechId);
        favoriteSpeech.setEventId(eventId);
        realm.insertOrUpdate(favoriteSpeech);
    }

    @Override
    public Observable<Speech> getCachedObject(int id) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Speech speech = realm.where(Speech.class)
                    .equalTo("id", id)
                    .findFirst();
            // The Realm is closed on this early return as well; a missing speech makes the stream
            // emit null.
            if (speech == null) {
                realm.close();
                return null;
            }
            speech = realm.copyFromRealm(speech);
            // The single copy is wrapped in a list so that setFavorites can flag it.
            List<Speech> speeches = new ArrayList<>();
            speeches.add(speech);
            setFavorites(realm, speeches);
            realm.close();
            return speech;
        });
    }

    /**
     * Builds the shared parameters for per-speech requests: language, session, event, and the
     * speech id written as a decimal string.
     */
    private ApiMap speechMap(int id) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("speechId", String.valueOf(id));
        return apiMap;
    }

    @Override
    public Observable<Void> rate(int id, int value) {
        ApiMap apiMap = speechMap(id);
        apiMap.put("rating", String.valueOf(value));
        // Only an error matters here; the response is discarded and a single null is emitted.
        return ApiFactory.getSpeechApi().rate(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<String> getRating(int id) {
        // The rating is the response's data string and is not cached.
        return ApiFactory.getSpeechApi().getRating(speechMap(id))
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> getSpeechesForSpeech(int id) {
        ApiMap apiMap = speechMap(id);
        return ApiFactory.getSpeechApi().loadSpeechesForSpeech(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(speeches -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // The parent is looked up inside the same transaction so the children can
                        // inherit its eventId; when the parent is not cached, the current event id
                        // is used instead.
                        Speech parent = realm1.where(Speech.class).equalTo("id", id).findFirst();
                        int eventId = parent != null
                                ? parent.getEventId()
                                : AccessManager.getInstance().getCurrentEventId();
                        for (Speech speech : speeches) {
                            speech.setEventId(eventId);
                        }
                        // Children are upserted as speeches of their own and, when the parent
                        // exists, are also attached to it.
                        realm1.insertOrUpdate(speeches);
                        if (parent != null) {
                            // The parent is changed through a detached copy and written back with
                            // insertOrUpdate, which keeps its other cached fields and replaces
                            // childSpeeches with exactly the children just loaded.
                            Speech parentCopy = realm1.copyFromRealm(parent);
                            RealmList<Speech> childSpeeches = new RealmList<>();
                            childSpeeches.addAll(speeches);
                            parentCopy.setChildSpeeches(childSpeeches);
                            realm1.insertOrUpdate(parentCopy);
                        }
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    /**
     * Speeches of the same event whose time overlaps the given one's.
     */
    @Override
    public Observable<ParallelSpeechesData> getParallelSpeeches(int id) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Speech speech = realm.where(Speech.class)
                    .equalTo("id", id)
                    .findFirst();
            if (speech == null) {
                realm.close();
                return null;
            }
            speech = realm.copyFromRealm(speech);
            // Candidates are the other speeches of the same event, sorted by startDate, and the
            // result keeps that order.
            List<Speech> speeches = realm.copyFromRealm(realm.where(Speech.class)
                    .equalTo("eventId", speech.getEventId())
                    .notEqualTo("id", id)
                    .findAllSorted("startDate"));
            List<Speech> parallelSpeeches = new ArrayList<>();
            for (Speech other : speeches) {
                // Two speeches overlap when the other starts before this one ends and ends after
                // it starts, so touching edges do not count. Example: against 10:00 to 11:00, a
                // speech from 11:00 to 12:00 is excluded and one from 10:30 to 11:30 is included.
                if (other.getStartDate().before(speech.getEndDate())
                        && other.getEndDate().after(speech.getStartDate())) {
                    parallelSpeeches.add(other);
                }
            }
            setFavorites(realm, parallelSpeeches);
            realm.close();
            // The result pairs the detached speech with its overlapping speeches, which already
            // carry their favourite flags.
            return new ParallelSpeechesData(speech, parallelSpeeches);
        });
    }

    @Override
    public Observable<Void> loadQuestions(int id) {
        ApiMap apiMap = speechMap(id);
        return ApiFactory.getSpeechApi().loadQuestions(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(questions -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // The speech's cached questions are replaced in full, and stamping
                        // speechId keeps the new ones visible to getCachedQuestions.
                        realm1.where(SpeechQuestion.class)
                                .equalTo("speechId", id)
                                .findAll()
                                .deleteAllFromRealm();
                        for (SpeechQuestion question : questions) {
                            question.setSpeechId(id);
                        }
                        realm1.insertOrUpdate(questions);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<SpeechQuestion>> getCachedQuestions(int id) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<SpeechQuestion> questions = realm.copyFromRealm(realm.where(SpeechQuestion.class)
                    .equalTo("speechId", id)
                    .findAllSorted("id"));
            realm.close();
            return questions;
        });
    }

    @Override
    public Observable<Void> postQuestion(int id, String text, int respToId) {
        ApiMap apiMap = speechMap(id);
        apiMap.put("question", text);
        // 0 means a new question rather than an answer.
        if (respToId != 0) {
            apiMap.put("parentId", String.valueOf(respToId));
        }
        // Only an error matters here; a successful post emits a single null and nothing is cached.
        return ApiFactory.getSpeechApi().postQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<Void> likeQuestion(int id, int removeLike) {
        // The request carries session, event, questionId and removeLike as a decimal string, with
        // no language and no speechId.
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId()
                .build();
        apiMap.put("questionId", String.valueOf(id));
        apiMap.put("removeLike", String.valueOf(removeLike));
        return ApiFactory.getSpeechApi().likeQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> Observable.just(null));
    }

    @Override
    public Observable<Boolean> addToFavorites(int id, int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("speechId", String.valueOf(id));
        // The local FavoriteSpeech row is written only after the server accepts the change, so a
        // failed request leaves the cache untouched.
        return ApiFactory.getSpeechApi().addToFavourites(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    Realm realm = Realm.getDefaultInstance();
                    int userId = AccessManager.getInstance().getCurrentUserId();
                    realm.executeTransaction(realm1 -> {
                        // Skipping an existing row keeps repeated adds from creating duplicates.
                        if (getFavoriteSpeech(realm1, userId, id) == null) {
                            insertFavoriteSpeech(realm1, userId, id, eventId);
                        }
                    });
                    realm.close();
                    return Observable.just(true);
                });
    }

    @Override
    public Observable<Boolean> removeFromFavourites(int id, int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .withEventId(eventId)
                .build();
        apiMap.put("speechId", String.valueOf(id));
        return ApiFactory.getSpeechApi().removeFromFavourites(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    // As with adding, the cache changes only after the server accepts the removal.
                    Realm realm = Realm.getDefaultInstance();
                    int userId = AccessManager.getInstance().getCurrentUserId();
                    // Every row for this user and speech is removed, whatever its eventId.
                    realm.executeTransaction(realm1 -> realm1.where(FavoriteSpeech.class)
                            .equalTo("userId", userId)
                            .equalTo("speechId", id)
                            .findAll()
                            .deleteAllFromRealm());
                    realm.close();
                    return Observable.just(true);
                });
    }

    @Override
    public Integer[] getFavoriteIds() {
        Realm realm = Realm.getDefaultInstance();
        Integer[] result = getFavoriteIds(realm);
        realm.close();
        return result;
    }

    /**
     * Collects the speech ids of all of the current user's FavoriteSpeech rows, in result order
     * and with no event filter; a user with no rows gets an empty array.
     */
    private Integer[] getFavoriteIds(Realm realm) {
        int userId = AccessManager.getInstance().getCurrentUserId();
        RealmResults<FavoriteSpeech> favoriteSpeeches = realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId)
                .findAll();
        Integer[] result = new Integer[favoriteSpeeches.size()];
        for (int i = 0; i < favoriteSpeeches.size(); i++) {
            result[i] = favoriteSpeeches.get(i).getSpeechId();
        }
        return result;
    }

    @Override
    public Observable<ResponseBody> loadSpeechAttachment(String attachment) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("attachment", attachment);
        // The raw body is returned without handleError, so the caller reads and checks it.
        return ApiFactory.getSpeechApi().loadAttachment(apiMap);
    }

    @Override
    public void addReminder(int id, int minutes) {
        // insertOrUpdate keys the reminder by the given id, so adding again for the same id
        // replaces the minutes instead of creating a second reminder.
        Reminder reminder = new Reminder();
        reminder.setId(id);
        reminder.setMinutes(minutes);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> realm1.insertOrUpdate(reminder));
        realm.close();
    }

    @Override
    public void removeReminder(int id) {
        Realm realm = Realm.getDefaultInstance();
        // Deleting when no reminder exists changes nothing.
        realm.executeTransaction(realm1 -> realm1.where(Reminder.class)
                .equalTo("id", id)
                .findAll()
                .deleteAllFromRealm());
        realm.close();
    }

    @Override
    public boolean hasReminder(int id) {
        Realm realm = Realm.getDefaultInstance();
        // True when at least one reminder has this id.
        boolean result = realm.where(Reminder.class)
                .equalTo("id", id)
                .findAll()
                .size() > 0;
        realm.close();
        return result;
    }

    @Override
    public Reminder getReminder(int id) {
        Realm realm = Realm.getDefaultInstance();
        // Returns null when no reminder exists, otherwise a detached copy.
        Reminder reminder = realm.where(Reminder.class)
                .equalTo("id", id)
                .findFirst();
        if (reminder != null) {
            reminder = realm.copyFromRealm(reminder);
        }
        realm.close();
        return reminder;
    }

    @Override
    public List<Hall> getHalls(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        // Halls are sorted by name; an event that was never loaded gives an empty list.
        List<Hall> halls = realm.copyFromRealm(realm.where(Hall.class)
                .equalTo("eventId", eventId)
                .findAllSorted("name"));
        realm.close();
        return halls;
    }

    @Override
    public List<Place> getPlaces(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        // Places are sorted by name; an event that was never loaded gives an empty list.
        List<Place> places = realm.copyFromRealm(realm.where(Place.class)
                .equalTo("eventId", eventId)
                .findAllSorted("name"));
        realm.close();
        return places;
    }

    @Override
    public List<Section> getSections(int eventId) {
        // Runs the same query as getSectionsById, but ordered by name instead of id.
        return getSections(eventId, "name");
    }

    @Override
    public List<Section> getSectionsById(int eventId) {
        return getSections(eventId, "id");
    }

    /**
     * The two public callers pass either name or id as sortField; both sorts are ascending, and
     * the list is detached before close.
     */
    private List<Section> getSections(int eventId, String sortField) {
        Realm realm = Realm.getDefaultInstance();
        List<Section> sections = realm.copyFromRealm(realm.where(Section.class)
                .equalTo("eventId", eventId)
                .findAllSorted(sortField));
        realm.close();
        return sections;
    }
}
