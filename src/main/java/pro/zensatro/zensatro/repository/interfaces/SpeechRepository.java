/*
 * Declares speech operations for an event's program. It covers loading and filtered cached reads,
 * ratings, related and parallel speeches, and questions with likes. It also covers favorites,
 * attachment downloads as raw response bodies, and the event's halls, places and sections.
 * Network-backed calls return Observables, while reminders, favorite ids and venue lists are
 * returned synchronously.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface SpeechRepository {
    Observable<Void> load(int eventId);
    Observable<List<Speech>> getCachedList(Filter<Speech> filter);
    /**
     * Same as the single-argument version, with the Sorter also setting the order of the list.
     */
    Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter);
    /**
     * clearLocal selects whether locally kept favorites are cleared while loading.
     */
    Observable<Void> loadFavourites(int eventId, boolean clearLocal);
    Observable<Speech> getCachedObject(int id);

    Observable<Void> rate(int id, int value);

    Observable<String> getRating(int id);

    Observable<Void> getSpeechesForSpeech(int id);

    Observable<ParallelSpeechesData> getParallelSpeeches(int id);

    Observable<Void> loadQuestions(int id);

    Observable<List<SpeechQuestion>> getCachedQuestions(int id);

    Observable<Void> postQuestion(int id, String text, int respToId);

    Observable<Void> likeQuestion(int id, int removeLike);

    Observable<Boolean> addToFavorites(int id, int eventId);
    Observable<Boolean> removeFromFavourites(int id, int eventId);
    Integer[] getFavoriteIds();

    Observable<ResponseBody> loadSpeechAttachment(String attachment);

    /**
     * A reminder is set by speech id and a minute count, and can be checked, read or removed by
     * that same id.
     */
    void addReminder(int id, int minutes);
    void removeReminder(int id);
    boolean hasReminder(int id);
    Reminder getReminder(int id);

    List<Hall> getHalls(int eventId);

    List<Place> getPlaces(int eventId);

    List<Section> getSections(int eventId);

    List<Section> getSectionsById(int eventId);
}
