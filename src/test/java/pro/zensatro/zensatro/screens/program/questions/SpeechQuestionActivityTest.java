/*
 * Drives SpeechQuestionActivity for speech 102 in Robolectric through four steps. It waits for the
 * two existing entries, then posts a new question, answers it from that row's answer control, and
 * toggles a like on the first row. Each step is checked against the rows as questions() flattens
 * them.
 */
package pro.zensatro.zensatro.screens.program.questions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.program.ProgramTests;

@RunWith(RobolectricTestRunner.class)
public class SpeechQuestionActivityTest {

    /**
     * Assigned inside the test before questions() first runs; questions() reads it, so calling
     * that helper before the assignment would fail on null.
     */
    private RecyclerView list;

    /**
     * Turns each adapter row into "content | like label", for example "Где найти код? | Нравится",
     * so one string comparison checks both the text and the like state of a row.
     */
    private List<String> questions() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ProgramTests.row(list, i);
            rows.add(ProgramTests.text(row, R.id.question_content) + " | " + ProgramTests.text(row, R.id.question_like));
        }
        return rows;
    }

    @Test
    public void asksAnswersWithAQuoteAndLikes() throws InterruptedException {
        FragmentHost.enter(true);
        Intent intent = new Intent().putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 102);
        SpeechQuestionActivity activity = Robolectric.buildActivity(SpeechQuestionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(asList("Будут ли слайды доступны после доклада? | Нравится",
                "Да, их можно скачать в программе. | Нравится"), questions());
        EditText input = activity.findViewById(R.id.send_input);

        // A whitespace-only message is sent first. The wait for exactly three rows, with row 2
        // holding the real text, shows that the blank send added no row.
        input.setText("   ");
        ProgramTests.click(activity.findViewById(R.id.send_action));
        input.setText("Где найти код?");
        ProgramTests.click(activity.findViewById(R.id.send_action));
        // Waits both for the third row and for the input being cleared, so the next steps start
        // from an empty field.
        await(() -> list.getAdapter().getItemCount() == 3 && input.length() == 0);
        assertEquals("Где найти код? | Нравится", questions().get(2));

        // The answer control switches the input into reply mode: the quoted question text appears
        // in quest_for_answer_field and the hint becomes "Ваш ответ".
        ProgramTests.row(list, 2).findViewById(R.id.question_answer).performClick();
        assertEquals("«Где найти код?»", ProgramTests.text(activity.getWindow().getDecorView(), R.id.quest_for_answer_field));
        assertEquals("Ваш ответ", input.getHint().toString());
        input.setText("В репозитории");
        ProgramTests.click(activity.findViewById(R.id.send_action));
        await(() -> list.getAdapter().getItemCount() == 4);
        // Once the answer is sent and the list reaches four rows, the reply panel must be hidden
        // again.
        assertEquals(View.GONE, activity.findViewById(R.id.quest_for_answer_view).getVisibility());

        // The like is a toggle: the first click turns the label into "Вам нравится", and the
        // second click brings back "Нравится".
        ProgramTests.row(list, 0).findViewById(R.id.question_like).performClick();
        await(() -> questions().get(0).endsWith("Вам нравится"));
        ProgramTests.row(list, 0).findViewById(R.id.question_like).performClick();
        await(() -> questions().get(0).endsWith("| Нравится"));
    }
}
