/*
 * Checks the attendee tabs: the all page and the favourite page. It covers search, sorting by
 * company through the sort dialog, and a star on one page showing up on the other. Setup runs the
 * attendees service until it stops itself, mounts the tabs, and sorts the two child pages into
 * fields by their favourite-only argument before waiting for the full list.
 */
package pro.zensatro.zensatro.screens.attendees.tabs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.names;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.row;
import static pro.zensatro.zensatro.screens.attendees.AttendeeTests.waitFor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.attendees.AttendeeTests;
import pro.zensatro.zensatro.services.AttendeesService;

@RunWith(RobolectricTestRunner.class)
public class AttendeeTabsFragmentTest {

    /**
     * These fields are filled in setUp. favorite and favoriteEmpty come from the page whose
     * arguments set EXTRA_ONLY_FAVORITE, and all from the other page.
     */
    private AttendeeTests.Host host;
    private RecyclerView all;
    private RecyclerView favorite;
    private View favoriteEmpty;

    @Before
    public void setUp() throws InterruptedException {
        FragmentHost.enter(true);
        // The service is started directly and awaited until it stops itself, so its work is done
        // before the tabs read any data.
        ServiceController<AttendeesService> service = Robolectric.buildService(AttendeesService.class).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());

        host = Robolectric.buildActivity(AttendeeTests.Host.class).setup().get();
        AttendeeTabsFragment tabs = new AttendeeTabsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // The pager creates both child pages after the commit, so setup waits for two fragments
        // before looking at their views.
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            if (page.getArguments().getBoolean(Extras.EXTRA_ONLY_FAVORITE)) {
                favorite = list;
                favoriteEmpty = page.getView().findViewById(R.id.empty_layout);
            } else {
                all = list;
            }
        }
        // The all page is ready once it shows four attendees.
        waitFor(() -> all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void listsTheEventsAttendeesButMeSearchesAndSortsDescending() throws InterruptedException {
        // The four attendees, without the signed-in Anna, appear in exactly this order before any
        // sort is chosen.
        assertEquals(asList("Дмитрий Волков", "Иван Петров", "Мария Козлова", "Ольга Новикова"), names(all));

        Toolbar toolbar = host.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // An upper-case query still finds the one name, so matching ignores case.
        search.setQuery("ИВАН", false);
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals(asList("Иван Петров"), names(all));
        search.setQuery("", false);
        waitFor(() -> all.getAdapter().getItemCount() == 4);

        shadowOf(host).clickMenuItem(R.id.action_sort);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's prompt checkbox is checked before the option is picked. The expected order
        // then runs by company in reverse.
        dialog.setPromptCheckBoxChecked(true);
        // The dialog's rows are waited for, then row 1 is checked to be the by-company option
        // before it is clicked.
        waitFor(() -> dialog.getRecyclerView().findViewHolderForAdapterPosition(1) != null);
        assertEquals("По компании", ((TextView) dialog.getRecyclerView().findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.md_title)).getText().toString());
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        List<String> byCompanyDescending = asList("Ольга Новикова", "Дмитрий Волков", "Иван Петров", "Мария Козлова");
        // The order is compared as a whole list, and the wait ends only when all four names match.
        waitFor(() -> names(all).equals(byCompanyDescending));
    }

    @Test
    public void aStarOnTheAllPageShowsOnTheFavoritePage() throws InterruptedException {
        // The favourite page starts empty, with its empty layout visible.
        waitFor(() -> favoriteEmpty.getVisibility() == View.VISIBLE);

        // Starring row 1 (the second name in the list) on the all page adds that attendee to the
        // favourite page.
        row(all, 1).itemView.findViewById(R.id.attendee_favorite_icon).performClick();

        waitFor(() -> favorite.getAdapter().getItemCount() == 1);
        assertEquals(asList("Иван Петров"), names(favorite));
        assertEquals(View.GONE, favoriteEmpty.getVisibility());
        ImageView star = row(all, 1).itemView.findViewById(R.id.attendee_favorite_icon);
        // Reading row 1 again from a fresh holder shows the star drawn with the active favourite
        // icon.
        assertEquals(R.drawable.ic_star_favorite_active, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
