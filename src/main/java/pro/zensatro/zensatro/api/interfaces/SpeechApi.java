/*
 * Retrofit declarations of the speech endpoints, which cover listing speeches, halls, places,
 * sections and related speeches, managing favourites, ratings and audience questions, and
 * downloading attachments. Every call is a GET whose parameters all come from the ApiMap query,
 * even calls that change server state, such as adding a favourite or posting a question. Every
 * call except the attachment download wraps its answer in ApiResponse. The calls that change state
 * return a Void envelope whose status alone reports the outcome.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;

public interface SpeechApi {
    @GET("getSpeeches")
    Observable<ApiResponse<List<Speech>>> loadSpeeches(@QueryMap ApiMap map);

    @GET("getHalls")
    Observable<ApiResponse<List<Hall>>> loadHalls(@QueryMap ApiMap map);

    @GET("getPlaces")
    Observable<ApiResponse<List<Place>>> loadPlaces(@QueryMap ApiMap map);

    @GET("getSections")
    Observable<ApiResponse<List<Section>>> loadSections(@QueryMap ApiMap map);

    @GET("getSpeechesForSpeech")
    Observable<ApiResponse<List<Speech>>> loadSpeechesForSpeech(@QueryMap ApiMap map);

    /**
     * Ids of the user's favourite speeches in the event.
     */
    @GET("getFavouriteSpeeches")
    Observable<ApiResponse<List<Integer>>> loadFavourites(@QueryMap ApiMap map);

    /**
     * Adding and removing return a Void envelope, so the updated favourite ids are seen only by
     * calling loadFavourites again.
     */
    @GET("addFavouriteSpeech")
    Observable<ApiResponse<Void>> addToFavourites(@QueryMap ApiMap map);

    @GET("removeFavouriteSpeech")
    Observable<ApiResponse<Void>> removeFromFavourites(@QueryMap ApiMap map);

    @GET("rateSpeech")
    Observable<ApiResponse<Void>> rate(@QueryMap ApiMap map);

    /**
     * The rating comes back as a String in the envelope's data, not as a number.
     */
    @GET("getSpeechRating")
    Observable<ApiResponse<String>> getRating(@QueryMap ApiMap map);

    @GET("getSpeechQuestions")
    Observable<ApiResponse<List<SpeechQuestion>>> loadQuestions(@QueryMap ApiMap map);

    @GET("postSpeechQuestion")
    Observable<ApiResponse<Void>> postQuestion(@QueryMap ApiMap map);

    @GET("likeSpeechQuestion")
    Observable<ApiResponse<Void>> likeQuestion(@QueryMap ApiMap map);

    /**
     * The attachment file itself, not an envelope.
     */
    @Streaming
    @GET("getSpeechAttachment")
    Observable<ResponseBody> loadAttachment(@QueryMap ApiMap map);
}
