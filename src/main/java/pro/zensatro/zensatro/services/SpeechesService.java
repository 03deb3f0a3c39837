/*
 * Loads the current event's speeches on the io scheduler and stops the service when the load emits
 * or fails. An event id of zero or below stops it at once. A start while a load is already
 * subscribed adds nothing, and onDestroy ends the load.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Loads the current event's speeches, halls, places and sections into the cache, then stops.
 */
public class SpeechesService extends Service {

    private Subscription subscription;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        if (eventId <= 0) {
            // stopSelf without a startId stops the service whatever other starts are pending.
            stopSelf();
        } else if (subscription == null) {
            subscription = RepositoryProvider.provideSpeechRepository().load(eventId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(ignore -> stopSelf(), error -> stopSelf());
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
