package pro.zensatro.zensatro.api.interfaces;

import okhttp3.MultipartBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.responses.UserInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserApi {
    @GET("auth")
    Observable<ApiResponse<UserInfoResponse>> auth(@QueryMap ApiMap map);

    @GET("authByPromo")
    Observable<ApiResponse<UserInfoResponse>> authByPromo(@QueryMap ApiMap map);

    /**
     * Without a secret the server sends one to the e-mail; with it, it signs the user in.
     */
    @GET("authSocial")
    Observable<ApiResponse<UserInfoResponse>> authSocial(@QueryMap ApiMap map);

    @GET("register")
    Observable<ApiResponse<UserInfoResponse>> register(@QueryMap ApiMap map);

    @GET("confirmResetPass")
    Observable<ApiResponse<UserInfoResponse>> confirmResetPass(@QueryMap ApiMap map);

    @GET("resetPass")
    Observable<ApiResponse<Void>> resetPass(@QueryMap ApiMap map);

    @GET("getProfile")
    Observable<ApiResponse<User>> getProfile(@QueryMap ApiMap map);

    /**
     * Changes only the profile fields present in the query.
     */
    @GET("setProfile")
    Observable<ApiResponse<Void>> setProfile(@QueryMap ApiMap map);

    /**
     * A file upload cannot travel in a GET, so this one posts the multipart body.
     */
    @POST("changeAvatar")
    Observable<ApiResponse<Void>> changeAvatar(@QueryMap ApiMap map, @Body MultipartBody body);

    @GET("changeAvatar")
    Observable<ApiResponse<Void>> changeAvatar(@QueryMap ApiMap map);

    @GET("keepOnline")
    Observable<ApiResponse<Void>> keepOnline(@QueryMap ApiMap map);
}
