/*
 * Contract for caching an event's consultation questions and reading them back as a list or by
 * question id.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.consultations.ConsultationQuestion;

import rx.Observable;

public interface ConsultationRepository {
    Observable<Void> load(int eventId);

    Observable<List<ConsultationQuestion>> getCachedList(int eventId);

    Observable<ConsultationQuestion> getCachedObject(int questionId);
}
