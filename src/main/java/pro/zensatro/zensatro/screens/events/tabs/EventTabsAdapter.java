/*
 * Creates the two event pages for a view pager. Each page is a new EventsFragment with a period
 * argument and the filter set earlier by initFilter, registered with the base adapter under its
 * position.
 */
package pro.zensatro.zensatro.screens.events.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.events.list.EventsFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Two pages, upcoming and past events, sharing the host's filter.
 */
class EventTabsAdapter extends BaseTabsUpdatingAdapter<EventsFragment> {

    private static final int PAGE_UPCOMING = 0;
    private static final int PAGE_PAST = 1;
    /**
     * Period values go into the page arguments and differ from the page indexes: page 0 maps to
     * period 1, page 1 to period 2.
     */
    private static final int PERIOD_UPCOMING = 1;
    private static final int PERIOD_PAST = 2;
    private Filter<Event> filter;

    EventTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        EventsFragment eventsFragment = new EventsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(Extras.ExtrasEvent.EXTRA_EVENTS_PERIOD, position == PAGE_UPCOMING ? PERIOD_UPCOMING : PERIOD_PAST);
        eventsFragment.setArguments(bundle);

        // The filter is read when the page is created, so initFilter has to run before the pager
        // asks for pages; a later initFilter does not reach pages already made.
        eventsFragment.setFilter(filter);
        registerFragment(position, eventsFragment);
        return eventsFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than PAGE_PAST gets the upcoming title.
        return context.getString(position == PAGE_PAST ? R.string.events_tab_past : R.string.events_tab_upcoming);
    }

    void initFilter(Filter<Event> filter) {
        this.filter = filter;
    }
}
