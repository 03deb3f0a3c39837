/*
 * The interceptor sits in the OkHttp chain and checks the network before each call. Because
 * NoConnectivityException extends IOException, the offline case reaches callers along the same
 * failure path as any other network error, while an online request is forwarded untouched.
 */
package pro.zensatro.zensatro.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.utils.NetworkUtils;

/**
 * Fails a request at once with NoConnectivityException when the device has no network.
 */
public class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The check runs before chain.proceed, so no request leaves the client while the device is
        // offline.
        if (!NetworkUtils.isOnline(context)) {
            throw new NoConnectivityException(context.getString(R.string.error_no_connection));
        }
        return chain.proceed(chain.request());
    }

    public static class NoConnectivityException extends IOException {

        public NoConnectivityException(String message) {
            super(message);
        }
    }
}
