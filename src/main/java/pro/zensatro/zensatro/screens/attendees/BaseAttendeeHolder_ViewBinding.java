/*
 * Binds BaseAttendeeHolder's avatar, online mark, name, job and company fields to their views in
 * the row, and nulls them all on unbind. Subclass bindings call this constructor first and this
 * unbind last.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseAttendeeHolder_ViewBinding implements Unbinder {
  private BaseAttendeeHolder target;

  public BaseAttendeeHolder_ViewBinding(BaseAttendeeHolder target, View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.attendee_avatar, "field 'avatarView'", ImageView.class);
    // Looked up without a type, since the field is a plain View.
    target.onlineView = Utils.findRequiredView(source, R.id.attendee_online_view, "field 'onlineView'");
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'nameView'", TextView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.user_job_view, "field 'jobView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.user_company_view, "field 'companyView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAttendeeHolder target = this.target;
    // Unbinding twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.onlineView = null;
    target.nameView = null;
    target.jobView = null;
    target.companyView = null;
  }
}
