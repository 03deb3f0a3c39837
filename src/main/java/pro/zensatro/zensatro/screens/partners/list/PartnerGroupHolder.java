/*
 * Row holder for group entries in the partner list: it inflates item_list_partner_group and shows
 * the partner's name as a section title.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PartnerGroupHolder extends BaseViewHolder {

    @BindView(R.id.partner_group_title)
    TextView titleView;

    public static PartnerGroupHolder create(ViewGroup parent) {
        return new PartnerGroupHolder(generateView(parent, R.layout.item_list_partner_group));
    }

    //Constructor
    public PartnerGroupHolder(View itemView) {
        super(itemView);
    }

    /**
     * Group rows show only the name; logo loading and click handling belong to simple rows.
     */
    public void bindView(Partner partner) {
        titleView.setText(partner.getName());
    }


}
