/*
 * Retrofit declarations for meeting scheduling. Read calls return lists of meetings, meeting
 * intervals, user times and time intervals; write calls add, update or remove an interval, add a
 * meeting or set a meeting's status. Every call is a GET whose parameters come from the ApiMap as
 * query parameters, and each returns an rx Observable of ApiResponse.
 */
package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.meet.Interval;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.models.content.meet.UserTime;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MeetingsApi {

    @GET("getUserMeetings")
    Observable<ApiResponse<List<Meeting>>> getUserMeetings(@QueryMap ApiMap map);

    @GET("getUserMeetingsIntervals")
    Observable<ApiResponse<List<MeetingInterval>>> getMeetingsIntervals(@QueryMap ApiMap map);

    @GET("getUserMeetingTime")
    Observable<ApiResponse<List<UserTime>>> getUserTime(@QueryMap ApiMap map);

    @GET("getUserMeetingsIntervalsTime")
    Observable<ApiResponse<List<Interval>>> getUserTimeIntervals(@QueryMap ApiMap map);

    /**
     * Write calls are declared with a Void payload, so they yield no typed result beyond the
     * ApiResponse wrapper itself.
     */
    @GET("addUserMeetingsInterval")
    Observable<ApiResponse<Void>> saveInterval(@QueryMap ApiMap map);

    @GET("updateUserMeetingsInterval")
    Observable<ApiResponse<Void>> updateInterval(@QueryMap ApiMap map);

    @GET("removeUserMeetingsInterval")
    Observable<ApiResponse<Void>> removeInterval(@QueryMap ApiMap map);

    @GET("addUserMeeting")
    Observable<ApiResponse<Void>> addUserMeeting(@QueryMap ApiMap map);

    @GET("setUserMeetingStatus")
    Observable<ApiResponse<Void>> setUserMeetingStatus(@QueryMap ApiMap map);
}
