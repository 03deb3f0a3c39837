/*
 * Realm model of one talk, holding its times, hall and section names, speakers, moderators and
 * nested child speeches. Setters exist only for the event id, the child list, the favorite flag
 * and the isNow flag. The last four methods return string resource ids that are used for favorite
 * add and remove notices and their undo action.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.users.Speaker;

public class Speech extends RealmObject {

    @PrimaryKey
    private int id;
    private int eventId;
    private String name;
    private Date startDate;
    private Date endDate;
    private int parentId;
    private String hallName;
    private int sectionId;
    private String sectionName;
    private RealmList<Speaker> speakers;
    private RealmList<Speaker> moderators;
    /**
     * Because this list links Speech to Speech, one talk can hold others nested inside it.
     */
    private RealmList<Speech> childSpeeches;
    private int parallelSpeechesCount;
    private boolean isFavorite;

    @Ignore
    private boolean isNow; // идёт сейчас, определяется при показе списка

    public int getId() {
        return id;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getHallName() {
        return hallName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public RealmList<Speaker> getSpeakers() {
        return speakers;
    }

    public RealmList<Speaker> getModerators() {
        return moderators;
    }

    public RealmList<Speech> getChildSpeeches() {
        return childSpeeches;
    }

    public void setChildSpeeches(RealmList<Speech> childSpeeches) {
        this.childSpeeches = childSpeeches;
    }

    public int getParallelSpeechesCount() {
        return parallelSpeechesCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    /**
     * Returns a string resource id, not text; the caller resolves it through a Context.
     */
    public int getFavoriteAddedMessage() {
        return R.string.speech_favorite_added;
    }

    public int getFavoriteDeletedMessage() {
        return R.string.speech_favorite_deleted;
    }

    public int getFavoriteUndoText() {
        return R.string.speech_favorite_undo;
    }

    /**
     * Cancel and undo return the same string resource, so both labels read alike.
     */
    public int getFavoriteCancelText() {
        return R.string.speech_favorite_undo;
    }
}
