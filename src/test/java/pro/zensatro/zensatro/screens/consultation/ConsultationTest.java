/*
 * Hosts the consultations list fragment, fills the consultation cache for event 312 and posts the
 * loaded event so that the list refreshes. It then taps the single row and starts the question
 * screen from the Intent the tap produced, checking the question and the answer that screen loads.
 */
package pro.zensatro.zensatro.screens.consultation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.zensatro.zensatro.screens.FragmentHost.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ConsultationsLoadedEvent;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.screens.consultation.list.ConsultationsFragment;
import pro.zensatro.zensatro.screens.consultation.pages.ConsultationQuestionActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

    @Test
    public void loadedConsultationShows() throws Exception {
        FragmentHost.enter(true);
        ConsultationsFragment fragment = new ConsultationsFragment();
        FragmentHost host = FragmentHost.host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);

        // The cache is filled before the event is posted, so the list finds data when it
        // refreshes.
        RepositoryProvider.provideConsultationRepository().load(312).toBlocking().first();
        EventBus.getDefault().post(new ConsultationsLoadedEvent());
        // The condition checks laid-out child rows rather than the adapter count, so a row view
        // exists for the click.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        ConsultationQuestionActivity activity = Robolectric.buildActivity(ConsultationQuestionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView answer = activity.findViewById(R.id.consultation_answer);
        // The answer is loaded asynchronously after setup, so the test waits for any text before
        // comparing.
        await(() -> answer.length() > 0);
        assertEquals("На стойке регистрации, 1 этаж.", answer.getText().toString());
        assertEquals("Где получить бейдж?", ((TextView) activity.findViewById(R.id.consultation_question)).getText().toString());
    }
}
