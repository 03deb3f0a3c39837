/*
 * Retrofit declaration of the single getAdverts GET call. All parameters come from the ApiMap
 * query, and the advert list arrives inside the ApiResponse envelope.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Advert;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AdvertApi {
    @GET("getAdverts")
    Observable<ApiResponse<List<Advert>>> loadAdverts(@QueryMap ApiMap map);
}
