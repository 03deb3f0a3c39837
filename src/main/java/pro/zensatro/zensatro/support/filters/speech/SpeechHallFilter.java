package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

public class SpeechHallFilter implements Filter<Speech> {

    private int hallId;

    public void update(int hallId) {
        this.hallId = hallId;
    }

    public int getValue() {
        return hallId;
    }

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return isEmpty() ? query : query.equalTo("hallId", hallId);
    }

    @Override
    public boolean isEmpty() {
        return hallId == 0;
    }
}
