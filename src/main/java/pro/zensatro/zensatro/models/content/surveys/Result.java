/*
 * Realm model class that declares no fields or methods beyond RealmObject.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmObject;

public class Result extends RealmObject {
}
