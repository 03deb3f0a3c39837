package pro.zensatro.zensatro.screens.chat.room;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the scroll button while the list moves up to older messages and shows it while it moves
 * down or is laid out again, passing the last row in view each time.
 */
public abstract class HideFabScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public HideFabScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            onHide();
        } else {
            onShow(layoutManager.findLastVisibleItemPosition());
        }
    }

    protected abstract void onHide();

    protected abstract void onShow(int position);
}
