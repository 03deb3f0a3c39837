/*
 * Realm model class that declares no fields or methods.
 */
package pro.zensatro.zensatro.models.content.reference;

import io.realm.RealmObject;

public class Reference extends RealmObject {
}
