/*
 * Base for list rows: the constructor binds the subclass's annotated view fields to the row view
 * through Butter Knife, and generateView inflates a row layout for a parent without attaching it.
 */
package pro.zensatro.zensatro.screens.base.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A list row whose views are bound when it is created.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent is passed so
     * the layout's params are resolved.
     */
    protected static View generateView(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
