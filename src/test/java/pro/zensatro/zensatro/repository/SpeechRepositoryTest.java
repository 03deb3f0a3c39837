/*
 * Checks the speech repository. It covers time-ordered caching of the programme with favourites
 * merged in, halls and parallel speeches, adding and removing a favourite on the server, and
 * posting and liking a question. Each step that reads favourites or questions back reloads them
 * first, because the cached getters only return what the last load stored.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;

public class SpeechRepositoryTest extends RepositoryTest {

    private final SpeechRepository repository = RepositoryProvider.provideSpeechRepository();

    /**
     * Looks the speech up by id in the full cached list. It returns null if the id is absent.
     */
    private Speech speech(int id) {
        for (Speech speech : repository.getCachedList(null).toBlocking().first()) {
            if (speech.getId() == id) {
                return speech;
            }
        }
        return null;
    }

    @Test
    public void programmeIsCachedInTimeOrderWithFavourites() {
        signInAnna();
        // The programme is loaded before the favourites so the favourite flags have cached
        // speeches to be set on.
        repository.load(EVENT_ID).toBlocking().first();
        repository.loadFavourites(EVENT_ID, false).toBlocking().first();

        List<Speech> speeches = repository.getCachedList(null).toBlocking().first();
        // The first cached speech is 101 and the last is 109, which checks the time ordering at
        // both ends.
        assertEquals(101, speeches.get(0).getId());
        assertEquals(109, speeches.get(speeches.size() - 1).getId());
        assertTrue(speech(103).isFavorite());
        assertFalse(speech(102).isFavorite());
        assertEquals(2, repository.getHalls(EVENT_ID).size());
        // Speech 102 has exactly one parallel speech, 103.
        List<Speech> parallel = repository.getParallelSpeeches(102).toBlocking().first().getParallelSpeeches();
        assertEquals(1, parallel.size());
        assertEquals(103, parallel.get(0).getId());
    }

    @Test
    public void favouriteIsKeptOnServer() {
        signInAnna();
        repository.load(EVENT_ID).toBlocking().first();

        // addToFavorites emits true on success. The reload with true afterwards is what brings the
        // new flag into the cache that speech() reads.
        assertTrue(repository.addToFavorites(101, EVENT_ID).toBlocking().first());
        repository.loadFavourites(EVENT_ID, true).toBlocking().first();
        assertTrue(speech(101).isFavorite());
        repository.removeFromFavourites(101, EVENT_ID).toBlocking().first();
        repository.loadFavourites(EVENT_ID, true).toBlocking().first();
        assertFalse(speech(101).isFavorite());
        // Speech 103 stays a favourite after 101 is removed, so removal touches only the given
        // speech.
        assertTrue(speech(103).isFavorite());
    }

    @Test
    public void questionIsAskedAndLiked() {
        signInIvan();
        // The question just posted is expected at the end of the reloaded list, so the test reads
        // the last element rather than searching for it.
        repository.postQuestion(102, "Где скачать код примеров?", 0).toBlocking().first();
        repository.loadQuestions(102).toBlocking().first();
        List<SpeechQuestion> questions = repository.getCachedQuestions(102).toBlocking().first();
        SpeechQuestion asked = questions.get(questions.size() - 1);
        assertEquals("Где скачать код примеров?", asked.getContent());
        assertFalse(asked.isLiked());

        // After liking, the questions are reloaded and read from the cache again, because the
        // asked object read earlier is not updated.
        repository.likeQuestion(asked.getId(), 0).toBlocking().first();
        repository.loadQuestions(102).toBlocking().first();
        questions = repository.getCachedQuestions(102).toBlocking().first();
        assertTrue(questions.get(questions.size() - 1).isLiked());
    }
}
