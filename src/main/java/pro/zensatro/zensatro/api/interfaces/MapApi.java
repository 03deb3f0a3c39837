/*
 * Retrofit declaration of the getMaps GET call. It returns Map models, each an image with its
 * MapRecord entries, inside the ApiResponse envelope.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.map.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MapApi {
    @GET("getMaps")
    Observable<ApiResponse<List<Map>>> loadMaps(@QueryMap ApiMap map);
}
