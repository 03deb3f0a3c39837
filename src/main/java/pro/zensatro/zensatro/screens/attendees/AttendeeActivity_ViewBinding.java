/*
 * Connects AttendeeActivity's bound fields and click methods to views in its layout. The
 * constructor looks up each id under the source view, casts the view to the field's type and
 * assigns it. For the four clickable ids it also keeps the view and attaches a debounced listener
 * that calls the matching activity method. unbind reverses this by nulling each field and
 * detaching the four listeners, and it may run only once.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

/**
 * super binds with the same target and source before this class's own fields, and super.unbind
 * runs last in unbind.
 */
public class AttendeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which marks this binding as cleared.
   */
  private AttendeeActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners. In
   * constructor order they are the avatar, the send button, the new meet layout and the
   * add-contact view.
   */
  private View view2131296355;

  private View view2131296358;

  private View view2131296775;

  private View view2131296351;

  public AttendeeActivity_ViewBinding(AttendeeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AttendeeActivity_ViewBinding(final AttendeeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method that need the view, for that error message.
    view = Utils.findRequiredView(source, R.id.attendee_header_avatar, "field 'avatarView' and method 'onAvatarClick'");
    // castView checks that the view found is an ImageView before assigning it to the field.
    target.avatarView = Utils.castView(view, R.id.attendee_header_avatar, "field 'avatarView'", ImageView.class);
    view2131296355 = view;
    // DebouncingOnClickListener drops rapid repeat taps, and doClick forwards each accepted tap to
    // the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.onlineIndicatorView = Utils.findRequiredViewAsType(source, R.id.attendee_online_indicator, "field 'onlineIndicatorView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameView'", TextView.class);
    target.jobTitleView = Utils.findRequiredViewAsType(source, R.id.user_job_title, "field 'jobTitleView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'companyView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", TextView.class);
    target.phoneLayout = Utils.findRequiredView(source, R.id.contact_phone_layout, "field 'phoneLayout'");
    target.emailView = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'emailView'", TextView.class);
    target.emailLayout = Utils.findRequiredView(source, R.id.contact_email_layout, "field 'emailLayout'");
    target.skypeView = Utils.findRequiredViewAsType(source, R.id.contact_skype, "field 'skypeView'", TextView.class);
    target.skypeLayout = Utils.findRequiredView(source, R.id.contact_skype_layout, "field 'skypeLayout'");
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.user_about, "field 'aboutView'", TextView.class);
    target.aboutLayout = Utils.findRequiredView(source, R.id.user_about_layout, "field 'aboutLayout'");
    target.socialsLayout = Utils.findRequiredView(source, R.id.user_soc_layout, "field 'socialsLayout'");
    target.socGoogleView = Utils.findRequiredViewAsType(source, R.id.user_soc_google, "field 'socGoogleView'", ImageView.class);
    target.socFacebookView = Utils.findRequiredViewAsType(source, R.id.user_soc_facebook, "field 'socFacebookView'", ImageView.class);
    target.socTwitterView = Utils.findRequiredViewAsType(source, R.id.user_soc_twitter, "field 'socTwitterView'", ImageView.class);
    target.socVkView = Utils.findRequiredViewAsType(source, R.id.user_soc_vk, "field 'socVkView'", ImageView.class);
    target.socInstagramView = Utils.findRequiredViewAsType(source, R.id.user_soc_instagram, "field 'socInstagramView'", ImageView.class);
    target.socLinkedInView = Utils.findRequiredViewAsType(source, R.id.user_soc_linkedin, "field 'socLinkedInView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attendee_send_message, "field 'sendButton' and method 'onSendMessageClick'");
    target.sendButton = Utils.castView(view, R.id.attendee_send_message, "field 'sendButton'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    target.teamLayoutView = Utils.findRequiredViewAsType(source, R.id.user_team_layout, "field 'teamLayoutView'", LinearLayout.class);
    target.teamAvatarView = Utils.findRequiredViewAsType(source, R.id.team_avatar, "field 'teamAvatarView'", ImageView.class);
    target.teamNameView = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamNameView'", TextView.class);
    target.pointsBarView = Utils.findRequiredViewAsType(source, R.id.points_bar, "field 'pointsBarView'", RoundCornerProgressBar.class);
    target.pointsView = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsView'", TextView.class);
    target.teamProgressBarIcon = Utils.findRequiredViewAsType(source, R.id.imageView_icon, "field 'teamProgressBarIcon'", ImageView.class);
    target.teamPlaceView = Utils.findRequiredViewAsType(source, R.id.teamPlaceView, "field 'teamPlaceView'", TextView.class);
    // The new meet view serves both as a field and as a click target, like the avatar and send
    // button before it.
    view = Utils.findRequiredView(source, R.id.new_meet, "field 'meetLayoutView' and method 'onCreateMeetBtnClick'");
    target.meetLayoutView = Utils.castView(view, R.id.new_meet, "field 'meetLayoutView'", LinearLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateMeetBtnClick();
      }
    });
    // The add-contact view has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.attendee_add_contact, "method 'onAddContactClick'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.onlineIndicatorView = null;
    target.nameView = null;
    target.jobTitleView = null;
    target.companyView = null;
    target.phoneView = null;
    target.phoneLayout = null;
    target.emailView = null;
    target.emailLayout = null;
    target.skypeView = null;
    target.skypeLayout = null;
    target.aboutView = null;
    target.aboutLayout = null;
    target.socialsLayout = null;
    target.socGoogleView = null;
    target.socFacebookView = null;
    target.socTwitterView = null;
    target.socVkView = null;
    target.socInstagramView = null;
    target.socLinkedInView = null;
    target.sendButton = null;
    target.teamLayoutView = null;
    target.teamAvatarView = null;
    target.teamNameView = null;
    target.pointsBarView = null;
    target.pointsView = null;
    target.teamProgressBarIcon = null;
    target.teamPlaceView = null;
    target.meetLayoutView = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer call into it after unbind.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    // Base bindings are released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
