/*
 * Supplies the two pages of a partner tab pager, "all" and "favorite", each a new PartnersFragment
 * whose arguments ask for favorites only on page 1. Every page gets the same filter object passed
 * in through initFilter. Each page is registered with the base adapter under its position.
 */
package pro.zensatro.zensatro.screens.partners.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.partners.list.PartnersFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;

class PartnerTabsAdapter extends BaseTabsUpdatingAdapter<PartnersFragment> {

    private static final int PAGE_ALL = 0;
    private static final int PAGE_FAVORITE = 1;
    /**
     * Shared by every page created here; it stays null unless initFilter runs before the pager
     * first asks for items.
     */
    private Filter<Partner> filter;

    PartnerTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        PartnersFragment partnersFragment = new PartnersFragment();

        Bundle bundle = new Bundle();
        // True only for position 1, so page 0 lists every partner.
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, position == PAGE_FAVORITE);
        partnersFragment.setArguments(bundle);

        partnersFragment.setFilter(filter);
        registerFragment(position, partnersFragment);
        return partnersFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case PAGE_ALL:
                return context.getString(R.string.user_tabs_all);
            case PAGE_FAVORITE:
                return context.getString(R.string.user_tabs_favorite);
        }

        // Not reached by the pager, since getCount limits positions to 0 and 1.
        return null;
    }

    void initFilter(Filter<Partner> filter) {
        this.filter = filter;
    }

}
