/*
 * Opens a map screen for a partner or a place. onCreate places a MapFragment with the intent's
 * extras, then loads partners and maps for the current event together. It then finds which map
 * holds the partner or place and reads that map from the cache. The result goes to the fragment,
 * or to its empty state when no map comes back.
 */
package pro.zensatro.zensatro.screens.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The map holding a partner's stand (or the given place), with that stand selected.
 */
public class MapActivity extends BaseActivity {

    public static void startActivity(Context context, int partnerId) {
        startActivity(context, partnerId, 0);
    }

    public static void startActivity(Context context, int partnerId, int placeId) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, partnerId);
        intent.putExtra(Extras.ExtrasPartner.EXTRA_PLACE_ID, placeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapFragment fragment = new MapFragment();
        // The fragment gets the same partner and place extras the activity received.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, fragment).commit();

        int partnerId = getIntent().getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0);
        int placeId = getIntent().getIntExtra(Extras.ExtrasPartner.EXTRA_PLACE_ID, 0);
        int eventId = AccessManager.getInstance().getCurrentEventId();
        MapRepository repository = RepositoryProvider.provideMapRepository();
        // zip only waits for both loads; the combiner drops their results and emits null, which
        // the next flatMap ignores before asking for the map id.
        compositeSubscription.add(Observable.zip(RepositoryProvider.providePartnerRepository().load(eventId),
                repository.load(eventId), (partners, maps) -> null)
                .flatMap(o -> repository.getMapIdForPartner(partnerId, placeId))
                .flatMap(repository::getCachedObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(map -> {
                    hideLoading();
                    // A null map shows the fragment's empty state instead.
                    if (map != null) {
                        fragment.update(map);
                    } else {
                        fragment.updateEmptyVisibility();
                    }
                }, e -> {
                    // hideLoading is called on both paths, since no doOnEach is used here.
                    hideLoading();
                    handleError(e);
                }));
    }
}
