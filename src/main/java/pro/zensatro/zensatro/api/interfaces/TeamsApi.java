/*
 * Retrofit declaration of the getTeams GET call. It returns Team models inside the ApiResponse
 * envelope and takes every parameter from the ApiMap query.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.teams.Team;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TeamsApi {
    @GET("getTeams")
    Observable<ApiResponse<List<Team>>> loadTeams(@QueryMap ApiMap map);
}
