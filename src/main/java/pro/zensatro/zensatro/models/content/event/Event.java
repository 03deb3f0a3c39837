/*
 * Realm model of an event, keyed by server id, with its dates, pin flag and nested EventOptions.
 * It has no setters, so Java code only reads it after parsing.
 */
package pro.zensatro.zensatro.models.content.event;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Event extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String city;
    private Date startDate;
    private Date endDate;
    private String icon;
    private String questCaption;
    private String additionalTabName;
    private boolean isPinned;
    /**
     * A single nested Realm object, which is null when the JSON omits it; callers should check it
     * before calling getTabs.
     */
    private EventOptions eventOptions;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getQuestCaption() {
        return questCaption;
    }

    public String getAdditionalTabName() {
        return additionalTabName;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public EventOptions getEventOptions() {
        return eventOptions;
    }
}
