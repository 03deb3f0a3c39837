/*
 * Each start loads the events through the event repository on the io scheduler and stops for its
 * startId when the load emits or fails. Each start overwrites the field, so onDestroy unsubscribes
 * only the newest load.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Refreshes the cached events, the current one with its options among them, and stops.
 */
public class UpdateService extends Service {

    private Subscription subscription;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopSelf(startId) stops the service only if no newer start has arrived since.
        subscription = RepositoryProvider.provideEventRepository()
                .load()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> stopSelf(startId), error -> stopSelf(startId));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
