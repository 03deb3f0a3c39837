/*
 * A placeholder screen that shows only the base empty layout, with the selfie image and text.
 */
package pro.zensatro.zensatro.screens.selfie;

import android.os.Bundle;
import android.view.View;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;

public class SelfieFragment extends BaseEmptyFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty layout is made visible right after activity creation, because no data is ever
        // loaded here.
        updateEmptyVisibility();
    }

    @Override
    protected void updateEmptyVisibility() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_empty;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_selfie;
    }

    @Override
    public int getEmptyText() {
        return R.string.selfie_empty;
    }
}
