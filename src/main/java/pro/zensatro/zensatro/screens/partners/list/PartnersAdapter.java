/*
 * Feeds the partner list: each partner becomes a group row or a simple row depending on isGroup.
 * The view type from getItemViewType picks both the holder that is created and the cast in
 * onBindViewHolder. Only simple rows report clicks to the listener.
 */
package pro.zensatro.zensatro.screens.partners.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PartnersAdapter extends BaseAdapter<BaseViewHolder> {

    /**
     * View type values; they must match across getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SIMPLE = 1;

    private List<Partner> items = new ArrayList<>();
    private Listener listener;

    /**
     * The given list reference is kept as it is, and every row is redrawn.
     */
    public void update(List<Partner> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        switch (viewType) {

            case TYPE_GROUP:
                holder = PartnerGroupHolder.create(parent);
                break;

            case TYPE_SIMPLE:
                holder = PartnerSimpleHolder.create(parent);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final int viewType = getItemViewType(position);
        final Partner partner = items.get(position);

        switch (viewType) {

            case TYPE_GROUP:
                PartnerGroupHolder partnerGroupHolder = (PartnerGroupHolder) holder;
                partnerGroupHolder.bindView(partner);
                break;

            case TYPE_SIMPLE:
                PartnerSimpleHolder partnerSimpleHolder = (PartnerSimpleHolder) holder;
                partnerSimpleHolder.bindView(partner);
                // The listener is set again on each bind, so it captures the partner now at this
                // position; with a null listener, taps do nothing.
                partnerSimpleHolder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(partner);
                    }
                });
                break;

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The partner id serves as the row id, which the fragment relies on when it enables stable
        // ids.
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isGroup() ? TYPE_GROUP : TYPE_SIMPLE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Partner partner);
    }

}
