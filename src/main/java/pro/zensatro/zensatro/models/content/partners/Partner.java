/*
 * Realm model of a partner or of a partner-group header row, keyed by server id. The server's tag
 * ids arrive in tagsIds, which Realm ignores, so they must be turned into Tag objects through
 * setTags before the partner is stored for its tags to persist. Java code can set the group, the
 * favourite flag and the event id.
 */
package pro.zensatro.zensatro.models.content.partners;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Partner extends RealmObject {

    @PrimaryKey
    private int id;
    private int groupId;
    private String name;
    private String desc;
    private String logo;
    private String web;
    private String email;
    private String phone;
    private RealmList<Tag> tags;
    /**
     * Stored with the partner, so calling setFavorite on a managed object needs a Realm write
     * transaction.
     */
    private boolean isFavorite;
    /**
     * Read through isGroup(), which treats only the value 1 as true; for example, 0 and 2 both
     * count as an ordinary partner.
     */
    private int isGroup; // 1 - заголовок группы партнёров
    private int eventId;

    // id тегов из ответа сервера, по ним заполняется tags
    @Ignore
    private List<Integer> tagsIds;

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogo() {
        return logo;
    }

    public String getWeb() {
        return web;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public RealmList<Tag> getTags() {
        return tags;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isGroup() {
        return isGroup == 1;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public List<Integer> getTagsIds() {
        return tagsIds;
    }
}
