/*
 * Connects NewMeetActivity's annotated fields to views of its layout and routes three clicks to
 * its handlers: the send button, the date row and the attendee row. The constructor must run
 * before the activity touches those fields. unbind reverses it once, clearing the fields and
 * listeners before the base binding clears its own.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class NewMeetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMeetActivity target;

  /**
   * Kept only so unbind can detach the click listeners set here.
   */
  private View sendMeetView;
  private View meetDateClickView;
  private View attendeeClickView;

  public NewMeetActivity_ViewBinding(NewMeetActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetActivity_ViewBinding(final NewMeetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required and fails at once if the layout lacks the id or the view has another
    // type.
    target.userCaption = Utils.findRequiredViewAsType(source, R.id.user_caption, "field 'userCaption'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", FrameLayout.class);
    target.attendeeView = Utils.findRequiredViewAsType(source, R.id.attendee_name_view, "field 'attendeeView'", TextView.class);
    target.meetDateView = Utils.findRequiredViewAsType(source, R.id.meet_date, "field 'meetDateView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.meet_comment, "field 'commentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_meet, "field 'sendMeetBtn' and method 'onSendMeetBtnClick'");
    target.sendMeetBtn = Utils.castView(view, R.id.btn_send_meet, "field 'sendMeetBtn'", Button.class);
    sendMeetView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMeetBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_date_view, "method 'onTimeClick'");
    meetDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendee_view, "method 'onAttendeeNameClick'");
    attendeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttendeeNameClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewMeetActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCaption = null;
    target.container = null;
    target.attendeeView = null;
    target.meetDateView = null;
    target.commentView = null;
    target.sendMeetBtn = null;

    sendMeetView.setOnClickListener(null);
    sendMeetView = null;
    meetDateClickView.setOnClickListener(null);
    meetDateClickView = null;
    attendeeClickView.setOnClickListener(null);
    attendeeClickView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
