package pro.zensatro.zensatro.screens.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
