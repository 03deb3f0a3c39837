/*
 * Retrofit declarations for vendor invites. getVendorInvites lists Invite models, and
 * setVendorInviteState changes an invite's state through a GET whose only answer is the status of
 * a Void envelope.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.vendors.Invite;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VendorsApi {
    @GET("getVendorInvites")
    Observable<ApiResponse<List<Invite>>> loadInvites(@QueryMap ApiMap map);

    @GET("setVendorInviteState")
    Observable<ApiResponse<Void>> setInviteState(@QueryMap ApiMap map);
}
