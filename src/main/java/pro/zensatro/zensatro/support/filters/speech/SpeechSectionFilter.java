/*
 * Keeps the speeches of one section by its id. A sectionId of 0, the default before any update,
 * leaves the query unchanged.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

public class SpeechSectionFilter implements Filter<Speech> {

    private int sectionId;

    public void update(int sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        // Passing 0 to update turns the filter off again.
        return isEmpty() ? query : query.equalTo("sectionId", sectionId);
    }

    @Override
    public boolean isEmpty() {
        return sectionId == 0;
    }
}
