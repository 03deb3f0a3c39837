/*
 * Binds the list of BaseListFragment on top of the empty state.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Adds the list on top of the empty-state binding it extends.
 */
public class BaseListFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
    private BaseListFragment target;

    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        // The super constructor runs first, so the empty-state fields are bound before the list.
        super(target, source);

        this.target = target;

        // Unlike the empty views, the list is required: a layout without recycler_view makes this
        // throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Called last, as CallSuper requires, so the empty-state fields are cleared as well.
        super.unbind();
    }
}
