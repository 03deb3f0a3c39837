/*
 * Realm model class that declares no fields or methods.
 */
package pro.zensatro.zensatro.models.content.quest;

import io.realm.RealmObject;

public class Purchase extends RealmObject {
}
