/*
 * Binds the logo and title views of a single partner row into PartnerSimpleHolder and clears both
 * on unbind. Either lookup throws an exception if the layout lacks that id or holds another view
 * type.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class PartnerSimpleHolder_ViewBinding implements Unbinder {
  private PartnerSimpleHolder target;

  public PartnerSimpleHolder_ViewBinding(PartnerSimpleHolder target, View source) {
    this.target = target;

    target.logoView = Utils.findRequiredViewAsType(source, R.id.partner_logo, "field 'logoView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.partner_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerSimpleHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.titleView = null;
  }
}
