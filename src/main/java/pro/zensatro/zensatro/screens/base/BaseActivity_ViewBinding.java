/*
 * Binds the toolbar and its spinner, which not every layout has, for BaseActivity; the activity
 * bindings extend it and release these views last.
 */
package pro.zensatro.zensatro.screens.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarSpinner = Utils.findOptionalViewAsType(source, R.id.toolbar_spinner, "field 'toolbarSpinner'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarSpinner = null;
    }
}
