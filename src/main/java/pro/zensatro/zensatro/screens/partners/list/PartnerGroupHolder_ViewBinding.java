/*
 * Binds the partner group row's title view into PartnerGroupHolder and clears it on unbind. A
 * missing or mistyped view makes the binding throw an exception.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class PartnerGroupHolder_ViewBinding implements Unbinder {
  private PartnerGroupHolder target;

  public PartnerGroupHolder_ViewBinding(PartnerGroupHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.partner_group_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerGroupHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
