/*
 * Extends the attendee row binding with the favorite icon; it binds the base fields first, then
 * the icon.
 */
package pro.zensatro.zensatro.screens.attendees.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.attendees.BaseAttendeeHolder_ViewBinding;

public class AttendeeHolder_ViewBinding extends BaseAttendeeHolder_ViewBinding {
  private AttendeeHolder target;

  public AttendeeHolder_ViewBinding(AttendeeHolder target, View source) {
    super(target, source);

    this.target = target;

    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.attendee_favorite_icon, "field 'favoriteIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendeeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteIcon = null;

    // The icon is cleared before the base fields, the reverse of the binding order.
    super.unbind();
  }
}
