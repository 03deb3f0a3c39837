/*
 * Plain row holder that wraps a view and adds no fields or behaviour.
 */
package pro.zensatro.zensatro.screens.meet.list;

import android.view.View;

import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class MeetHolder extends BaseViewHolder {
    public MeetHolder(View itemView) {
        super(itemView);
    }
}
