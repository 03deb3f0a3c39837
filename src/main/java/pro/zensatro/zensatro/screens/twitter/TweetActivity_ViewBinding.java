/*
 * Butter Knife binding for TweetActivity. It looks up the root, image and share views by id,
 * stores the root in the activity's rootView field, and sends debounced clicks on the image and
 * share views to onImageClick and onShareClick. unbind undoes all of this once: it clears the
 * field and both listeners, then calls the base class, and a second call throws.
 */
package pro.zensatro.zensatro.screens.twitter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class TweetActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TweetActivity target;

    private View view7f090348;
    private View view7f09034a;

    public TweetActivity_ViewBinding(TweetActivity target) {
        // Without an explicit source, ids are searched in the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TweetActivity_ViewBinding(final TweetActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another type; the quoted text
        // names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.tweet_root, "field 'rootView'", ViewGroup.class);

        View view;

        view = Utils.findRequiredView(source, R.id.tweet_image, "method 'onImageClick'");
        // The view is kept so that unbind can detach its listener later.
        view7f090348 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // debounced, so a double tap opens one viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tweet_share, "method 'onShareClick'");
        view7f09034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        TweetActivity target = this.target;
        // The target doubles as a bound flag, so unbinding twice fails loudly instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f09034a.setOnClickListener(null);
        view7f09034a = null;

        super.unbind();
    }
}
