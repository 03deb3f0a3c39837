/*
 * Connects IntervaltemHolder's four view fields to the views found by id in the row, and clears
 * them on unbind. Each lookup requires the view to exist with the stated type, so the row layout
 * must contain all four ids.
 */
package pro.zensatro.zensatro.screens.meet.time.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class IntervaltemHolder_ViewBinding implements Unbinder {
  private IntervaltemHolder target;

  public IntervaltemHolder_ViewBinding(IntervaltemHolder target, View source) {
    this.target = target;

    // The root view is the click target for the whole row in MeetTimeAdapter.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.interval_time, "field 'timeView'", TextView.class);
    target.wrongTimeTextView = Utils.findRequiredViewAsType(source, R.id.wrong_time_text_view, "field 'wrongTimeTextView'", TextView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image_view, "field 'errorImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntervaltemHolder target = this.target;
    // A repeated unbind throws because the target was already cleared; afterwards all four fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.timeView = null;
    target.wrongTimeTextView = null;
    target.errorImage = null;
  }
}
