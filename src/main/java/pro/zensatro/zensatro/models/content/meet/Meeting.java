/*
 * Realm model of a meeting, keyed by meetingId. It holds the time and place as strings, a status
 * code, a comment and reply, and a user's id and name.
 */
package pro.zensatro.zensatro.models.content.meet;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Meeting extends RealmObject {

    @PrimaryKey
    private int meetingId;
    private String meetingTime; // "дата время" в UTC
    private String meetingPlace;
    /**
     * isNew is the only field with a setter, so it is the only state Java code can change on a
     * stored meeting; on a managed object this needs a Realm write transaction.
     */
    private boolean isNew;
    private int meetingStatus;
    private String comment;
    private String reply;
    private int meetingUserId;
    private String meetingUserName;
    /**
     * There is no boolean helper here, unlike isGroup in Partner, so callers test getIsMy() == 1.
     */
    private int isMy; // 1 - приглашение отправлено текущим пользователем

    public int getMeetingId() {
        return meetingId;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getMeetingStatus() {
        return meetingStatus;
    }

    public String getComment() {
        return comment;
    }

    public String getReply() {
        return reply;
    }

    public int getMeetingUserId() {
        return meetingUserId;
    }

    public int getIsMy() {
        return isMy;
    }
}
