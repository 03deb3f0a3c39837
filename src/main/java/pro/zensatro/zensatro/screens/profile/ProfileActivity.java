/*
 * Loads the user's profile and fills the form with it. It then sends edits, a new avatar or a new
 * password back through the user repository. Every request goes through send, which runs it off
 * the main thread, shows loading while it runs and toasts a given text on success. The avatar
 * takes several steps joined by onActivityResult: pick an image, copy it into one cache file, crop
 * that file, then upload the same file.
 */
package pro.zensatro.zensatro.screens.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's profile: its fields edited and saved, a gallery image cropped into a new
 * avatar, and a password change. Signed out, the screen asks for sign-in first and closes if it is
 * cancelled.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * These request codes tell the pick and crop results apart in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CROP_IMAGE = 2;

    @BindView(R.id.profile_name)
    EditText nameView;
    @BindView(R.id.profile_job_title)
    EditText jobTitleView;
    @BindView(R.id.profile_company)
    EditText companyView;
    @BindView(R.id.profile_phone)
    EditText phoneView;
    @BindView(R.id.profile_skype)
    EditText skypeView;
    @BindView(R.id.profile_desc)
    EditText descView;
    @BindView(R.id.profile_old_pass)
    EditText oldPassView;
    @BindView(R.id.profile_new_pass)
    EditText newPassView;

    private final UserRepository repository = RepositoryProvider.provideUserRepository();
    private User user;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadProfile is handed to AuthHelper rather than called directly; a cancelled sign-in is
        // handled in onActivityResult.
        AuthHelper.getInstance().call(this, this::loadProfile);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    private void loadProfile() {
        compositeSubscription.add(repository.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(this::showProfile, this::handleError));
    }

    private void showProfile(User user) {
        // The loaded User is kept so the save button can write the form back into it.
        this.user = user;
        nameView.setText(user.getName());
        jobTitleView.setText(user.getJobTitle());
        companyView.setText(user.getCompany());
        phoneView.setText(user.getPhone());
        skypeView.setText(user.getSkype());
        descView.setText(user.getDesc());
    }

    @OnClick(R.id.profile_save)
    public void onSaveClick() {
        // Save does nothing until a profile has loaded.
        if (user == null) {
            return;
        }
        // Profile fields are trimmed and written into the loaded User in place, so that object
        // keeps the edits even if the request fails.
        user.setName(nameView.getText().toString().trim());
        user.setJobTitle(jobTitleView.getText().toString().trim());
        user.setCompany(companyView.getText().toString().trim());
        user.setPhone(phoneView.getText().toString().trim());
        user.setSkype(skypeView.getText().toString().trim());
        user.setDesc(descView.getText().toString().trim());
        send(repository.setProfile(user), R.string.profile_saved);
    }

    @OnClick(R.id.profile_avatar)
    public void onAvatarClick() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
    }

    @OnClick(R.id.profile_change_pass)
    public void onChangePassClick() {
        // Passwords are sent exactly as typed, without the trimming applied to profile fields.
        send(repository.changePass(oldPassView.getText().toString(), newPassView.getText().toString()),
                R.string.profile_pass_changed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from the sign-in screen closes this screen.
        if (requestCode == AuthHelper.REQUEST_AUTH && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The crop screen writes its result over the image it is given, so it gets a copy.
            try (Source source = Okio.source(getContentResolver().openInputStream(data.getData()));
                 BufferedSink sink = Okio.buffer(Okio.sink(getAvatarFile()))) {
                // Copying overwrites any earlier avatar.jpg. On a read or write error a toast is
                // shown and the crop step is skipped.
                sink.writeAll(source);
            } catch (IOException e) {
                showToast(R.string.profile_avatar_error);
                return;
            }
            startActivityForResult(new Intent(this, ImageCropActivity.class)
                    .setData(Uri.fromFile(getAvatarFile())), REQUEST_CROP_IMAGE);
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
            // The upload reads the same cache file that was handed to the crop screen.
            send(repository.changeAvatar(getAvatarFile().getPath()), R.string.profile_avatar_changed);
        }
    }

    private File getAvatarFile() {
        // Each call gives the same path in the cache directory, which the copy, crop and upload
        // steps rely on to find one another's file.
        return new File(getCacheDir(), "avatar.jpg");
    }

    private void send(Observable<Void> request, @StringRes int doneText) {
        // The done text is toasted only when the request emits an item; completion without an item
        // shows nothing, and errors go to handleError.
        compositeSubscription.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> showToast(doneText), this::handleError));
    }
}
