package pro.zensatro.zensatro;

import android.os.Looper;

import java.io.IOException;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import server.Server;

/**
 * Starts the server replacement once per JVM on a free loopback port and points BuildConfig.HOST at
 * it; each test begins with the seed data. Robolectric calls it as a plugin before it creates the
 * Application, whose start already reads BuildConfig. Robolectric loads classes again in each sandbox, so the running server is kept in the
 * system properties, which every class loader shares.
 */
public final class TestServer implements TestEnvironmentLifecyclePlugin {

    public static final String HOST_PROPERTY = "zensatro.host";
    private static final String RESET_PROPERTY = "zensatro.server.reset";

    @Override
    public void onSetupApplicationState() {
        reset();
        // ButterKnife re-enables clicks by a main-looper post, which Robolectric drops when a test ends.
        if (Looper.getMainLooper() != null) {
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RESET_PROPERTY) != null) {
                return;
            }
            try {
                Server server = new Server(0, "stubs/server/seed.json");
                System.getProperties().put(RESET_PROPERTY, (Runnable) server::reset);
                System.setProperty(HOST_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
                System.setProperty("zensatro.content", System.getProperty(HOST_PROPERTY));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void reset() {
        start();
        ((Runnable) System.getProperties().get(RESET_PROPERTY)).run();
    }
}
