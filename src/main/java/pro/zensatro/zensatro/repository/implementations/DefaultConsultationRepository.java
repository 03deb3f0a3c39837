/*
 * Fetches an event's consultation questions from the API, replaces that event's cached questions
 * in the default Realm, and reads the cache back as detached objects. load has to finish for an
 * event before getCachedList or getCachedObject can find anything for it, because both read only
 * the local database. Each method opens its own Realm instance and closes it before returning, so
 * nothing it hands out stays tied to a Realm.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;
import pro.zensatro.zensatro.repository.interfaces.ConsultationRepository;

import rx.Observable;

public class DefaultConsultationRepository implements ConsultationRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        // handleError turns an error response into an error emission before getData unwraps the
        // payload; once the cache is written the stream emits a single null.
        return ApiFactory.getConsultationApi().loadConsultations(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(data -> {
                    Realm realm = Realm.getDefaultInstance();
                    // Deleting the event's old rows in the same transaction as the insert drops
                    // questions the server no longer returns, and a failure inside the transaction
                    // rolls the delete back as well.
                    realm.executeTransaction(realm1 -> {
                        realm1.where(ConsultationQuestion.class)
                                .equalTo("eventId", eventId)
                                .findAll()
                                .deleteAllFromRealm();
                        // Stamping eventId on each question lets the eventId queries here and in
                        // getCachedList find the new rows.
                        for (ConsultationQuestion question : data.getQuestions()) {
                            question.setEventId(eventId);
                        }
                        realm1.insertOrUpdate(data.getQuestions());
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<ConsultationQuestion>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm detaches the results so the list stays usable after close; an event
            // with no cached questions gives an empty list.
            List<ConsultationQuestion> list = realm.copyFromRealm(realm.where(ConsultationQuestion.class)
                    .equalTo("eventId", eventId)
                    .findAll());
            realm.close();
            return list;
        });
    }

    @Override
    public Observable<ConsultationQuestion> getCachedObject(int questionId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            ConsultationQuestion question = realm.where(ConsultationQuestion.class)
                    .equalTo("id", questionId)
                    .findFirst();
            // findFirst gives null when no question has this id, and that null becomes the emitted
            // item.
            if (question != null) {
                question = realm.copyFromRealm(question);
            }
            realm.close();
            return question;
        });
    }
}
