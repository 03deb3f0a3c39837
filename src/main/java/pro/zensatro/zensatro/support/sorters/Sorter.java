/*
 * Subclasses fix the title resource, the field name and the starting order. sort runs
 * findAllSorted on that field, and setSortOrder can change the order later.
 */
package pro.zensatro.zensatro.support.sorters;

import android.content.Context;

import androidx.annotation.StringRes;

import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Sorts query results by one field; its title (toString) names it in the sort dialog.
 */
public abstract class Sorter<T> {

    private final String title;
    private final String fieldName;
    private Sort sortOrder;

    protected Sorter(Context context, @StringRes int titleId, String fieldName, Sort sortOrder) {
        // The title is resolved once here, in the language active when the sorter is built.
        this.title = context.getString(titleId);
        this.fieldName = fieldName;
        this.sortOrder = sortOrder;
    }

    public <E extends RealmModel> RealmResults<E> sort(RealmQuery<E> query) {
        return query.findAllSorted(fieldName, sortOrder);
    }

    public void setSortOrder(Sort sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String toString() {
        return title;
    }
}
