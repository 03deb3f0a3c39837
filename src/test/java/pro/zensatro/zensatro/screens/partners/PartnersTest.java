/*
 * Tests the partners section: the tab fragment's "all" and "favourites" pages, the tag filter
 * chosen from a toolbar spinner, and the single-partner screen with its favourite star and map
 * button. setUp signs in and clears every favourite through the shared repository, so each test
 * starts with no favourites. Pages are found among the tab fragment's child fragments by their
 * only-favourite argument, and until a page has a view count() treats it as empty, so await can
 * poll before the pages exist.
 */
package pro.zensatro.zensatro.screens.partners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.main.MainHost;
import pro.zensatro.zensatro.screens.map.MapActivity;
import pro.zensatro.zensatro.screens.partners.tabs.PartnerTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class PartnersTest {

    /**
     * The same repository the screens use, so favourites set here are what the pages and
     * PartnerActivity read.
     */
    private final PartnerRepository repository = RepositoryProvider.providePartnerRepository();

    @Before
    public void setUp() {
        FragmentHost.enter(true);
        // Removes every id from earlier tests, so counts such as one favourite row are exact.
        for (int id : repository.getFavoriteIds()) {
            repository.removeFromFavorites(id);
        }
    }

    @Test
    public void tagFilterAppliesToBothPages() throws Exception {
        // Making partner 11 a favourite gives the favourites page exactly one row.
        repository.addToFavorites(11);
        MainHost host = MainHost.show(R.id.id_drawer_item_partners);
        PartnerTabsFragment fragment = host.section();
        // The "all" page's six rows include group headers. Position 0 is one, which title reads
        // through partner_group_title.
        await(() -> count(page(fragment, false)) == 6 && count(page(fragment, true)) == 1);
        RecyclerView all = page(fragment, false);
        RecyclerView favorite = page(fragment, true);
        assertEquals("Генеральные партнёры", title(all, 0));

        TextView spinner = host.getToolbarSpinner();
        // the tags come with the partners' load, which may end after the cached pages are shown
        await(() -> spinner.getVisibility() == View.VISIBLE);
        spinner.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The tag dialog fills its list asynchronously. Item 1 is the "Облака" tag, which the
        // spinner shows afterwards.
        await(() -> dialog.getRecyclerView().getChildCount() == 4);
        dialog.getRecyclerView().getChildAt(1).performClick();
        // The filter narrows "all" to two partners and the favourites page to its one partner of
        // that tag.
        await(() -> count(all) == 2);
        assertEquals("Облака", spinner.getText().toString());
        assertEquals("ТехноСофт", title(all, 0));
        assertEquals("Облако Плюс", title(all, 1));
        assertEquals("ТехноСофт", title(favorite, 0));

        // A refresh reloads the partners. Once its progress dialog closes, the chosen tag and the
        // filtered count of two must have survived.
        fragment.onRefresh();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Облака", spinner.getText().toString());
        assertEquals(2, count(all));
    }

    @Test
    public void partnerScreenTogglesStar() throws Exception {
        MainHost host = MainHost.show(R.id.id_drawer_item_partners);
        PartnerTabsFragment fragment = host.section();
        await(() -> count(page(fragment, false)) == 6);
        RecyclerView all = page(fragment, false);
        // Child 2 of the "all" page is partner 12, "Облако Плюс", as the activity's title shows
        // below.
        all.getChildAt(2).performClick();

        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View mapButton = activity.findViewById(R.id.partner_map_button);
        await(() -> mapButton.getVisibility() == View.VISIBLE);
        assertEquals("Облако Плюс", text(activity, R.id.partner_title));
        assertEquals("+7 495 000-00-12", text(activity, R.id.contact_phone));
        assertEquals("#Облака", ((TextView) ((ViewGroup) activity.findViewById(R.id.partner_tags)).getChildAt(0)).getText().toString());

        // Toggling the star from none makes partner 12 the only favourite.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertEquals(Arrays.asList(12), Arrays.asList(repository.getFavoriteIds()));
        mapButton.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the partner's id, which lets it locate that partner's stand.
        assertEquals(12, map.getIntExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 0));
    }

    @Test
    public void partnerWithoutContactsOrStand() throws Exception {
        // Loading event 312's partners first caches partner 22, so PartnerActivity can show it.
        // Its missing phone and site rows are hidden, and the description stays.
        repository.load(312).toBlocking().first();
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class,
                new Intent().putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 22)).setup().get();
        await(() -> text(activity, R.id.partner_title).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.contact_phone_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contact_site_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.partner_desc_layout).getVisibility());
    }

    @Test
    public void starTappedBeforeThePartnerIsCachedChangesNothing() {
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class,
                new Intent().putExtra(Extras.ExtrasPartner.EXTRA_PARTNER_ID, 12)).setup().get();
        // Here nothing loads the partners first, so the star is tapped before partner 12 is in the
        // cache and no favourite is added.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertEquals(0, repository.getFavoriteIds().length);
    }

    private static RecyclerView page(PartnerTabsFragment fragment, boolean favorite) {
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            // Pages whose view is not created yet are skipped, so the result is null until the
            // page is shown.
            if (page.getArguments().getBoolean(Extras.EXTRA_ONLY_FAVORITE) == favorite && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // Null list or adapter counts as zero, so polling in await does not throw before a page is
        // ready.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        // Only laid-out positions have a holder here; other positions make
        // findViewHolderForAdapterPosition return null.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView title = row.findViewById(R.id.partner_title);
        // Group header rows have no partner_title view, so their title is read from
        // partner_group_title.
        if (title == null) {
            title = row.findViewById(R.id.partner_group_title);
        }
        return title.getText().toString();
    }

    private static String text(PartnerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
