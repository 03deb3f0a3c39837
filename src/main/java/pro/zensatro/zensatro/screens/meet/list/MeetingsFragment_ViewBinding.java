/*
 * Connects MeetingsFragment to its inflated layout. The constructor stores the required list view
 * in the fragment's field and gives the interval button a debounced listener that calls
 * onIntervalBtnClick. unbind reverses this only once: it clears that field and the button's
 * listener, and a second call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.meet.list;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class MeetingsFragment_ViewBinding implements Unbinder {
  private MeetingsFragment target;

  /**
   * Keeps the interval button so that unbind can detach its listener.
   */
  private View view2131230875;

  public MeetingsFragment_ViewBinding(final MeetingsFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.interval_btn, "method 'onIntervalBtnClick'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntervalBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
