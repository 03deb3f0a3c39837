/*
 * Connects IntervalHeaderHolder's date text view to the view found by id in the row, and clears it
 * on unbind.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class IntervalHeaderHolder_ViewBinding implements Unbinder {
  private IntervalHeaderHolder target;

  public IntervalHeaderHolder_ViewBinding(IntervalHeaderHolder target, View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.interval_header_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    IntervalHeaderHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
  }
}
