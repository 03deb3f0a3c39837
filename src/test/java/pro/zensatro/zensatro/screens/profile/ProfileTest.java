/*
 * Tests the profile screen against the test server: a signed-out user is sent to sign in before
 * the profile loads, and an edited name is saved trimmed. A picked image goes through
 * ImageCropActivity and becomes the avatar, a password change is checked against the old password,
 * and a crop whose output cannot be written reports its error. Results between activities are
 * delivered by hand through the shadows' receiveResult, following the intents each screen starts.
 * The server's stored profile is read back over HTTP through serverProfile, using the current
 * session.
 */
package pro.zensatro.zensatro.screens.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.TestServer;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.auth.AuthActivity;

/**
 * Native graphics mode gives real bitmap decoding and pixels, which the crop assertions on size
 * and colour need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void signedOutProfileLoadsAfterSignInAndIsSaved() throws Exception {
        FragmentHost.enter(false);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Signed out, the profile first starts AuthActivity for a result instead of loading.
        ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), auth.intent.getComponent().getClassName());
        // The sign-in is done through the repository rather than the AuthActivity screen, and then
        // RESULT_OK is delivered as if that screen had finished.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna123", "test").toBlocking().first();
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null);

        EditText name = activity.findViewById(R.id.profile_name);
        await(() -> name.length() > 0);
        assertEquals("Анна Смирнова", name.getText().toString());
        assertEquals("ТехноСофт", ((EditText) activity.findViewById(R.id.profile_company)).getText().toString());
        // The trailing space is deliberate: the server copy below must read "Анна Иванова",
        // trimmed.
        name.setText("Анна Иванова ");
        activity.findViewById(R.id.profile_save).performClick();
        await(() -> "Профиль сохранён".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject profile = serverProfile();
        assertEquals("Анна Иванова", profile.get("name").getAsString());
        assertEquals("ТехноСофт", profile.get("company").getAsString());
    }

    @Test
    public void cancelledSignInClosesProfile() {
        FragmentHost.enter(false);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedImageIsCroppedAndSentAsAvatar() throws Exception {
        FragmentHost.enter(true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.profile_avatar).performClick();
        // Tapping the avatar asks for any content. The result carries the generated test image as
        // its data URI.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image(activity)));

        // After the pick, the profile starts the crop screen. The crop writes the file named by
        // this intent's data path, read back below.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageCropActivity cropActivity = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The source is 400 by 300, red on the left and blue on the right. Rotating right turns
        // the red half to the top, so a pixel at y 20 is red and one at y 180 is blue in the 200
        // by 200 result.
        cropActivity.findViewById(R.id.crop_rotate_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cropActivity.findViewById(R.id.crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        File avatar = new File(crop.getData().getPath());
        Bitmap cropped = BitmapFactory.decodeFile(avatar.getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Resampling blends the colours, so each pixel is classed by which channel is stronger,
        // not compared exactly.
        assertEquals(Color.RED, closest(cropped.getPixel(100, 20)));
        assertEquals(Color.BLUE, closest(cropped.getPixel(100, 180)));

        // Passing the crop result back to the profile starts the avatar upload, which ends with
        // the "Фото обновлено" toast.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());
        await(() -> "Фото обновлено".equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream in = new URL(serverProfile().get("avatar").getAsString()).openStream()) {
            // The server must serve back exactly the bytes of the cropped file.
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() throws Exception {
        FragmentHost.enter(true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        EditText oldPass = activity.findViewById(R.id.profile_old_pass);
        ((EditText) activity.findViewById(R.id.profile_new_pass)).setText("anna456");
        oldPass.setText("wrong");
        // A wrong old password must give the error toast, and the password stays as it was.
        activity.findViewById(R.id.profile_change_pass).performClick();
        await(() -> "Неверный текущий пароль".equals(ShadowToast.getTextOfLatestToast()));

        oldPass.setText("anna123");
        activity.findViewById(R.id.profile_change_pass).performClick();
        await(() -> "Пароль изменён".equals(ShadowToast.getTextOfLatestToast()));
        // The last step signs in with the new password the second attempt set.
        RepositoryProvider.provideUserRepository().auth("anna@example.com", "anna456", "test").toBlocking().first();
    }

    @Test
    public void unwritableImageShowsItsOwnError() throws Exception {
        FragmentHost.enter(true);
        Uri uri = image(RuntimeEnvironment.getApplication());
        // Every output stream opened on this URI throws, so the crop's write fails in the same way
        // a read-only target would.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            throw new SecurityException("read-only");
        });
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, new Intent().setData(uri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.crop_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast shows the exception's toString, and the crop ends as cancelled.
        assertEquals("java.lang.SecurityException: read-only", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // left half red, right half blue
    private static Uri image(Context context) throws Exception {
        // The image is 400 by 300, filled red. setPixels then paints columns 200 to 399 blue, with
        // a stride of 200 and a 200 by 300 block starting at x 200.
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        int[] blue = new int[200 * 300];
        Arrays.fill(blue, Color.BLUE);
        image.setPixels(blue, 0, 200, 200, 0, 200, 300);
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as PNG into the cache directory, so the crop reads it through a file URI.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static int closest(int pixel) {
        // Ties go to blue. Only clearly red or clearly blue pixels are expected.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }

    private static JsonObject serverProfile() throws Exception {
        // The session of the signed-in user authorises the direct call to the test server.
        String session = RepositoryProvider.provideUserRepository().getCurrentUserSession(null).getSessionId();
        URL url = new URL(System.getProperty(TestServer.HOST_PROPERTY) + "api2/getProfile?sessionId=" + session);
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // The server wraps the profile in a "data" object, which is what the assertions read.
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
