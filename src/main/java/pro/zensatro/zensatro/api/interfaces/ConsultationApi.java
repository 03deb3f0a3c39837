/*
 * Retrofit declaration of the getConsultations GET call. Its ApiResponse data is one
 * ConsultationsResponse holding the question list, not a bare list.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.consultations.ConsultationsResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ConsultationApi {
    @GET("getConsultations")
    Observable<ApiResponse<ConsultationsResponse>> loadConsultations(@QueryMap ApiMap map);
}
