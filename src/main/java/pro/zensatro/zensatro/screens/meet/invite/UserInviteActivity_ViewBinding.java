/*
 * Binds the invite screen's views to fields of UserInviteActivity and routes taps on seven views
 * to the activity's handler methods. The constructor fills each field from the root view, and the
 * matching unbind call empties those fields again. Each lookup is required, so a missing id or a
 * view of the wrong class fails at bind time rather than leaving a null field. The base binding
 * runs first in the constructor and last in unbind, so its fields outlive this class's fields on
 * both paths.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class UserInviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled at the start of unbind, so a second unbind finds null and throws instead of clearing
   * twice.
   */
  private UserInviteActivity target;

  /**
   * These seven fields keep each clickable view only so unbind can remove its listener, because
   * the anonymous listeners hold the activity.
   */
  private View rejectMeetingView;

  private View rejectMyInviteView;

  private View writeToChatView;

  private View attendeeView;

  private View setNewTimeView;

  private View acceptView;

  private View rejectInviteView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  public UserInviteActivity_ViewBinding(UserInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInviteActivity_ViewBinding(final UserInviteActivity target, View source) {
    // Lets the base binding set up its own fields from the same root before this class fills the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'container'", FrameLayout.class);
    target.buttonsView = Utils.findRequiredViewAsType(source, R.id.buttons_view, "field 'buttonsView'", LinearLayout.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'dateView'", TextView.class);
    target.placeView = Utils.findRequiredViewAsType(source, R.id.invite_place, "field 'placeView'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userCompanyView = Utils.findRequiredViewAsType(source, R.id.user_company_view, "field 'userCompanyView'", TextView.class);
    target.userJobView = Utils.findRequiredViewAsType(source, R.id.user_job_view, "field 'userJobView'", TextView.class);
    // Looks up a plain View first so the same instance can be cast into the field and also given
    // the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.invite_action_reject_meeting, "field 'rejectMeetingBtn' and method 'onRejectMeetingBtnClick'");
    target.rejectMeetingBtn = Utils.castView(view, R.id.invite_action_reject_meeting, "field 'rejectMeetingBtn'", Button.class);
    rejectMeetingView = view;
    // Butterknife's debouncing listener drops further debounced clicks until the main thread
    // re-enables them, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectMeetingBtnClick();
      }
    });
    // These lookups sit between the button bindings; each fails at bind time if its id is missing
    // from the layout or its view has another class.
    target.newTimeView = Utils.findRequiredViewAsType(source, R.id.new_time_view, "field 'newTimeView'", LinearLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.invite_comment, "field 'commentView'", EditText.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.attendee_avatar, "field 'avatarView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.invite_action_reject_my_invite, "field 'rejectMyInviteBtn' and method 'onRejectMyInviteBtnClick'");
    target.rejectMyInviteBtn = Utils.castView(view, R.id.invite_action_reject_my_invite, "field 'rejectMyInviteBtn'", Button.class);
    rejectMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectMyInviteBtnClick();
      }
    });
    target.commentRootView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentRootView'", LinearLayout.class);
    target.rejectCommentView = Utils.findRequiredViewAsType(source, R.id.reject_comment_view, "field 'rejectCommentView'", LinearLayout.class);
    target.rejectComment = Utils.findRequiredViewAsType(source, R.id.reject_comment, "field 'rejectComment'", TextView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", LinearLayout.class);
    target.chatViewDivider = Utils.findRequiredView(source, R.id.chat_view_divider, "field 'chatViewDivider'");
    target.onlineIndicatorView = Utils.findRequiredViewAsType(source, R.id.attendee_online_indicator, "field 'onlineIndicatorView'", TextView.class);
    // This view has a click handler but no field in the activity, so only the private field here
    // keeps it.
    view = Utils.findRequiredView(source, R.id.write_chat_view, "method 'onWriteToChatBtnClick'");
    writeToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteToChatBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attendee_view, "method 'onUserClick'");
    attendeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_new_time_view, "method 'onSetNewTimeBtnClick'");
    setNewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetNewTimeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_action_accept, "method 'onAcceptBtnClick'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_action_reject_invite, "method 'onRejectInviteBtnClick'");
    rejectInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectInviteBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the rest of the method can still
    // clear the activity's fields.
    UserInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field of the activity so it holds no views from the layout after
    // unbinding.
    target.container = null;
    target.buttonsView = null;
    target.dateView = null;
    target.placeView = null;
    target.comment = null;
    target.userNameView = null;
    target.userCompanyView = null;
    target.userJobView = null;
    target.rejectMeetingBtn = null;
    target.newTimeView = null;
    target.commentView = null;
    target.avatarView = null;
    target.rejectMyInviteBtn = null;
    target.commentRootView = null;
    target.rejectCommentView = null;
    target.rejectComment = null;
    target.chatView = null;
    target.chatViewDivider = null;
    target.onlineIndicatorView = null;

    // Removes each listener before dropping its view, since a listener still attached would keep
    // the activity reachable from the view.
    rejectMeetingView.setOnClickListener(null);
    rejectMeetingView = null;
    rejectMyInviteView.setOnClickListener(null);
    rejectMyInviteView = null;
    writeToChatView.setOnClickListener(null);
    writeToChatView = null;
    attendeeView.setOnClickListener(null);
    attendeeView = null;
    setNewTimeView.setOnClickListener(null);
    setNewTimeView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectInviteView.setOnClickListener(null);
    rejectInviteView = null;

    // The base binding unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
