/*
 * WorkManager worker that loads news once per run, blocking its thread until the first emission. A
 * load that fails or produces nothing asks WorkManager to retry.
 */
package pro.zensatro.zensatro.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;

public class NewsScheduler extends Worker {

    public static final String TAG = "news_scheduler";

    private NewsRepository newsRepository;


    public NewsScheduler(Context context, WorkerParameters params) {
        super(context, params);
        newsRepository = RepositoryProvider.provideNewsRepository();
    }


    @Override
    public Result doWork() {
        try {
            // toBlocking().first() rethrows a stream error as a RuntimeException. A stream that
            // completes without items throws NoSuchElementException, which is also a
            // RuntimeException. Both cases therefore reach the retry branch.
            newsRepository.loadNews(null).toBlocking().first();
            return Result.success();
        } catch (RuntimeException e) {
            // A failed load (no network, server error) is tried again after WorkManager's backoff.
            return Result.retry();
        }
    }

}
