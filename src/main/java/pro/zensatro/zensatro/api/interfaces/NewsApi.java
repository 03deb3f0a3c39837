/*
 * Retrofit declaration of the single news endpoint: a GET to getNews with ApiMap query parameters,
 * emitting a wrapped NewsResponseModel.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.news.NewsResponseModel;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NewsApi {
    @GET("getNews")
    Observable<ApiResponse<NewsResponseModel>> loadNews(@QueryMap ApiMap map);
}
