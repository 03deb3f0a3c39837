/*
 * Realm model class with no fields or methods beyond RealmObject.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmObject;

public class Survey extends RealmObject {
}
