/*
 * Stand-in for CropImageView of Android-Image-Cropper 2.x (com.theartofdev.edmodo): loads the
 * image of a Uri, rotates it, and crops it to the crop window (the image less 10% on each side,
 * the library's default window).
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    private OnSetImageUriCompleteListener listener;
    private Bitmap bitmap;
    private final Rect cropRect = new Rect();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        // Decodes the image on the main thread, inside the posted task, whereas the library loads
        // it on a background worker and calls the listener on the main thread once the load is
        // done.
        new Handler(Looper.getMainLooper()).post(() -> {
            Exception error = null;
            try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
                setBitmap(BitmapFactory.decodeStream(stream));
            } catch (Exception e) {
                error = e;
            }
            if (listener != null) {
                listener.onSetImageUriComplete(this, uri, error);
            }
        });
    }

    public void resetCropRect() {
        if (bitmap != null) {
            int dx = bitmap.getWidth() / 10;
            int dy = bitmap.getHeight() / 10;
            cropRect.set(dx, dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
        }
    }

    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public Bitmap getCroppedImage() {
        return bitmap == null ? null
                : Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        resetCropRect();
    }
}
