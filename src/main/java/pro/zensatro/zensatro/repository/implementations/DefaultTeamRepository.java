/*
 * Fetches an event's teams from the server into the local Realm cache and reads single teams back.
 * load builds the request from language, session and event id, passes the response through
 * handleError, unwraps its data and writes it in one transaction. getTeam queries by id and
 * returns a detached copy.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;

import rx.Observable;

public class DefaultTeamRepository implements TeamRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();
        return ApiFactory.getTeamsApi().loadTeams(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(teams -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(realm1 -> {
                        // Every Team row is deleted, not only this event's, so after a load the
                        // cache holds just the last loaded event's teams.
                        realm1.where(Team.class).findAll().deleteAllFromRealm();
                        realm1.insertOrUpdate(teams);
                    });
                    realm.close();
                    // Emits one null after the Realm is closed, so subscribers know the cache
                    // write has finished.
                    return Observable.just(null);
                });
    }

    @Override
    public Team getTeam(int teamId) {
        Realm realm = Realm.getDefaultInstance();
        Team team = realm.where(Team.class)
                .equalTo("id", teamId)
                .findFirst();
        if (team != null) {
            // The copy stays readable after close below; a managed object would not.
            team = realm.copyFromRealm(team);
        }
        realm.close();
        return team;
    }
}
