/*
 * Retrofit declarations for partners. getPartners returns one PartnersResponse object rather than
 * a list, while the two view calls carry only a Void envelope, so their status alone tells the
 * outcome.
 */
package pro.zensatro.zensatro.api.interfaces;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.responses.PartnersResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PartnerApi {
    @GET("getPartners")
    Observable<ApiResponse<PartnersResponse>> loadPartners(@QueryMap ApiMap map);

    /**
     * Only counts a view on the server; no payload comes back.
     */
    @GET("viewPartner")
    Observable<ApiResponse<Void>> viewPartner(@QueryMap ApiMap map);

    /**
     * Like viewPartner, this call returns a Void envelope, so only its status carries meaning, for
     * example when passed through ApiResponse.handleError.
     */
    @GET("viewPartnerMap")
    Observable<ApiResponse<Void>> viewPartnerMap(@QueryMap ApiMap map);
}
