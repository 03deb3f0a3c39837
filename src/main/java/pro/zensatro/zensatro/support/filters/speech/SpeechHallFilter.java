/*
 * Matches hallName by exact, case-sensitive equality. getValue returns the name last passed to
 * update.
 */
package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Speeches in the hall of the given name; null filters nothing.
 */
public class SpeechHallFilter implements Filter<Speech> {

    private String hallName;

    public void update(String hallName) {
        this.hallName = hallName;
    }

    public String getValue() {
        return hallName;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return isEmpty() ? query : query.equalTo("hallName", hallName);
    }

    @Override
    public boolean isEmpty() {
        // Only null counts as unset here, while the city and search filters go through
        // StringUtils.isEmpty.
        return hallName == null;
    }
}
