/*
 * Holds one row of the time list: a text view that shows a single time string, created by
 * inflating the item layout under the given parent.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class UserTimeHolder extends BaseViewHolder {
    
    /**
     * UserTimeHolder_ViewBinding sets this field by id and clears it on unbind.
     */
    @BindView(R.id.user_time) TextView userTimeView;
    
    public UserTimeHolder(View itemView) {
        super(itemView);
    }
    
    public void bind(String userTime) {
        userTimeView.setText(userTime);
    }
    
    public static UserTimeHolder create(ViewGroup parent) {
        return new UserTimeHolder(generateView(parent, R.layout.item_list_user_time));
    }
}
