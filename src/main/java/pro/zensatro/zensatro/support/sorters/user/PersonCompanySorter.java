/*
 * Sorts persons by company in ascending order, with the sorter_company title.
 */
package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import io.realm.Sort;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PersonCompanySorter extends Sorter<Person> {

    public PersonCompanySorter(Context context) {
        super(context, R.string.sorter_company, "company", Sort.ASCENDING);
    }
}
