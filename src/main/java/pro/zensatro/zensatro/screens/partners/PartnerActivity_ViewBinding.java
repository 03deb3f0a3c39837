/*
 * Wires PartnerActivity's annotated fields to views found by id under a source view, and registers
 * the map button's click handler, which calls onMapButtonClick. The binding keeps the activity and
 * the button so that unbind can clear every field and detach the listener. Calling unbind a second
 * time throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.partners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.greenfrvr.hashtagview.HashtagView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class PartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerActivity target;

  private View mapButtonView;

  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // The one-argument form looks up all views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has the wrong type.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'logoView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.partner_title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.partner_desc, "field 'descView'", TextView.class);
    target.descLayout = Utils.findRequiredView(source, R.id.partner_desc_layout, "field 'descLayout'");
    view = Utils.findRequiredView(source, R.id.partner_map_button, "field 'mapButton' and method 'onMapButtonClick'");
    target.mapButton = view;
    mapButtonView = view;
    // The debouncing listener ignores a click that follows too soon after the previous one, so a
    // double tap starts MapActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapButtonClick();
      }
    });
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.partner_tags, "field 'tagsView'", HashtagView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", TextView.class);
    target.phoneLayout = Utils.findRequiredView(source, R.id.contact_phone_layout, "field 'phoneLayout'");
    target.emailView = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'emailView'", TextView.class);
    target.emailLayout = Utils.findRequiredView(source, R.id.contact_email_layout, "field 'emailLayout'");
    target.siteView = Utils.findRequiredViewAsType(source, R.id.contact_site, "field 'siteView'", TextView.class);
    target.siteLayout = Utils.findRequiredView(source, R.id.contact_site_layout, "field 'siteLayout'");
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a second unbind hits the check above.
    this.target = null;

    target.logoView = null;
    target.titleView = null;
    target.descView = null;
    target.descLayout = null;
    target.mapButton = null;
    target.tagsView = null;
    target.phoneView = null;
    target.phoneLayout = null;
    target.emailView = null;
    target.emailLayout = null;
    target.siteView = null;
    target.siteLayout = null;

    // Detaching the listener drops its reference to the activity captured in the constructor.
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
