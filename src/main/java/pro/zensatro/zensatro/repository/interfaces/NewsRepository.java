package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.news.News;

import rx.Observable;

public interface NewsRepository {

    Observable<List<News>> loadNewsFromCache();

    /**
     * newsId is nullable; it is passed to the server as given.
     */
    Observable<List<News>> loadNews(Integer newsId);
}
