/*
 * Drives the app the way a user would. installProviders creates the manifest's providers first,
 * then open launches the launcher activity and pushes its controller onto a shared stack whose
 * head, read through top, is the visible screen. open and follow call each other. follow runs the
 * started services and lets settle pump the looper until the screen's texts hold still. It then
 * either pops a finishing screen and hands its result down, or opens the next activity the top
 * screen started. show draws the top decor view to a PNG and prints its texts.
 */
package pro.zensatro.zensatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): Robolectric is the host. TestServer has started the server replacement with
 * its seed before the Application; the launcher activity is booted, the activities it starts are
 * followed, and the top screen is saved as a PNG and its texts printed. With -Dstart.user and
 * -Dstart.password it then enters the event as that user and shows the screen after entering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Controllers of the opened screens, newest first. Only top, open and follow touch it, and it
     * only grows or shrinks through open and follow.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Prints the host that TestServer placed in the system properties, so a run shows which
        // local server port the app talks to.
        System.out.println("Server: " + System.getProperty(TestServer.HOST_PROPERTY) + ", application: " + app.getClass().getName());
        // Gives Settings.Secure.ANDROID_ID a fixed value for the app to read during the run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        // Providers must exist before the first activity is built, matching the order Android uses
        // when a process starts.
        installProviders();
        // The launch intent names the launcher activity's component, which open needs in order to
        // load the class.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("target/start.png");
        String user = System.getProperty("start.user");
        if (user != null) {
            // The click only starts the next screen. follow then opens it, so the login fields
            // below are looked up on that new top screen.
            top().findViewById(R.id.event_enter).performClick();
            follow();
            ((TextView) top().findViewById(R.id.auth_login)).setText(user);
            ((TextView) top().findViewById(R.id.auth_password)).setText(System.getProperty("start.password", ""));
            // The following follow both waits out the sign-in and, if the auth screen finishes,
            // pops it and returns its result to the screen below.
            top().findViewById(R.id.auth_sign_in).performClick();
            follow();
            show("target/start-entered.png");
        }
    }

    /**
     * Creates the manifest's content providers, as Android does at a start (WorkManager's
     * initialiser among them).
     */
    public static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS is needed for the providers array to be filled in on the returned
        // PackageInfo.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name. asSubclass throws
            // ClassCastException if the named class is not a ContentProvider.
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }

    private Activity top() {
        // peek returns null on an empty stack, so top needs at least one screen opened through
        // open.
        return stack.peek().get();
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            // The current screen is paused and stopped before the new one resumes, so at most one
            // stacked screen is resumed at a time.
            stack.peek().pause().stop();
        }
        // The intent must name an explicit component, because getComponent is dereferenced to find
        // the class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the new activity through create, start and resume and makes it visible,
        // after which it becomes the stack's head.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        follow();
    }

    /**
     * Runs the services the app started, then opens what the top screen started; a finished screen
     * hands its result to the one below.
     */
    private void follow() throws Exception {
        Intent service;
        // Each started service is taken off the application's queue once, and the loop ends when
        // the queue is empty. Intents with no component are consumed but not run.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // startCommand(0, 1) passes no flags and start id 1.
            if (service.getComponent() != null) Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }
        // The top screen is inspected only after settle, so that server answers and looper posts
        // have already changed it.
        settle();
        // Captured before any pop, so after the pop it still refers to the finished screen and
        // supplies its result code and intent.
        ShadowActivity shadow = shadowOf(top());
        // The bottom screen is never popped, even when it is finishing, so top stays valid.
        if (top().isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> done = stack.pop();
            // Passing the intent that started the finished screen lets the shadow match it to the
            // pending request for a result.
            shadowOf(top()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            done.pause().stop().destroy();
            // The uncovered screen goes through restart and resume, as it would when the screen
            // above it closes.
            stack.peek().restart().resume();
            // The uncovered screen may react to the result by starting another screen, so the
            // chain is followed again. return keeps the popped screen's shadow from being used
            // below.
            follow();
            return;
        }
        // Takes one queued start from the top screen. open's own call to follow then continues
        // from the screen it opens.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        if (next != null) {
            open(next.intent);
        }
    }

    /**
     * Runs the main looper until the screen's texts stop changing (the server answers on io threads).
     */
    private void settle() throws InterruptedException {
        // A null starting value makes the first pass always count as a change, so the loop waits
        // at least one second.
        List<String> last = null;
        long stable = System.currentTimeMillis();
        long end = stable + 15000;
        // Stops after one second without change or fifteen seconds in all. For example, if texts
        // change at 0 ms and 300 ms and then stay, the loop exits after about 1300 ms.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 1000) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = texts(top().getWindow().getDecorView(), new ArrayList<>());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog resets the quiet period even when texts match, so the loop waits
            // until it hides or the fifteen-second limit passes.
            if (!texts.equals(last) || dialog != null && dialog.isShowing()) {
                last = texts;
                stable = System.currentTimeMillis();
            }
            // The pause gives the io threads time to answer before the next idle.
            Thread.sleep(20);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // Collects depth-first in layout order. Hidden views and empty TextViews, including
        // subclasses such as buttons and edit fields, are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void show(String png) throws Exception {
        View decor = top().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws if either
        // size is zero, so the screen must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + top().getClass().getSimpleName() + " (" + png + "):");
        for (String text : texts(decor, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        // Prints the latest toast of the whole run, which may come from an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
