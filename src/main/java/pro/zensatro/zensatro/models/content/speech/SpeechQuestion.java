/*
 * Realm model of a question on a speech, holding its text and a liked flag. The speech id linking
 * it to its speech can only be set.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SpeechQuestion extends RealmObject {

    @PrimaryKey
    private int id;
    private int speechId;
    private String content;
    private boolean isLiked;

    public int getId() {
        return id;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public String getContent() {
        return content;
    }

    public boolean isLiked() {
        return isLiked;
    }
}
