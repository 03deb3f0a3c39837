/*
 * Checks whether the device has a connected active network; the second method also shows a toast
 * when it does not.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import pro.zensatro.zensatro.R;

public class NetworkUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, as in airplane mode,
        // which counts as offline.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Tells the user when there is no network.
     */
    public static boolean isOnlineWithMessage(Context context) {
        // The result is the same as isOnline; only the toast is added.
        boolean online = isOnline(context);
        if (!online) {
            Toast.makeText(context, R.string.error_no_connection, Toast.LENGTH_SHORT).show();
        }
        return online;
    }
}
