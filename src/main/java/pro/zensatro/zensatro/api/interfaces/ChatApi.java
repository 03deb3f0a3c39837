/*
 * Retrofit declarations for the chat endpoints. Each method sends a GET to the named path with the
 * ApiMap entries as query parameters, and returns an rx Observable that makes the request when
 * subscribed and emits the wrapped ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.chat.ChatCheck;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.models.responses.ChatMessagesResponse;
import pro.zensatro.zensatro.models.responses.ChatsResponse;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ChatApi {
    @GET("chatsGet")
    Observable<ApiResponse<ChatsResponse>> loadChats(@QueryMap ApiMap map);

    @GET("chatGet")
    Observable<ApiResponse<ChatMessagesResponse>> loadMessages(@QueryMap ApiMap map);

    /**
     * Sending a message is also a GET, so the message content travels in the query map rather than
     * a request body.
     */
    @GET("chatPost")
    Observable<ApiResponse<ChatMessage>> send(@QueryMap ApiMap map);

    @GET("chatCheck")
    Observable<ApiResponse<List<Integer>>> check(@QueryMap ApiMap map);

    @GET("chatGroupCheck")
    Observable<ApiResponse<List<ChatCheck>>> checkGroups(@QueryMap ApiMap map);
}
