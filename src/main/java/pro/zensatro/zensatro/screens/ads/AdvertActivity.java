/*
 * Screen that shows one advert read from the cache. onCreate takes the advert id from the intent,
 * reads the advert on the io scheduler and binds it on the main thread into an AdvertHolder built
 * around the container. The subscription goes into compositeSubscription with the screen's other
 * work. The static startActivity methods build the intent that carries the id.
 */
package pro.zensatro.zensatro.screens.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one advert from the cache.
 */
public class AdvertActivity extends BaseActivity {

    @BindView(R.id.advert_container) ViewGroup container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and the lookup then runs for id 0.
        int advertId = getIntent().getIntExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, 0);
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getCachedObject(advertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advert -> new AdvertHolder(container).bind(advert), this::handleError));
    }

    public static void startActivity(Context context, int advertId) {
        startActivity(context, advertId, false);
    }

    public static void startActivity(Context context, int advertId, boolean isNewTask) {
        Intent intent = new Intent(context, AdvertActivity.class);
        intent.putExtra(Extras.ExtrasAdvert.EXTRA_ADVERT_ID, advertId);
        // Without this flag, starting from a non-Activity context such as the application context
        // fails on Android.
        if (isNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
