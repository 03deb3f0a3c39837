/*
 * Application subclass that sets up process-wide services at start. Setup runs in order: analytics
 * and, when configured, crash reporting; then Hawk, the default Realm configuration and the
 * repositories; then the language manager; then activity tracking. It keeps a static reference to
 * itself and exposes the activity last recorded by ActivityLifecycleListener. trackScreenView
 * reports a screen name to both Firebase and Yandex, so it relies on initAnalytics having already
 * run.
 */
package pro.zensatro.zensatro.app;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.squareup.leakcanary.LeakCanary;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

public class zensaTroApp extends MultiDexApplication {
    private static zensaTroApp instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this object from here on, including during the
        // init calls below.
        instance = this;
        initAnalytics();
        initInternalStorage();
        initManagers();
        initActivityLifecycleListener();
    }

    public static zensaTroApp getInstance() {
        return instance;
    }

    /**
     * Returns whatever ActivityLifecycleListener last stored, which may be null before any activity
     * has started.
     */
    public static Activity getCurrentActivity() {
        return ActivityLifecycleListener.curActivity;
    }

    private void initActivityLifecycleListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    private void initManagers() {
        LanguageManager.getInstance().init(this);
    }

    private void initAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metric_api_key)).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
        if (ConfigurationManager.getInstance().isCrashlyticsEnabled()) {
            Fabric.with(this, new Crashlytics());
        }
    }

    private void initLeakCanary() {
        LeakCanary.install(this);
    }

    private void initInternalStorage() {
        Hawk.init(this).build();

        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, a schema mismatch drops the local Realm file instead
        // of migrating it, so data stored there is lost.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(0)
                .build();
        Realm.setDefaultConfiguration(configuration);

        RepositoryProvider.initialize();
    }

    public void trackScreenView(Activity activity, String screenName) {
        // Firebase receives the same string as both the screen name and the screen class override.
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, screenName);

        YandexMetrica.reportEvent(screenName);
    }
}
