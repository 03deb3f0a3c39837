// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics): an uncaught crash is written to the log, then handled as before.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    protected void onStart(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("Crashlytics", "crash in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
