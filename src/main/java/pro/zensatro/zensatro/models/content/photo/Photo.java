/*
 * Realm model class that declares no fields or methods.
 */
package pro.zensatro.zensatro.models.content.photo;

import io.realm.RealmObject;

public class Photo extends RealmObject {
}
