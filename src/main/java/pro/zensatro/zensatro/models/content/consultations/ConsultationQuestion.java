/*
 * Realm model of one question and its answer, keyed by server id. eventId can only be assigned
 * from Java; once stored, it lets Realm queries select a given event's questions by that field.
 */
package pro.zensatro.zensatro.models.content.consultations;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ConsultationQuestion extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
