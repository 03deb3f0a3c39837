/*
 * Realm model class that declares no fields or methods of its own.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;

public class SpeechAttachment extends RealmObject {
}
