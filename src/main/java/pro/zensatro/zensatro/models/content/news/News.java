/*
 * Realm model of a news item, keyed by server id. Every field, including tags and createdOn, is a
 * raw string with a getter and no setter, so Java code never changes stored news.
 */
package pro.zensatro.zensatro.models.content.news;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class News extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String description;
    private String tags;
    private String createdOn;
    private String image;
    private String text;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
