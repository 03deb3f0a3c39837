/*
 * Binds the shared empty state of BaseEmptyFragment, which a layout may leave out; the list
 * bindings extend it.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Base binding for fragments with the empty state; list bindings extend it and call its unbind
 * last.
 */
public class BaseEmptyFragment_ViewBinding implements Unbinder {
    private BaseEmptyFragment target;

    public BaseEmptyFragment_ViewBinding(BaseEmptyFragment target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing when the layout lacks the id, which
        // matches the @Nullable fields.
        target.emptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", View.class);
        target.emptyImage = Utils.findOptionalViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findOptionalViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    /**
     * Subclasses must call this, or the empty-state fields keep their views.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseEmptyFragment target = this.target;
        // A second unbind throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyLayout = null;
        target.emptyImage = null;
        target.emptyText = null;
    }
}
