/*
 * Holds pinned rows in the events list: create() builds the pinned-event layout for the parent and
 * wraps it, and no event data is bound.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.View;
import android.view.ViewGroup;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PinnedEventHolder extends BaseViewHolder {

    public PinnedEventHolder(View itemView) {
        super(itemView);
    }

    public static PinnedEventHolder create(ViewGroup parent) {
        return new PinnedEventHolder(generateView(parent, R.layout.item_list_pinned_event));
    }
}
