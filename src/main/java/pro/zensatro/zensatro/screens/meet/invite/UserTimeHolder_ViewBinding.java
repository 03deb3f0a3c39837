/*
 * Sets UserTimeHolder's text field from the row view by id and clears it on unbind. Unbinding
 * nulls the target first, so a second call throws instead of running again.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class UserTimeHolder_ViewBinding implements Unbinder {
  private UserTimeHolder target;

  public UserTimeHolder_ViewBinding(UserTimeHolder target, View source) {
    this.target = target;

    target.userTimeView = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'userTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTimeHolder target = this.target;
    // Finding the target already null means unbind has run before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTimeView = null;
  }
}
