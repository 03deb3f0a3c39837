package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.teams.Team;

import rx.Observable;

public interface TeamRepository {
    Observable<Void> load(int eventId);

    /**
     * Reads the cache; null when no team has the id.
     */
    Team getTeam(int teamId);
}
