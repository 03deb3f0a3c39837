/*
 * Sends meeting and availability requests to the meetings API and keeps the user's meetings in a
 * Realm cache. Calls that only change data on the server (add, status, intervals) end in a Void
 * emission once handleError has passed. getUserMeetings replaces the cached meetings and marks as
 * not new any meeting that was already known. The local reads and setAllMeetingsNotNew work on
 * that cache. MeetingsLoadedEvent is posted after the cache is rewritten so listeners can re-read
 * it.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.events.MeetingsLoadedEvent;
import pro.zensatro.zensatro.models.content.meet.Interval;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.models.content.meet.UserTime;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;

import rx.Observable;

public class DefaultMeetingsRepository implements MeetingsRepository {

    @Override
    public Observable<Void> addMeeting(int id, String comment, String meetingTime) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        // The user id goes into the request as meetinguserid.
        requestData.put("meetinguserid", String.valueOf(id));
        requestData.put("meetingtime", meetingTime);
        requestData.put("comment", comment);

        return ApiFactory.getMeetingsApi()
                .addUserMeeting(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(addResponse -> Observable.just(null));
    }

    @Override
    public Observable<List<UserTime>> getUserTime(int userId) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        requestData.put("meetinguserid", String.valueOf(userId));

        return ApiFactory.getMeetingsApi()
                .getUserTime(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(userTimeResponse -> Observable.just(userTimeResponse.getData()));
    }

    @Override
    public Observable<List<Meeting>> getUserMeetings() {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        return ApiFactory.getMeetingsApi()
                .getUserMeetings(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    // A null response or null data skips the cache update and emits null, so the
                    // cached meetings stay as they were.
                    if (response != null && response.getData() != null) {

                        Realm realm = Realm.getDefaultInstance();

                        realm.executeTransaction(realm1 -> {

                            // Ids of meetings cached before this load are collected from detached
                            // copies before the rows are deleted, since deleted Realm objects can
                            // no longer be read.
                            List<Integer> oldIds = new ArrayList<>();

                            RealmResults<Meeting> oldMeetings = realm1.where(Meeting.class).findAll();

                            List<Meeting> temp = realm.copyFromRealm(oldMeetings);

                            for(int i = 0; i < temp.size(); i++) {
                                oldIds.add(temp.get(i).getMeetingId());
                            }

                            oldMeetings.deleteAllFromRealm();

                            // A meeting the cache already held gets its new flag set to false.
                            // Meetings seen for the first time keep the flag the server sent.
                            for(int i = 0; i < response.getData().size(); i++) {
                                if(oldIds.contains(response.getData().get(i).getMeetingId())) {
                                    response.getData().get(i).setNew(false);
                                }
                            }

                            // Deletion and insert share the transaction, so the cache holds
                            // exactly the server's list afterwards.
                            realm1.insertOrUpdate(response.getData());
                        });

                        realm.close();

                        EventBus.getDefault().post(new MeetingsLoadedEvent());
                        return Observable.just(response.getData());
                    } else {
                        return Observable.just(null);
                    }
                });
    }

    @Override
    public Observable<List<Meeting>> getLocalUserMeetings() {

        return Observable.fromCallable(() -> {
           Realm realm = Realm.getDefaultInstance();
           // Only meetings with status 1 are returned, as detached copies that can be read after
           // close.
           RealmResults<Meeting> realmResults = realm.where(Meeting.class)
                   .equalTo("meetingStatus", 1)
                   .findAll();

           List<Meeting> temp = realm.copyFromRealm(realmResults);
           realm.close();

           return temp;
        });
    }

    @Override
    public Observable<Meeting> getMeeting(int meetingId) {
        return Observable.fromCallable(() -> {
           Realm realm = Realm.getDefaultInstance();
           Meeting meeting = realm.where(Meeting.class).equalTo("meetingId", meetingId).findFirst();

           // An unknown id emits null.
           if(meeting == null) {
               realm.close();
               return null;
           }
           Meeting temp = realm.copyFromRealm(meeting);
           realm.close();
           return temp;
        });
    }

    @Override
    public Observable<Void> setMeetingStatus(int meetingId, int meetingStatus, String message, String meetingTime) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        requestData.put("meetingId", String.valueOf(meetingId));
        requestData.put("meetingStatus", String.valueOf(meetingStatus));

        // The reply and the time are optional and are sent only when non-null.
        if (message != null) {
            requestData.put("reply", message);
        }

        if (meetingTime != null) {
            requestData.put("meetingTime", meetingTime);
        }

        return ApiFactory.getMeetingsApi()
                .setUserMeetingStatus(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(meetingStatusResponse -> Observable.just(null));
    }


    @Override
    public Observable<Integer> getNewMeetingsCount() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // Realm applies the implicit AND before or(), so this counts meetings with status 0
            // and isMy 0, plus every meeting with status 4.
            RealmResults<Meeting> meetings = realm.where(Meeting.class)
                    .equalTo("meetingStatus", 0)
                    .equalTo("isMy", 0)
                    .or()
                    .equalTo("meetingStatus", 4)
                    .findAll();

            int count = meetings.size();

            realm.close();

            return count;
        });
    }

    @Override
    public Observable<List<Meeting>> setAllMeetingsNotNew() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Meeting> realmResults = realm.where(Meeting.class).findAll();

            // The rows are detached, changed and written back with insertOrUpdate in one manual
            // transaction. The returned list holds those updated copies.
            List<Meeting> temp = realm.copyFromRealm(realmResults);
            realm.beginTransaction();
            for(Meeting meeting : temp) {
                meeting.setNew(false);
                realm.insertOrUpdate(meeting);
            }
            realm.commitTransaction();
            realm.close();
            // Listeners are notified so that badge counts based on the new flag can refresh.
            EventBus.getDefault().post(new MeetingsLoadedEvent());
            return temp;
        });
    }


    @Override
    public Observable<List<Interval>> getUserIntervals() {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        // Intervals come back as server data and are not cached.
        return ApiFactory.getMeetingsApi()
                .getUserTimeIntervals(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<List<MeetingInterval>> getMeetingIntervals() {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        return ApiFactory.getMeetingsApi()
                .getMeetingsIntervals(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData);
    }

    @Override
    public Observable<Void> saveInterval(String date, String startTime, String endTime) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        requestData.put("date", date);
        requestData.put("startTime", startTime);
        requestData.put("endTime", endTime);

        return ApiFactory.getMeetingsApi()
                .saveInterval(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(addResponse -> Observable.just(null));
    }

    @Override
    public Observable<Void> updateInterval(String date, String startTime, String endTime, int intervalId) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        requestData.put("date", date);
        requestData.put("startTime", startTime);
        requestData.put("endTime", endTime);
        requestData.put("intervalId", String.valueOf(intervalId));

        return ApiFactory.getMeetingsApi()
                .updateInterval(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(addResponse -> Observable.just(null));
    }

    @Override
    public Observable<Void> removeInterval(int intervalId) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        requestData.put("intervalId", String.valueOf(intervalId));

        return ApiFactory.getMeetingsApi()
                .removeInterval(requestData)
                .flatMap(ApiResponse::handleError)
                .flatMap(addResponse -> Observable.just(null));
    }

}
