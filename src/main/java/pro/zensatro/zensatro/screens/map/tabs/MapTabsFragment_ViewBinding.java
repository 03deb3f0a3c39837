/*
 * Binds MapTabsFragment's tab strip and pager after the base binding runs. On unbind it clears
 * both fields before releasing the base. A missing or mistyped view makes the binding throw.
 */
package pro.zensatro.zensatro.screens.map.tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment_ViewBinding;

public class MapTabsFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
    private MapTabsFragment target;

    public MapTabsFragment_ViewBinding(MapTabsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MapTabsFragment target = this.target;
        // unbind may run only once; the nulled target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
