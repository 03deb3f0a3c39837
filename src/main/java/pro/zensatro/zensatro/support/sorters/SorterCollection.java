/*
 * selectedIndex starts at 0, so the first sorter passed in is the current one until selectSorter
 * is called.
 */
package pro.zensatro.zensatro.support.sorters;

import java.util.Arrays;
import java.util.List;

import io.realm.Sort;

/**
 * The sorters a list offers, with the one selected.
 */
public class SorterCollection<T> {

    private final List<Sorter<T>> sorters;
    private int selectedIndex;

    @SafeVarargs
    public SorterCollection(Sorter<T>... sorters) {
        this.sorters = Arrays.asList(sorters);
    }

    public List<Sorter<T>> getSorters() {
        return sorters;
    }

    public Sorter<T> getCurrentSorter() {
        return sorters.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectSorter(int index) {
        // Takes an index into getSorters, from 0 to its size minus one. getCurrentSorter reads the
        // list at this index.
        selectedIndex = index;
    }

    public void setAscending() {
        // Changes the current sorter object itself, so it keeps that order when it is selected
        // again later.
        getCurrentSorter().setSortOrder(Sort.ASCENDING);
    }

    public void setDescending() {
        getCurrentSorter().setSortOrder(Sort.DESCENDING);
    }
}
