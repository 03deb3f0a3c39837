/*
 * Fetches an event's tweets from the server and hands the unwrapped list to the subscriber after
 * handleError.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Tweet;
import pro.zensatro.zensatro.repository.interfaces.TwitterRepository;

import rx.Observable;

public class DefaultTwitterRepository implements TwitterRepository {

    @Override
    public Observable<List<Tweet>> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        // Nothing is written to Realm, so every subscription makes a new request.
        return ApiFactory.getTwitterApi().loadTweets(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }
}
