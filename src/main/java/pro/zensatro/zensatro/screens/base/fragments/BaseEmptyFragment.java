/*
 * Fills in the shared empty state once the activity exists, taking the image and text from
 * getEmptyImage and getEmptyText. Each subclass's updateEmptyVisibility decides when the block is
 * visible.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;

/**
 * A fragment with the shared empty state; subclasses decide when it shows.
 */
public abstract class BaseEmptyFragment extends BaseFragment implements EmptyLayout {

    /**
     * All three are optional, so layouts without an empty state still bind; the null checks in
     * fillEmptyLayout follow from this.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    protected View emptyLayout;
    @Nullable
    @BindView(R.id.empty_image)
    protected ImageView emptyImage;
    @Nullable
    @BindView(R.id.empty_text)
    protected TextView emptyText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The super call runs the show case first; then the empty views get their content before
        // any subclass sets their visibility.
        super.onActivityCreated(savedInstanceState);
        fillEmptyLayout();
    }

    protected abstract void updateEmptyVisibility();

    protected void fillEmptyLayout() {
        if (emptyImage != null) {
            emptyImage.setImageResource(getEmptyImage());
        }
        if (emptyText != null) {
            emptyText.setText(getEmptyText());
        }
    }
}
