package pro.zensatro.zensatro.api.interfaces;

import java.util.List;

import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.users.Attendee;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AttendeeApi {
    /**
     * Without "ids" the whole list of the event comes back, with it only those attendees.
     */
    @GET("getAttendees")
    Observable<ApiResponse<List<Attendee>>> loadAttendees(@QueryMap ApiMap map);
}
