/*
 * Shows one partner's details screen. The partner id arrives as an intent extra, onCreate reports
 * a view of that partner to the repository, and each onStart reads the cached partner and hands it
 * to showPartner on the main thread. showPartner fills in the logo, title, tags and contact rows,
 * hiding each row whose value is empty, then asks the map repository whether the partner has a map
 * before revealing the map button. The star in the options menu follows partner.isFavorite(). The
 * menu and the cached partner can arrive in either order, so both paths call updateMenu, which
 * acts only once both exist.
 */
package pro.zensatro.zensatro.screens.partners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.greenfrvr.hashtagview.HashtagView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.models.content.partners.Tag;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartnerActivity extends BaseActivity implements Tracking {


    //ButterKnife binding
    @BindView(R.id.partner_logo)
    ImageView logoView;

    @BindView(R.id.partner_title)
    TextView titleView;

    @BindView(R.id.partner_desc)
    TextView descView;

    @BindView(R.id.partner_desc_layout)
    View descLayout;

    @BindView(R.id.partner_tags)
    HashtagView tagsView;

    @BindView(R.id.contact_phone)
    TextView phoneView;

    @BindView(R.id.contact_phone_layout)
    View phoneLayout;

    @BindView(R.id.contact_email)
    TextView emailView;

    @BindView(R.id.contact_email_layout)
    View emailLayout;

    @BindView(R.id.contact_site)
    TextView siteView;

    @BindView(R.id.contact_site_layout)
    View siteLayout;

    @BindView(R.id.partner_map_button)
    View mapButton;

    /**
     * Read from the intent in onCreate; it is 0 when the extra is missing, and that value is still
     * passed to every repository call.
     */
    private int partnerId;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu.
     */
    private MenuItem favoriteItem;
    /**
     * Null until the first cached result arrives, which is why changeFavorite and updateMenu check
     * it first.
     */
    private Partner partner;
    //Repository
    private PartnerRepository repository;

    /**
     * Opens this screen for the given partner; the id goes under the same extra key that onCreate
     * reads back, so callers need not know the key.
     */
    public static void startActivity(Context context, int partnerId) {
        Intent intent = new Intent(context, PartnerActivity.class);
        intent.putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, partnerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_partner_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subscription below and before onStart, which both use partnerId and
        // repository.
        partnerId = getIntent().getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0);
        repository = RepositoryProvider.providePartnerRepository();
        // Both the result and the error are dropped; what the screen shows comes from the cache
        // load in onStart, not from this call.
        compositeSubscription.add(repository.viewPartner(partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    //Nothing to do

                }, e -> {

                    //Nothing to do

                }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Load data
        loadFromCache();
    }

    //Methods
    private void loadFromCache() {
        // Runs on each onStart, so returning to the screen redraws it from the cache; each call
        // adds another subscription to the compositeSubscription inherited from BaseActivity.
        compositeSubscription.add(repository.getCachedObject(partnerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    // Stored before showPartner so that later menu and favorite handling see the
                    // same object.
                    this.partner = data;
                    //Show data
                    showPartner();

                }, e -> handleError(e)));
    }

    private void showPartner() {

        final String logo = partner.getLogo();
        final String name = partner.getName();
        final String desc = partner.getDesc();
        final String phone = partner.getPhone();
        final String email = partner.getEmail();
        final String site = partner.getWeb();
        final RealmList<Tag> tags = partner.getTags();

        // The name is used both as the window title and in titleView below.
        setTitle(name);

        //Set logo
        if (StringUtils.isEmpty(logo)) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            // The view is made visible before the load starts and is hidden again only in
            // onLoadFailed; bitmaps that Glide caches are encoded as PNG at quality 100.
            Glide.with(this)
                    .load(logo)
                    .asBitmap()
                    .encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            logoView.setVisibility(View.VISIBLE);
                            logoView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            logoView.setVisibility(View.GONE);
                        }
                    });
        }

        //Title
        titleView.setText(name);

        //Tags
        tagsView.setData(getTagsList(tags));

        //Description
        if (StringUtils.isEmpty(desc)) {
            // Each layout is shown again when a later redraw brings a value.
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }

        //Phone
        if (StringUtils.isEmpty(phone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneView.setText(phone);
            // The listener captures this phone value, and every redraw replaces it, so a tap
            // always uses the number now shown.
            phoneLayout.setOnClickListener(v -> IntentHelper.wrapDialIntent(this, phone));
        }

        //Email
        if (StringUtils.isEmpty(email)) {
            emailLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.VISIBLE);
            emailView.setText(email);
            emailLayout.setOnClickListener(v -> IntentHelper.wrapEmailIntent(this, email));
        }

        //Site
        if (StringUtils.isEmpty(site)) {
            siteLayout.setVisibility(View.GONE);
        } else {
            siteLayout.setVisibility(View.VISIBLE);
            siteView.setText(site);
            siteLayout.setOnClickListener(v -> IntentHelper.wrapSiteIntent(this, site));
        }

        // Runs only after the partner has been drawn; the button is revealed only for a positive
        // map id, so an id of 0 or below leaves it as the layout set it.
        compositeSubscription.add(RepositoryProvider.provideMapRepository().getMapIdForPartner(partnerId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapId -> {
                        if (mapId > 0) {
                            mapButton.setVisibility(View.VISIBLE);
                        }
                }, e -> handleError(e)));

        //Favorite icon
        updateMenu();

    }

    /**
     * The local flag is flipped only if the repository reports success, so the star never shows a
     * state that was not stored. A tap before the cached partner arrives changes nothing.
     */
    private void changeFavorite() {
        if (partner == null) {
            return;
        }
        final boolean result;
        if (partner.isFavorite()) {
            result = repository.removeFromFavorites(partnerId);
        } else {
            result = repository.addToFavorites(partnerId);
        }
        if (result) {
            partner.setFavorite(!partner.isFavorite());
            updateMenu();
        }
    }

    @OnClick(R.id.partner_map_button)
    public void onMapButtonClick() {
        MapActivity.startActivity(this, partnerId);
    }

    private void updateMenu() {

        // Both the menu item and the partner must exist; whichever of onCreateOptionsMenu and
        // showPartner runs second is the one that sets the icon.
        if (favoriteItem != null && partner != null) {

            final int idDrawable;
            if (partner.isFavorite()) {
                idDrawable = R.drawable.ic_star_white_fill;
            } else {
                idDrawable = R.drawable.ic_star_white_stroke;
            }
            // setIcon swaps in a fresh drawable that carries none of the earlier tint, which is
            // why it is tinted again right after.
            favoriteItem.setIcon(idDrawable);
            // The new star gets the same tint as the menu's icons in onCreateOptionsMenu.
            favoriteItem.getIcon().mutate().setColorFilter(getResources().getColor(R.color.colorTabs), PorterDuff.Mode.SRC_ATOP);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.favorite, menu);
        favoriteItem = menu.findItem(R.id.action_favorite);
        // Called before the tint loop, so if the partner is already loaded, the loop also tints
        // the star chosen here.
        updateMenu();
        //Color icons
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem menuItem = menu.getItem(i);
            Drawable drawable = menuItem.getIcon();
            if (drawable != null) {
                // mutate gives this icon its own drawable state, so the color filter does not
                // change other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.colorTabs), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_favorite:
                // The favorite toggle is passed to AuthHelper.call together with this activity
                // instead of being run directly.
                AuthHelper.getInstance().call(this, () -> changeFavorite());
                break;
        }

        // Every selection, including the favorite item, still goes on to the base class.
        return super.onOptionsItemSelected(item);
    }

    //Utils
    private List<String> getTagsList(List<Tag> tags) {
        List<String> list = new ArrayList<>();
        // Keeps the tags' order; an empty tag list gives an empty list, which is set on tagsView
        // as it is.
        final int size = tags.size();
        for (int i = 0; i < size; i++) {
            list.add(tags.get(i).getName());
        }
        return list;
    }

}
