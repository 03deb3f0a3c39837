/*
 * Realm model class that declares no fields or methods.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.RealmObject;

public class FavoriteSpeaker extends RealmObject {
}
