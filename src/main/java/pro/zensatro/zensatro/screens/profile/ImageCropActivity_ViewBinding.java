/*
 * Attaches the crop view and the four crop buttons of a view tree to an ImageCropActivity, and
 * sends each button's clicks to the matching handler. The constructor keeps each clicked view in a
 * field so unbind can remove its listener. unbind may run only once per instance, and it then
 * hands over to the base binding.
 */
package pro.zensatro.zensatro.screens.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ImageCropActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ImageCropActivity target;
    private View view2131296450;
    private View view2131296459;
    private View view2131296460;
    private View view2131296451;

    public ImageCropActivity_ViewBinding(ImageCropActivity target) {
        // Without an explicit source, binds against the activity window's decor view, which holds
        // its whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails with the given description if the layout lacks this view or the view is not a
        // CropImageView.
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);

        view = Utils.findRequiredView(source, R.id.crop_cancel, "method 'onCancelClick'");
        view2131296450 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on cancel does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.crop_rotate_left, "method 'onRotateLeftClick'");
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRotateLeftClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.crop_rotate_right, "method 'onRotateRightClick'");
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRotateRightClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.crop_done, "method 'onDoneClick'");
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, because the first one already cleared target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        final ImageCropActivity target = this.target;

        this.target = null;
        target.cropImageView = null;

        // Removing the listeners stops these views from holding the activity through the click
        // handlers.
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;

        super.unbind();
    }

}
