/*
 * Fetches news from the news API and mirrors it in the Realm cache. Without a newsId the whole
 * cache is replaced by the returned list. With a newsId the returned items are upserted and other
 * cached news stays. loadNewsFromCache returns detached copies of whatever is cached.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.models.content.news.NewsResponseModel;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;

import rx.Observable;

public class DefaultNewsRepository implements NewsRepository {

    @Override
    public Observable<List<News>> loadNews(Integer newsId) {
        ApiMap requestData = ApiMap
                .builder()
                .withSession()
                .withEventId()
                .build();

        if (newsId != null) {
            requestData.put("newsId", newsId.toString());
        }

        return ApiFactory.getNewsApi()
                .loadNews(requestData)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(NewsResponseModel::getNews)
                .flatMap(news -> {
                    // The presence of newsId picks the write mode: a single item merges into the
                    // cache, a full list replaces it.
                    if (newsId != null) {
                        return saveOneNewsToCache(news);
                    } else {
                        return saveNewsToCache(news);
                    }
                });
    }

    private Observable<List<News>> saveNewsToCache(List<News> newsList) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // Deleting all news and inserting the new list in one transaction drops any items the
            // server no longer returns.
            realm.executeTransaction(realm1 -> {
                RealmResults<News> oldNews = realm1.where(News.class).findAll();
                oldNews.deleteAllFromRealm();
                realm1.insertOrUpdate(newsList);
            });

            realm.close();
            return newsList;
        });
    }

    private Observable<List<News>> saveOneNewsToCache(List<News> newsList) {
        return Observable.fromCallable(() -> {
           Realm realm = Realm.getDefaultInstance();
           realm.executeTransaction(realm1 -> {
               realm1.insertOrUpdate(newsList);
           });

           realm.close();
           return newsList;
        });
    }

    @Override
    public Observable<List<News>> loadNewsFromCache() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // Copies are detached so the list stays readable after the Realm is closed.
            List<News> newsList = realm.copyFromRealm(realm.where(News.class).findAll());

            realm.close();

            return newsList;
        });
    }
}
