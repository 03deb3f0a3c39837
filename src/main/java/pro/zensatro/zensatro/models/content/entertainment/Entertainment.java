/*
 * Realm model that declares no fields.
 */
package pro.zensatro.zensatro.models.content.entertainment;

import io.realm.RealmObject;

public class Entertainment extends RealmObject {
}
