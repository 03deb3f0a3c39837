/*
 * Binds AdvertActivity's container field to advert_container under the given root view, and clears
 * it on unbind before the base binding clears its own fields.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class AdvertActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AdvertActivity target;

    public AdvertActivity_ViewBinding(AdvertActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.advert_container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AdvertActivity target = this.target;
        // A second unbind throws, because the target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        super.unbind();
    }
}
