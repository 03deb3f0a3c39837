/*
 * Lists adverts with AdvertHolder rows and reports a tapped row's advert to the listener. update
 * swaps the whole list and redraws every row.
 */
package pro.zensatro.zensatro.screens.ads;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class AdvertsAdapter extends BaseAdapter<AdvertHolder> {

    /**
     * Starts empty, so the list shows no rows before the first update.
     */
    private List<Advert> adverts = new ArrayList<>();
    private Listener listener;

    public void update(List<Advert> adverts) {
        // The list is kept by reference, not copied.
        this.adverts = adverts;
        notifyDataSetChanged();
    }

    @Override
    public AdvertHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AdvertHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(AdvertHolder holder, int position) {
        Advert advert = adverts.get(position);
        holder.bind(advert);
        // A listener must be set before any row is tapped, since the click handler calls it
        // without a check.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(advert));
    }

    @Override
    public int getItemCount() {
        return adverts.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onItemClick(Advert advert);
    }
}
