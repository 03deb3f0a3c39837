package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Keeps top-level speeches only; child speeches are shown inside their parent.
 */
public class SpeechParentFilter implements Filter<Speech> {

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        return query.equalTo("parentId", 0);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
