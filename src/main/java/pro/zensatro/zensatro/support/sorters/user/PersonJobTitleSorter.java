/*
 * Sorts persons by jobTitle in ascending order. It differs from PersonCompanySorter only in title
 * and field.
 */
package pro.zensatro.zensatro.support.sorters.user;

import android.content.Context;

import io.realm.Sort;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.support.sorters.Sorter;

public class PersonJobTitleSorter extends Sorter<Person> {

    public PersonJobTitleSorter(Context context) {
        super(context, R.string.sorter_job_title, "jobTitle", Sort.ASCENDING);
    }
}
