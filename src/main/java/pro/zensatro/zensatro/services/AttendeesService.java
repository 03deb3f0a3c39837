/*
 * On each start, reads the current event id and stops at once if it is zero or below. Otherwise it
 * has the attendee repository load that event on the io scheduler. Emitted results are ignored,
 * and the service stops for this startId on error or completion.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the current event's attendees into the cache and stops.
 */
public class AttendeesService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        if (eventId <= 0) {
            stopSelf(startId);
            // START_NOT_STICKY: the system does not restart the service after killing it, so a
            // lost load is not retried.
            return START_NOT_STICKY;
        }
        RepositoryProvider.provideAttendeeRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, error -> stopSelf(startId), () -> stopSelf(startId));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
