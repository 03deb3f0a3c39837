/*
 * Exercises ProgramTabsFragment's per-day pages under Robolectric, with the default time zone
 * forced to UTC for each test and restored afterwards. open() builds the fragment with
 * EXTRA_ONLY_FAVORITE and waits until the expected number of pager pages and child fragments
 * exist. day() then finds a page by the date in its arguments. The tests cover filtering by hall
 * through the toolbar spinner dialog, grouping of parallel talks, the empty states of event 313,
 * the favourites-only programme with an accepted meeting shown in Moscow time, and undoing a
 * favourite from the snackbar.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;
import static pro.zensatro.zensatro.screens.program.ProgramTests.rows;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.program.ProgramTests;
import pro.zensatro.zensatro.support.utils.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class ProgramTabsFragmentTest {

    /**
     * Read once at class load, before any setUp changes it, so tearDown can put back the JVM's own
     * zone. Without that, later tests in the same JVM would inherit UTC or Moscow time.
     */
    private static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();

    private FragmentHost host;
    private ProgramTabsFragment tabs;

    @Before
    public void setUp() {
        // A fixed zone keeps the expected times and day dates independent of the machine running
        // the tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(DEFAULT_ZONE);
    }

    /**
     * Two pages match the two programme days the tests expect, 2026-10-15 and 2026-10-16.
     */
    private void open(boolean onlyFavorite) throws InterruptedException {
        open(onlyFavorite, 2);
    }

    private void open(boolean onlyFavorite, int pages) throws InterruptedException {
        tabs = new ProgramTabsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(Extras.EXTRA_ONLY_FAVORITE, onlyFavorite);
        tabs.setArguments(arguments);
        host = FragmentHost.host(tabs);
        ViewPager pager = host.findViewById(R.id.view_pager);
        // Waits for both the adapter count and the child fragments, because day() walks the child
        // fragments and reads their views.
        await(() -> pager.getAdapter().getCount() == pages && tabs.getChildFragmentManager().getFragments().size() == pages);
    }

    /**
     * Compares DateUtils.formatDate of each page's EXTRA_SPEECH_DATE with the given text. If no
     * page matches, it throws an AssertionError carrying that date, so a missing day fails with a
     * readable message.
     */
    private RecyclerView day(String date) {
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            Date day = (Date) page.getArguments().getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
            if (DateUtils.formatDate(day).equals(date)) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError(date);
    }

    @Test
    public void programmeByDayIsFilteredByHall() throws InterruptedException {
        ProgramTests.enter(false);
        open(false);
        RecyclerView first = day("2026-10-15");
        // The first day holds four talks across all halls before any filter is applied.
        await(() -> first.getAdapter().getItemCount() == 4);
        assertEquals(asList("07:00 – 07:30 Открытие конференции", "08:00 – 09:00 Мобильные приложения для событий",
                "08:30 – 09:30 Облачные сервисы без боли", "11:00 – 12:30 Круглый стол: рынок событий"), rows(first));
        assertEquals(2, day("2026-10-16").getAdapter().getItemCount());
        TextView spinner = host.getToolbarSpinner();
        assertEquals("Все залы", spinner.getText().toString());

        spinner.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[Все залы, Большой зал, Малый зал]", dialog.getItems().toString());
        // Index 2 of [Все залы, Большой зал, Малый зал] is "Малый зал", which narrows the first
        // day from four rows to two.
        ProgramTests.clickItem(dialog, 2);
        await(() -> first.getAdapter().getItemCount() == 2);
        assertEquals("Малый зал", spinner.getText().toString());
        assertEquals(asList("08:30 – 09:30 Облачные сервисы без боли", "11:00 – 12:30 Круглый стол: рынок событий"), rows(first));
        // The second remaining row stands for two parallel talks. Clicking its counter starts an
        // activity for speech 104. The single row shows no counter but keeps its bottom divider,
        // while the grouped row hides its divider.
        View group = ProgramTests.row(first, 1);
        assertEquals("Параллельных докладов: 2", ProgramTests.text(group, R.id.speech_parallel_count));
        assertEquals(View.VISIBLE, group.findViewById(R.id.speech_parallel_count).getVisibility());
        group.findViewById(R.id.speech_parallel_count).performClick();
        assertEquals(104, shadowOf(host).getNextStartedActivity().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
        assertEquals(View.GONE, ProgramTests.row(first, 0).findViewById(R.id.speech_parallel_count).getVisibility());
        assertEquals(View.VISIBLE, ProgramTests.row(first, 0).findViewById(R.id.speech_bottom_divider).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.speech_bottom_divider).getVisibility());

        // Switching to event 313 makes every later open() show the empty state. The message
        // differs between the full programme and the favourites view, and the tab strip is hidden.
        AccessManager.getInstance().setCurrentEventId(313);
        assertEquals("Программа пока не опубликована", emptyText(false));
        assertEquals(View.GONE, host.findViewById(R.id.view_tab_layout).getVisibility());
        assertEquals("В избранном пока нет докладов", emptyText(true));
    }

    /**
     * Opens an event's programme that has no days and waits for its single page's empty state.
     */
    private String emptyText(boolean onlyFavorite) throws InterruptedException {
        // An event without days is expected to produce exactly one page, which carries the empty
        // layout.
        open(onlyFavorite, 1);
        View page = tabs.getChildFragmentManager().getFragments().get(0).getView();
        await(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        return ProgramTests.text(page, R.id.empty_text);
    }

    @Test
    public void myProgrammeHasTheFavouritesAndTheAcceptedMeetingInLocalTime() throws InterruptedException {
        // Set after setUp's UTC, so this test alone runs at UTC+3. The talk shown as 08:30 – 09:30
        // in UTC is therefore expected as 11:30 – 12:30 here.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        ProgramTests.enter(true);
        // The attendee list of event 312 and the user's meetings are loaded into their
        // repositories before the fragment opens. The meeting row expected on the second day names
        // an attendee.
        RepositoryProvider.provideAttendeeRepository().load(312).toBlocking().first();
        RepositoryProvider.provideMeetingsRepository().getUserMeetings().toBlocking().first();
        open(true);
        RecyclerView second = day("2026-10-16");
        await(() -> second.getAdapter().getItemCount() == 1);
        // A meeting row shows only its start time followed by the person, unlike talks, which show
        // a time range and a title.
        assertEquals(asList("13:20 Мария Козлова"), rows(second));
        assertEquals(asList("11:30 – 12:30 Облачные сервисы без боли"), rows(day("2026-10-15")));
    }

    @Test
    public void favouriteIsUndoneFromTheSnackbar() throws InterruptedException {
        ProgramTests.enter(true);
        open(false);
        RecyclerView first = day("2026-10-15");
        await(() -> first.getAdapter().getItemCount() == 4);

        // Stars the first talk of the first day. The favourites check after the click expects id
        // 101 among the favourite ids.
        star(first).performClick();
        // Waits until the snackbar action exists and the star shows the active drawable.
        await(() -> host.findViewById(R.id.snackbar_action) != null && isActive(star(first)));
        assertEquals("Доклад добавлен в избранное", ProgramTests.text(host.getWindow().getDecorView(), R.id.snackbar_text));
        assertTrue(Arrays.asList(RepositoryProvider.provideSpeechRepository().getFavoriteIds()).contains(101));

        host.findViewById(R.id.snackbar_action).performClick();
        await(() -> !isActive(star(first)));
        // Reloads favourites for event 312 after the undo. Only 103 is then expected, which shows
        // that 101 was removed again.
        RepositoryProvider.provideSpeechRepository().loadFavourites(312, true).toBlocking().first();
        assertEquals(asList(103), Arrays.asList(RepositoryProvider.provideSpeechRepository().getFavoriteIds()));
    }

    private static ImageView star(RecyclerView list) {
        return ProgramTests.row(list, 0).findViewById(R.id.speech_favorite_icon);
    }

    /**
     * Identifies the active state by the resource the star's drawable was created from, read
     * through Robolectric's shadow.
     */
    private static boolean isActive(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_favorite_active;
    }
}
