/*
 * Realm model with no fields of its own.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;

public class Banner extends RealmObject {
}
