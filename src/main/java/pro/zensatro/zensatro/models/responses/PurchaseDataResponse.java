/*
 * Realm model class that declares no fields or methods of its own.
 */
package pro.zensatro.zensatro.models.responses;

import io.realm.RealmObject;

public class PurchaseDataResponse extends RealmObject {
}
