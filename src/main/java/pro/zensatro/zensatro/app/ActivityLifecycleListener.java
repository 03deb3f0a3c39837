/*
 * Application-wide lifecycle callbacks that act only on resume and pause; every other callback
 * does nothing. The shared static field gives package code the foreground activity, or null
 * between a pause and the next resume.
 */
package pro.zensatro.zensatro.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in the foreground: set on resume, cleared on pause of that same activity.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and package-private, so it is one slot shared by all instances; it holds a strong
     * reference to the activity while that activity is resumed.
     */
    static Activity curActivity;

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only the tracked activity clears the field. A pause from another activity that arrives
        // after a newer resume therefore leaves the newer activity in place.
        if (curActivity == activity) {
            curActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
