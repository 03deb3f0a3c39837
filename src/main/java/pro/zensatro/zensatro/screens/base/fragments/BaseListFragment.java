package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;

/**
 * A list fragment: the empty state shows while the adapter has no items.
 */
public abstract class BaseListFragment<A extends RecyclerView.Adapter> extends BaseEmptyFragment {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    protected A adapter;

    /**
     * The text is set again because it may depend on the filters in use.
     */
    @Override
    protected void updateEmptyVisibility() {
        fillEmptyLayout();
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
