/*
 * Builds an overlay of one centred white text on a background colour and adds it to an activity's
 * decor view. The view id passed to show names the overlay's seen flag in Hawk and becomes the
 * overlay's own id, so the hint is not added twice at once. A tap calls hide, which stores the
 * flag and removes the overlay.
 */
package pro.zensatro.zensatro.support.showcase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;

import pro.zensatro.zensatro.R;

/**
 * A dimmed overlay with a hint over the whole screen. Each hint shows once: a tap closes it and
 * remembers that it was seen.
 */
public class ShowCaseLayout extends FrameLayout {

    private String key;

    public ShowCaseLayout(Context context, @StringRes int text) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.showcase_background));
        // Being clickable makes the overlay take the touches, so they do not reach the views
        // beneath it.
        setClickable(true);
        setOnClickListener(v -> hide());

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.ui_margin_32dp);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(Activity activity, @IdRes int id) {
        // Example: an id whose entry name is hint_filters gives the key SHOWCASE_hint_filters.
        // getResourceEntryName throws if the id is not a resource.
        key = "SHOWCASE_" + getResources().getResourceEntryName(id);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Skips the overlay when the flag is already stored or a view with this id is in the
        // window, which includes an overlay already added.
        if (Hawk.get(key, false) || decorView.findViewById(id) != null) {
            return;
        }
        setId(id);
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void hide() {
        // key was set by show, the only place the overlay gets a parent and so can be tapped.
        Hawk.put(key, true);
        ((ViewGroup) getParent()).removeView(this);
    }
}
