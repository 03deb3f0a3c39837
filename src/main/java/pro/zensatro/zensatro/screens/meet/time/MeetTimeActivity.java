/*
 * Shows the user's meeting time intervals as a day-grouped list and opens an editing fragment over
 * that list to add or change an interval. onCreate wires the adapter and calls loadIntervals,
 * which fetches the intervals from the repository on the io scheduler and hands them to
 * showIntervals on the main thread. showIntervals flattens them into header rows and interval rows
 * for MeetTimeAdapter. Tapping a row or the add action calls showMeetingIntervals, which puts a
 * MeetIntervalFragment into main_container on the back stack. onBackPressed pops that fragment,
 * fetches the list again and restores the title.
 */
package pro.zensatro.zensatro.screens.meet.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.meet.MeetingInterval;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.meet.time.list.IntervalAdapterData;
import pro.zensatro.zensatro.screens.meet.time.list.MeetTimeAdapter;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeetTimeActivity extends BaseActivity {

    @BindView(R.id.recycler_view) RecyclerView listView;
    @BindView(R.id.main_container) FrameLayout container;
    @BindView(R.id.empty_layout) NestedScrollView emptyLayout;
    @BindView(R.id.empty_image) ImageView emptyImage;
    @BindView(R.id.empty_text) TextView emptyText;

    private MeetingsRepository repository;
    private MeetTimeAdapter adapter;

    /**
     * Starts the screen with no extras; everything it shows comes from the repository.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeetTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.times_for_meetings);

        // The repository must be set before loadIntervals runs at the end of onCreate.
        repository = RepositoryProvider.provideMeetingsRepository();

        // The adapter starts with an empty list and no click listener until the first
        // showIntervals call supplies both.
        adapter = new MeetTimeAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        emptyImage.setImageResource(R.drawable.placeholder_vendors);
        emptyText.setText("Интервалов для встреч пока нет");

        loadIntervals();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.interval_time_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.action_add: {
                // A null interval with id -1 opens the fragment for a new interval, so it receives
                // only the id argument and no date or time extras.
                showMeetingIntervals(null, -1);
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The id is always passed; date, start and end times are added only for an existing interval,
     * so the fragment can tell editing from creating.
     */
    private void showMeetingIntervals(MeetingInterval interval, int id) {
        MeetIntervalFragment fragment = new MeetIntervalFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(Extras.ExtrasVendors.EXTRA_INTERVAL_ID, id);
        if (interval != null) {
            arguments.putString(Extras.ExtrasVendors.EXTRA_INTERVAL_DATE, interval.getDate());
            arguments.putString(Extras.ExtrasVendors.EXTRA_INTERVAL_START_TIME, interval.getStartTime());
            arguments.putString(Extras.ExtrasVendors.EXTRA_INTERVAL_END_TIME, interval.getEndTime());
        }
        fragment.setArguments(arguments);

        // Adding to the back stack is what lets onBackPressed see a count of at least one and
        // close the fragment instead of the activity; commitAllowingStateLoss avoids an exception
        // if this runs after the activity state was saved.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_container, fragment)
                .commitAllowingStateLoss();
        container.setVisibility(View.VISIBLE);

        // The toolbar comes from BaseActivity and may be absent, hence the null check.
        if (toolbar != null) {
            toolbar.setTitle(R.string.set_time);
        }

        // The empty placeholder is hidden so it does not sit over the fragment's container.
        emptyLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While the fragment is on the back stack, back closes it and calls loadIntervals, so the
        // list is fetched again after editing, before the container is hidden and the stack
        // popped.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            loadIntervals();
            container.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
            if (toolbar != null) {
                toolbar.setTitle(R.string.times_for_meetings);
            }
        } else {
            super.onBackPressed();
        }
    }

    private void loadIntervals() {
        // The subscription goes into BaseActivity's compositeSubscription, and handleError from
        // the same base receives any failure.
        compositeSubscription.add(repository.getMeetingIntervals()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(this::showIntervals,
                                                        this::handleError));
    }

    private void showIntervals(List<MeetingInterval> meetingIntervals) {
        if (meetingIntervals == null || meetingIntervals.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // Group intervals by their day; each day gets a header row followed by its intervals
        Map<Date, List<IntervalAdapterData>> datesMap = new HashMap<>();

        List<IntervalAdapterData> intervals = new ArrayList<>();

        // Intervals that parse to the same Date share one list, in their input order.
        for (MeetingInterval interval : meetingIntervals) {
            Date date = DateUtils.getDefaultUtcDate(interval.getDate());

            List<IntervalAdapterData> list = datesMap.get(date);
            if (list == null) {
                list = new ArrayList<>();
                datesMap.put(date, list);
            }

            list.add(new IntervalAdapterData(null, interval));
        }

        // The TreeMap orders the days by ascending Date, which the HashMap does not; with natural
        // ordering it rejects a null key, so every interval date has to parse.
        Map<Date, List<IntervalAdapterData>> dates = new TreeMap<>(datesMap);

        for (Map.Entry<Date, List<IntervalAdapterData>> pair : dates.entrySet()) {
            // A header row carries the formatted day string with a null interval; that non-null
            // date is what makes the adapter treat the row as a header. For instance, intervals A
            // on day 2, then B and C on day 1, become header(day 1), B, C, header(day 2), A.
            intervals.add(new IntervalAdapterData(DateUtils.formatDate(pair.getKey()), null));
            intervals.addAll(pair.getValue());
        }

        // Tapping an interval row reopens the fragment with that interval's values and its id.
        adapter.setData(intervals, interval -> showMeetingIntervals(interval, interval.getId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_time;
    }
}
