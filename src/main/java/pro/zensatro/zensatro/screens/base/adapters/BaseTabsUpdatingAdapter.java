package pro.zensatro.zensatro.screens.base.adapters;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pro.zensatro.zensatro.screens.base.interfaces.Updating;

/**
 * Tabs whose pages the host can tell to reload: pages are registered by position when created.
 */
public abstract class BaseTabsUpdatingAdapter<F extends Fragment & Updating> extends FragmentPagerAdapter {

    protected Context context;

    private final SparseArray<F> fragments = new SparseArray<>();

    public BaseTabsUpdatingAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    protected void registerFragment(int position, F fragment) {
        fragments.put(position, fragment);
    }

    /**
     * Reloads the pages that have their views now; the others load when they show.
     */
    public void updateFragmentsData() {
        for (int i = 0; i < fragments.size(); i++) {
            F fragment = fragments.valueAt(i);
            if (fragment.getView() != null) {
                fragment.update();
            }
        }
    }
}
