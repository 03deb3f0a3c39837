/*
 * Plain Serializable tweet model filled from JSON; of the photo list, only the first entry is
 * exposed.
 */
package pro.zensatro.zensatro.models.content;

import java.io.Serializable;
import java.util.List;

public class Tweet implements Serializable {

    private String author;
    private String text;
    private String createdOn;
    private String url;
    private List<String> photos;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns null both when the photo list is missing and when it is empty, so callers need only
     * one null check.
     */
    public String getFirstPhotoUrl() {
        return photos == null || photos.isEmpty() ? null : photos.get(0);
    }
}
