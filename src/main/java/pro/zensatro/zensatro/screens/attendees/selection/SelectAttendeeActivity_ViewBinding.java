/*
 * Binds SelectAttendeeActivity's list, pull-to-refresh layout and empty placeholder views under
 * the given root. unbind nulls them before the base binding clears its own fields.
 */
package pro.zensatro.zensatro.screens.attendees.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SelectAttendeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectAttendeeActivity target;

  public SelectAttendeeActivity_ViewBinding(SelectAttendeeActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAttendeeActivity_ViewBinding(SelectAttendeeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Found as a plain View, since the field is untyped.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAttendeeActivity target = this.target;
    // A second unbind throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
