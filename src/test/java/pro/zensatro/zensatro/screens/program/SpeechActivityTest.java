/*
 * Tests the speech screen for speech 102 of the seeded event, with the default zone set to UTC so
 * times read as seeded. The checks cover its texts, the favourite toggle as seen on the server,
 * the questions and parallel-speech screens it leads to, and reminders. Navigation is checked by
 * reading the intent a click started and, where needed, building the next activity from it. The
 * reminder tests query the WorkManager that ProgramTests.enter installs for work tagged "speech",
 * and watch the dialogs the screen shows.
 */
package pro.zensatro.zensatro.screens.program;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    private SpeechActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        // Shown times are formatted in the default zone, so UTC keeps "08:00 – 09:00" stable on
        // any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ProgramTests.enter(true);
        // setUp opens speech 102 and waits for its title, so every test starts from a loaded
        // speech.
        activity = open(SpeechActivity.class, 102);
        await(() -> text(R.id.speech_title).length() > 0);
    }

    private static <A extends android.app.Activity> A open(Class<A> screen, int speechId) {
        Intent intent = new Intent().putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String text(int id) {
        return ProgramTests.text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Checks that the last click started the expected screen and returns its intent for the
     * extras.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTheSpeechSwitchesFavouriteAndLeadsOn() throws InterruptedException {
        assertEquals("Мобильные приложения для событий", text(R.id.speech_title));
        assertEquals("15 октября 2026, 08:00 – 09:00", text(R.id.speech_time));
        assertEquals("Большой зал", text(R.id.speech_hall));
        assertEquals("Спикеры: Анна Смирнова", text(R.id.speech_speakers));
        assertEquals("Модераторы: Ольга Новикова", text(R.id.speech_moderators));

        ProgramTests.click(activity.findViewById(R.id.speech_favorite));
        await(() -> text(R.id.speech_favorite).equals("★ В избранном"));
        // Favourites are reloaded from the server for event 312 before reading the cache, so the
        // check proves the toggle reached the server.
        RepositoryProvider.provideSpeechRepository().loadFavourites(312, true).toBlocking().first();
        assertTrue(Arrays.asList(RepositoryProvider.provideSpeechRepository().getFavoriteIds()).contains(102));

        ProgramTests.click(activity.findViewById(R.id.speech_questions));
        assertEquals(102, next(SpeechQuestionActivity.class).getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));

        // Speech 102 has no parallel speeches, so the link is hidden. Speech 104 below has two.
        assertEquals(View.GONE, activity.findViewById(R.id.speech_parallel).getVisibility());
        SpeechActivity group = open(SpeechActivity.class, 104);
        await(() -> ProgramTests.text(group.getWindow().getDecorView(), R.id.speech_parallel).equals("Параллельных докладов: 2"));
        ProgramTests.click(group.findViewById(R.id.speech_parallel));
        assertEquals(ParallelSpeechActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        ParallelSpeechActivity parallel = open(ParallelSpeechActivity.class, 104);
        RecyclerView list = parallel.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(asList("11:00 – 11:45 Итоги года", "11:45 – 12:30 Планы на следующий год"), ProgramTests.rows(list));
        // The star on the first parallel row, speech 105, favourites it and confirms with a
        // snackbar.
        ProgramTests.row(list, 0).findViewById(R.id.speech_favorite_icon).performClick();
        await(() -> parallel.findViewById(R.id.snackbar_text) != null);
        assertEquals("Доклад добавлен в избранное", ProgramTests.text(parallel.getWindow().getDecorView(), R.id.snackbar_text));
        RepositoryProvider.provideSpeechRepository().loadFavourites(312, true).toBlocking().first();
        assertTrue(Arrays.asList(RepositoryProvider.provideSpeechRepository().getFavoriteIds()).contains(105));
        // Tapping the row itself opens that speech's own screen, with its id.
        ProgramTests.row(list, 0).performClick();
        Intent speech = shadowOf(parallel).getNextStartedActivity();
        assertEquals(105, speech.getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }

    /**
     * The reminder package reads the clock of the test, which stands before the seeded programme.
     */
    @Test
    @Config(instrumentedPackages = "pro.zensatro.zensatro.notifications.reminder")
    public void reminderIsScheduledAndCancelled() throws Exception {
        assertEquals("Напомнить о начале", text(R.id.speech_reminder));
        ProgramTests.click(activity.findViewById(R.id.speech_reminder));
        // Item 1 of the choice dialog is the ten-minute reminder, and the button text changes at
        // once.
        ProgramTests.clickItem((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
        assertEquals("Напоминание за 10 мин. Отменить", text(R.id.speech_reminder));
        // The reminder is queued as work, and a second tap cancels it and restores the button.
        await(() -> state() == WorkInfo.State.ENQUEUED);

        ProgramTests.click(activity.findViewById(R.id.speech_reminder));
        await(() -> state() == WorkInfo.State.CANCELLED);
        assertEquals("Напомнить о начале", text(R.id.speech_reminder));
    }

    private static WorkInfo.State state() {
        try {
            // Reads the first work tagged "speech", or null when none has been queued yet. Checked
            // exceptions from get() become assertion errors, so the method can be polled inside
            // await.
            List<WorkInfo> reminders = WorkManager.getInstance().getWorkInfosByTag("speech").get();
            return reminders.isEmpty() ? null : reminders.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void reminderOfAStartedSpeechFiresAtOnceWithADialogThatOpensIt() throws InterruptedException {
        ProgramTests.click(activity.findViewById(R.id.speech_reminder));
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        ProgramTests.clickItem(choice, 0);
        // Choosing item 0 shows a second dialog, the reminder itself, so the test waits for a
        // dialog other than the choice.
        await(() -> ShadowDialog.getLatestDialog() != choice);
        MaterialDialog reminder = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("В 08:00 начнётся доклад «Мобильные приложения для событий»", reminder.getContentView().getText().toString());
        // A reminder that has already fired leaves nothing scheduled, so the button goes back to
        // its unset text.
        await(() -> text(R.id.speech_reminder).equals("Напомнить о начале"));

        // The negative button of the reminder dialog is the one that opens the speech it
        // announces, 102.
        reminder.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(102, next(SpeechActivity.class).getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }
}
