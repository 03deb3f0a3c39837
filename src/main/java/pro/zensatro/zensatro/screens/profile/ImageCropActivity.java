/*
 * Lets the user crop and rotate an image named by the launching intent's Uri, then overwrites that
 * same Uri with a 200 by 200 JPEG of the crop. onCreate checks that the image can be read and
 * starts the asynchronous load into the crop view. The button handlers rotate or cancel, and
 * onDoneClick produces and writes the result. sourceUri is both the input and the output location.
 */
package pro.zensatro.zensatro.screens.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.OutputStream;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public class ImageCropActivity extends BaseActivity {

    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;

    private Uri sourceUri;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceUri = getIntent().getData();
        try {
            // Decoded only to prove the Uri can be read; an IOException ends the activity before
            // the view loads anything.
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), sourceUri);
            if (bitmap != null) {
                cropImageView.setOnSetImageUriCompleteListener((view, uri, error) -> {
                    view.resetCropRect();
                    // The checked bitmap is freed once the crop view has loaded its own image from
                    // the Uri.
                    bitmap.recycle();
                });

                cropImageView.setImageUriAsync(sourceUri);
            }
        } catch (IOException e) {
            //just an exit
            finish();
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }

    @OnClick(R.id.crop_cancel)
    public void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.crop_rotate_left)
    public void onRotateLeftClick() {
        // 270 degrees clockwise is the same as a quarter turn left.
        cropImageView.rotateImage(270);
    }

    @OnClick(R.id.crop_rotate_right)
    public void onRotateRightClick() {
        cropImageView.rotateImage(90);
    }

    @OnClick(R.id.crop_done)
    public void onDoneClick() {
        if (sourceUri == null) {
            return;
        }

        Bitmap resultBitmap = null;
        try {
            resultBitmap = cropImageView.getCroppedImage();
        } catch (OutOfMemoryError e) {
            showToast("out of memory exception");
        }

        if (resultBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        OutputStream stream = null;
        boolean written = false;
        //noinspection ConstantConditions,TryFinallyCanBeTryWithResources
        try {
            stream = getContentResolver().openOutputStream(sourceUri);
            if (stream != null) {
                int width = 200;
                int height = 200;
                // Scales and center-crops to 200 by 200. The recycle option frees the full-size
                // crop, so only the returned bitmap is used after this.
                resultBitmap = ThumbnailUtils.extractThumbnail(resultBitmap,
                        width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                // Quality is 90 out of 100. written stays false if the stream could not be opened
                // or compress fails.
                written = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        } catch (Exception e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
            Log.e("Cannot open file: " + sourceUri, String.valueOf(e));
            showToast(String.valueOf(e));
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                // Frees whichever bitmap is current: the thumbnail, or the full-size crop when the
                // stream was null.
                if (!resultBitmap.isRecycled()) {
                    resultBitmap.recycle();
                }
            } catch (Exception e) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
                Log.e("Cannot close file: " + sourceUri, String.valueOf(e));
                showToast(String.valueOf(e));
            }
        }
        // The result is reported as OK, with the same Uri as output, only if the thumbnail was written.
        setResult(written ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("output", sourceUri));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

}
