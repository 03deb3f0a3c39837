/*
 * Retrofit declarations of two GET calls: getCities returns plain city names as strings, and
 * getEvents returns full Event models. Both take every parameter from the ApiMap query and wrap
 * the result in ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.event.Event;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EventApi {
    @GET("getCities")
    Observable<ApiResponse<List<String>>> getCities(@QueryMap ApiMap map);

    @GET("getEvents")
    Observable<ApiResponse<List<Event>>> getEvents(@QueryMap ApiMap map);
}
