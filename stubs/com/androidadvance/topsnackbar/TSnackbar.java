/*
 * Stand-in for TopSnackbar's TSnackbar (com.androidadvance:topsnackbar): a bar shown at the top of
 * the given content view with the text (id snackbar_text), an optional left icon and an action.
 */
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;

public class TSnackbar {
    public static final int LENGTH_LONG = 0;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final TextView messageView;
    private final Button actionView;

    private TSnackbar(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        view = new SnackbarLayout(context);
        view.setBackgroundColor(0xFF323232);
        messageView = new TextView(context);
        messageView.setId(R.id.snackbar_text);
        messageView.setTextColor(Color.WHITE);
        actionView = new Button(context);
        actionView.setVisibility(View.GONE);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.addView(actionView);
    }

    /**
     * In this stub the duration argument is ignored and the given view itself is used as the
     * parent, whereas TopSnackbar stores the duration and searches upward for a suitable parent.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        TSnackbar snackbar = new TSnackbar((ViewGroup) view);
        snackbar.messageView.setText(text);
        return snackbar;
    }

    public TSnackbar setAction(int resId, View.OnClickListener listener) {
        actionView.setText(resId);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public TSnackbar setMaxWidth(int maxWidth) {
        view.maxWidth = maxWidth;
        return this;
    }

    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        int size = (int) (sizeDp * parent.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        messageView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        messageView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * This stub always removes the bar after 2750 ms, whatever duration was passed to make.
     */
    public void show() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> parent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)));
        handler.postDelayed(this::dismiss, LONG_DURATION_MS);
    }

    private void dismiss() {
        new Handler(Looper.getMainLooper()).post(() -> parent.removeView(view));
    }

    private static class SnackbarLayout extends LinearLayout {
        int maxWidth = Integer.MAX_VALUE;

        SnackbarLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
