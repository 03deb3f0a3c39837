/*
 * Realm object wrapping the ConsultationQuestion list that getConsultations returns in its data
 * field.
 */
package pro.zensatro.zensatro.models.content.consultations;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ConsultationsResponse extends RealmObject {

    private RealmList<ConsultationQuestion> questions;

    public RealmList<ConsultationQuestion> getQuestions() {
        return questions;
    }
}
