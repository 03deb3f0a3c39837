/*
 * Realm model declaring no fields.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;

public class Sale extends RealmObject {
}
