/*
 * Shared helpers for the programme tests. enter signs in or not through FragmentHost, installs a
 * freshly built WorkManager as the delegate, and runs SpeechesService once, waiting until it stops
 * itself so the programme is cached before a screen opens. rows, row and text read list rows by
 * binding fresh view holders, without relying on layout. click and clickItem idle the main looper
 * before clicking, so debounced click handlers are active.
 */
package pro.zensatro.zensatro.screens.program;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.FragmentHost;
import pro.zensatro.zensatro.services.SpeechesService;

/**
 * The seeded event entered with its programme cached by SpeechesService, as MainActivity starts
 * it; a WorkManager of the test's own; the texts a list shows.
 */
public final class ProgramTests {

    private ProgramTests() {
    }

    public static void enter(boolean signIn) throws InterruptedException {
        FragmentHost.enter(signIn);
        Context app = RuntimeEnvironment.getApplication();
        Configuration configuration = new Configuration.Builder().build();
        // Setting the delegate makes WorkManager.getInstance() return this instance, so reminder
        // tests can query the work it schedules.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        // Creates the service and delivers one start command with flags 0 and start id 1, as
        // starting it from the app would.
        ServiceController<SpeechesService> service = Robolectric.buildService(SpeechesService.class).create().startCommand(0, 1);
        // The service stopping itself marks the end of its caching, so screens opened afterwards
        // find the programme.
        FragmentHost.await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * A speech row as its time and title, a meeting row as its time and name.
     */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = row(list, i);
            // A row with a speech_title view is a speech. Any other row is read as a meeting, from
            // invite_date and user_name_view.
            boolean speech = row.findViewById(R.id.speech_title) != null;
            rows.add(text(row, speech ? R.id.speech_time : R.id.invite_date) + " "
                    + text(row, speech ? R.id.speech_title : R.id.user_name_view));
        }
        return rows;
    }

    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is bound for the position, so rows outside the laid-out area can be read
        // as well.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Bound clicks are debounced until the main looper runs.
     */
    public static void click(View view) {
        // Idling first runs pending main-looper tasks; without it, the click could be ignored by
        // the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static void clickItem(MaterialDialog dialog, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // The position must be laid out in the dialog's list, or findViewHolderForAdapterPosition
        // returns null and this throws.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
