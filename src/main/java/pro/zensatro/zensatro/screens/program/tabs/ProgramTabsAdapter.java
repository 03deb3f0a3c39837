/*
 * Turns a list of page keys and titles into ProgramFragment pages for a ViewPager. setPages swaps
 * the keys only when they differ. Because getItemPosition answers POSITION_NONE, each data change
 * rebuilds every page. Each new fragment is registered by position with the base adapter.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.program.list.ProgramFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * One ProgramFragment a day (a Date page) or a section (an Integer page); a null page has no tab
 * argument. Every page gets the shared filter.
 */
class ProgramTabsAdapter extends BaseTabsUpdatingAdapter<ProgramFragment> {

    /**
     * The same filter instance goes to every page, so a change to its value reaches all pages at
     * once.
     */
    private final Filter<Speech> filter;
    private List<Serializable> pages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    ProgramTabsAdapter(FragmentManager fragmentManager, Context context, Filter<Speech> filter) {
        super(fragmentManager, context);
        this.filter = filter;
    }

    void setPages(List<Serializable> pages, List<String> titles) {
        // Titles are replaced even when the pages are equal, but titles alone trigger no redraw.
        this.titles = titles;
        // List equality compares the elements, so a new but equal list, such as the same two days,
        // leaves the pager untouched.
        if (!pages.equals(this.pages)) {
            this.pages = pages;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        ProgramFragment fragment = new ProgramFragment();
        Serializable page = pages.get(position);
        if (page != null) {
            Bundle bundle = new Bundle();
            // The key type picks the argument: a Date goes under the date extra, and any other key
            // under the section id extra.
            bundle.putSerializable(page instanceof Date ? Extras.ExtrasSpeech.EXTRA_SPEECH_DATE : Extras.ExtrasSpeech.EXTRA_SECTION_ID, page);
            fragment.setArguments(bundle);
        }
        fragment.setFilter(filter);
        registerFragment(position, fragment);
        return fragment;
    }

    /**
     * Pages are kept by their day or section, so a changed set of tabs gets new pages.
     */
    @Override
    public long getItemId(int position) {
        Serializable page = pages.get(position);
        // A Date maps to its epoch milliseconds, a section id of 5 maps to 5, and a null page maps
        // to 0.
        return page instanceof Date ? ((Date) page).getTime() : page == null ? 0 : (Integer) page;
    }

    @Override
    public int getItemPosition(Object object) {
        // After each notifyDataSetChanged, every existing page counts as gone, so the pager
        // creates the pages afresh.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
