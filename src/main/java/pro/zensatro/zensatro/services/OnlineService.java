/*
 * Emits a tick at once and then every minute. On each tick when a user is signed in, it calls
 * keepOnline on the user repository. Only the first start subscribes, and onDestroy ends that
 * subscription.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Observable;
import rx.Subscription;

/**
 * Tells the server once a minute, while someone is signed in, that the user is online.
 */
public class OnlineService extends Service {

    private Subscription subscription;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (subscription == null) {
            subscription = Observable.interval(0, 1, TimeUnit.MINUTES)
                    .filter(tick -> AccessManager.getInstance().isUserSignedIn())
                    .flatMap(tick -> RepositoryProvider.provideUserRepository().keepOnline()
                            .onErrorResumeNext(Observable.empty()))
                    .subscribe(result -> {
                    }, error -> {
                    });
        }
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the timer again.
        return START_STICKY;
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
