/*
 * Binds AdvertHolder's title, text and image fields to their views in the row, and nulls all three
 * on unbind.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class AdvertHolder_ViewBinding implements Unbinder {
    private AdvertHolder target;

    public AdvertHolder_ViewBinding(AdvertHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.advert_title, "field 'titleView'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.advert_text, "field 'textView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.advert_image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdvertHolder target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.textView = null;
        target.imageView = null;
    }
}
