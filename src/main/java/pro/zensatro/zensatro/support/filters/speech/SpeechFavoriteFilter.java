/*
 * Supplies FavoriteFilter with the speech ids from the given user's FavoriteSpeech rows, the same
 * rows EventScheduleFilter reads for event ids.
 */
package pro.zensatro.zensatro.support.filters.speech;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

public class SpeechFavoriteFilter extends FavoriteFilter<Speech> {

    @Override
    protected List<Integer> getFavoriteIds(Realm realm, int userId) {
        List<Integer> ids = new ArrayList<>();
        for (FavoriteSpeech favorite : realm.where(FavoriteSpeech.class).equalTo("userId", userId).findAll()) {
            // The userId equality leaves out other users' favourites.
            ids.add(favorite.getSpeechId());
        }
        return ids;
    }
}
