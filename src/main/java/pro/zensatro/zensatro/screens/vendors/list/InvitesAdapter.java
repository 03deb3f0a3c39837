/*
 * Shows invites with one InviteHolder per row and passes a row tap to the listener. The list
 * starts empty, so the count is zero until update is called. Each update swaps in the new list and
 * redraws every row.
 */
package pro.zensatro.zensatro.screens.vendors.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class InvitesAdapter extends BaseAdapter<InviteHolder> {

    private List<Invite> invites = new ArrayList<>();
    private Listener listener;

    public void update(List<Invite> invites) {
        this.invites = invites;
        notifyDataSetChanged();
    }

    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return InviteHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(InviteHolder holder, int position) {
        Invite invite = invites.get(position);
        holder.bind(invite);
        // The click handler is set again on each bind, so a recycled row reports the invite it
        // shows now. setListener must have been called before any row is tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(invite));
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(Invite invite);
    }
}
