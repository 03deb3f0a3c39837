/*
 * Plain wrapper around a list of News models parsed from JSON.
 */
package pro.zensatro.zensatro.models.content.news;

import java.util.List;

public class NewsResponseModel {

    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
