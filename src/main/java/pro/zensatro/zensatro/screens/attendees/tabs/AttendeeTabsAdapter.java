/*
 * Pages the attendee list into two AttendeesFragment tabs. Each page gets an argument saying
 * whether it shows only favorites. Each page is registered by position when instantiated, so the
 * base adapter can reach it later. Titles come from string resources picked by the same position
 * check.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.attendees.list.AttendeesFragment;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;

/**
 * Two pages, "all" and "favorite"; the host hands its filter and sorters to each page on attach.
 */
class AttendeeTabsAdapter extends BaseTabsUpdatingAdapter<AttendeesFragment> {

    /**
     * Position 0 is the full list.
     */
    private static final int PAGE_ALL = 0;
    /**
     * Position 1 is the favorites-only list.
     */
    private static final int PAGE_FAVORITE = 1;

    AttendeeTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        AttendeesFragment attendeesFragment = new AttendeesFragment();
        Bundle bundle = new Bundle();
        // Position 1 puts true and position 0 puts false, so the fragment knows whether to show
        // only favorites.
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, position == PAGE_FAVORITE);
        attendeesFragment.setArguments(bundle);
        return attendeesFragment;
    }

    /**
     * Registers restored pages too, not only the ones getItem creates.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AttendeesFragment attendeesFragment = (AttendeesFragment) super.instantiateItem(container, position);
        registerFragment(position, attendeesFragment);
        return attendeesFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 1 gets the "all" title.
        return context.getString(position == PAGE_FAVORITE ? R.string.user_tabs_favorite : R.string.user_tabs_all);
    }
}
