/*
 * Binds the profile fields and the save, avatar and password buttons of ProfileActivity.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

/**
 * After the base binding runs, fills ProfileActivity's eight text fields and wires three buttons
 * to its click methods. unbind reverses both steps, then releases the base.
 */
public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProfileActivity target;

    /**
     * The button views are kept only so unbind can remove their click listeners.
     */
    private View viewSave;
    private View viewAvatar;
    private View viewChangePass;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        // view is reused for each button: it is looked up, stored in its field, then given its
        // listener.
        View view;
        target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameView'", EditText.class);
        target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.profile_job_title, "field 'jobTitleView'", EditText.class);
        target.companyView = Utils.findRequiredViewAsType(source, R.id.profile_company, "field 'companyView'", EditText.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.profile_phone, "field 'phoneView'", EditText.class);
        target.skypeView = Utils.findRequiredViewAsType(source, R.id.profile_skype, "field 'skypeView'", EditText.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.profile_desc, "field 'descView'", EditText.class);
        target.oldPassView = Utils.findRequiredViewAsType(source, R.id.profile_old_pass, "field 'oldPassView'", EditText.class);
        target.newPassView = Utils.findRequiredViewAsType(source, R.id.profile_new_pass, "field 'newPassView'", EditText.class);
        // The quoted text names the bound method in the exception thrown when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.profile_save, "method 'onSaveClick'");
        viewSave = view;
        // DebouncingOnClickListener ignores a repeated click arriving in quick succession, so a
        // double tap runs onSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_avatar, "method 'onAvatarClick'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_change_pass, "method 'onChangePassClick'");
        viewChangePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePassClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.jobTitleView = null;
        target.companyView = null;
        target.phoneView = null;
        target.skypeView = null;
        target.descView = null;
        target.oldPassView = null;
        target.newPassView = null;

        // Listeners are removed so the buttons no longer call into the activity after unbind.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewChangePass.setOnClickListener(null);
        viewChangePass = null;

        // The base binding is released last.
        super.unbind();
    }
}
