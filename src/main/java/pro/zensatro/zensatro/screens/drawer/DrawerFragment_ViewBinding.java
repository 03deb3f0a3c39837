/*
 * Binds DrawerFragment's menu, user name and auth button by id into its fields, and sends clicks
 * on the last two through debouncing listeners to onUserClick and onAuthClick. unbind undoes all
 * of it and may run only once per binding.
 */
package pro.zensatro.zensatro.screens.drawer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import pro.zensatro.zensatro.R;

public class DrawerFragment_ViewBinding implements Unbinder {
    private DrawerFragment target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View view7f090075;

    private View view7f090074;

    @UiThread
    public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
        this.target = target;

        View view;
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.drawer_navigation, "field 'navigationView'", NavigationView.class);
        // One required lookup serves both the field and the click handler; a missing view or one
        // of the wrong type fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.drawer_user_name, "field 'userName' and method 'onUserClick'");
        target.userName = Utils.castView(view, R.id.drawer_user_name, "field 'userName'", TextView.class);
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_auth_button, "field 'authButton' and method 'onAuthClick'");
        target.authButton = view;
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawerFragment target = this.target;
        // A second unbind throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.userName = null;
        target.authButton = null;

        // The listeners are removed so the views no longer call back into the fragment.
        view7f090075.setOnClickListener(null);
        view7f090075 = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
    }
}
