/*
 * Checks the news cache. A full load stores three items, and a later single-item load returns only
 * that item while the cached count stays at three.
 */
package pro.zensatro.zensatro.repository;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import pro.zensatro.zensatro.models.content.news.News;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;

public class NewsRepositoryTest extends RepositoryTest {

    private final NewsRepository repository = RepositoryProvider.provideNewsRepository();

    @Test
    public void newsAreCachedAndOneItemIsRefreshed() {
        // A null argument loads the whole list. The argument 1 used below loads one item.
        repository.loadNews(null).toBlocking().first();
        List<News> cached = repository.loadNewsFromCache().toBlocking().first();
        assertEquals(3, cached.size());

        List<News> one = repository.loadNews(1).toBlocking().first();
        assertEquals(1, one.size());
        assertEquals("Открыта регистрация", one.get(0).getName());
        // The cache still holds three items after the single load, so that load updates its item
        // in place instead of replacing the cached list.
        assertEquals(3, repository.loadNewsFromCache().toBlocking().first().size());
    }
}
