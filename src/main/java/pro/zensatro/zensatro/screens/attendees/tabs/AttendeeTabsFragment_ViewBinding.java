/*
 * Looks up the swipe layout, the tab strip and the pager of AttendeeTabsFragment in its inflated
 * view, and sets those fields back to null on unbind.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class AttendeeTabsFragment_ViewBinding implements Unbinder {
  private AttendeeTabsFragment target;

  public AttendeeTabsFragment_ViewBinding(AttendeeTabsFragment target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException when an id is missing or has another view type,
    // so the fragment never sees null here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AttendeeTabsFragment target = this.target;
    // A second unbind throws; the target is cleared first, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
