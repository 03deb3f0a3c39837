/*
 * A screen with no content of its own: it shows only the base empty layout, with the speakers
 * image and text.
 */
package pro.zensatro.zensatro.screens.speakers.tabs;

import android.os.Bundle;
import android.view.View;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;

public class SpeakerTabsFragment extends BaseEmptyFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once, when the activity is created; the override below sets the empty layout
        // visible whatever the state.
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
        return R.drawable.placeholder_speakers;
    }

    @Override
    public int getEmptyText() {
        return R.string.speakers_empty;
    }
}
