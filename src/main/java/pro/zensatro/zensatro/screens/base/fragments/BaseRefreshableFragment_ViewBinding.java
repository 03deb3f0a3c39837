/*
 * Binds the pull-to-refresh layout of BaseRefreshableFragment on top of the list.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Butter Knife binding that adds the swipe layout to the fields the BaseListFragment binding
 * fills. The super constructor runs first and super.unbind runs last, so parent fields are bound
 * before this class's field and cleared after it.
 */
public class BaseRefreshableFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private BaseRefreshableFragment target;

    public BaseRefreshableFragment_ViewBinding(BaseRefreshableFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the source has no SwipeRefreshLayout with id swipe_refresh_layout; the quoted
        // string names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseRefreshableFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;

        super.unbind();
    }
}
