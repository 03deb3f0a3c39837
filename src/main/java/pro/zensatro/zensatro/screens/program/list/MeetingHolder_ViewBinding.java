/*
 * Connects MeetingHolder's six view fields to the views of one row, and later detaches them. The
 * constructor finds each view by id in the row view and stores it in the holder. unbind clears the
 * same fields and drops the holder, so it can succeed only once.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class MeetingHolder_ViewBinding implements Unbinder {
  private MeetingHolder target;

  public MeetingHolder_ViewBinding(MeetingHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row or the view has another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.attendee_avatar, "field 'avatar'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userJobView = Utils.findRequiredViewAsType(source, R.id.user_job_view, "field 'userJobView'", TextView.class);
    target.userCompanyView = Utils.findRequiredViewAsType(source, R.id.user_company_view, "field 'userCompanyView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
    target.placeView = Utils.findRequiredViewAsType(source, R.id.invite_place, "field 'placeView'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingHolder target = this.target;
    // target was set to null by the first call, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userNameView = null;
    target.userJobView = null;
    target.userCompanyView = null;
    target.dateView = null;
    target.placeView = null;
  }
}
