package pro.zensatro.zensatro.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.NewsRepository;

/**
 * Background worker that triggers a news load for a null argument.
 */
public class NewsScheduler extends Worker {

    public static final String TAG = "news_scheduler";

    private NewsRepository newsRepository;


    public NewsScheduler(Context context, WorkerParameters params) {
        super(context, params);
        newsRepository = RepositoryProvider.provideNewsRepository();
    }


    @Override
    public Result doWork() {
        newsRepository.loadNews(null).subscribe();
        // Returns retry every time, so WorkManager schedules this worker again after its backoff.
        return Result.retry();
    }

}
