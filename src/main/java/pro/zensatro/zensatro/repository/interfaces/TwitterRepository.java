/*
 * Contract for fetching an event's tweets; load emits the list itself, with no cache step.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Tweet;

import rx.Observable;

public interface TwitterRepository {
    Observable<List<Tweet>> load(int eventId);
}
