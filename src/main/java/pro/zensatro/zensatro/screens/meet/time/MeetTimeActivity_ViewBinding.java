/*
 * Connects MeetTimeActivity's five Butter Knife view fields to views looked up by id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root.
 */
package pro.zensatro.zensatro.screens.meet.time;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class MeetTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeetTimeActivity target;

  public MeetTimeActivity_ViewBinding(MeetTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetTimeActivity_ViewBinding(MeetTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or the view has another
    // type, rather than leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", FrameLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", NestedScrollView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetTimeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.container = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;

    // The base binding clears the fields BaseActivity binds, after this class has cleared its own.
    super.unbind();
  }
}
