/*
 * Lets the user pick a date and a start and end time for a meeting interval, then saves it as new,
 * updates an existing one, or deletes it. The arguments give the interval id and the values to
 * preselect. loadIntervals fetches the user's interval days, and showDates fills the date picker.
 * showDateTime cuts that day's ranges into 20-minute slots for the start picker and records in
 * startEndTimeMap which later slots each start may end at; showEndTimes fills the end picker from
 * that map. Changing the date or the start rebuilds the pickers below it, and saving reads the
 * current values of all three pickers.
 */
package pro.zensatro.zensatro.screens.meet.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import butterknife.BindView;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.meet.Interval;
import pro.zensatro.zensatro.models.content.meet.IntervalTime;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeetIntervalFragment extends BaseFragment {
    @BindView(R.id.date_picker)
    NumberPicker datePicker;
    @BindView(R.id.start_interval_picker)
    NumberPicker startTimePicker;
    @BindView(R.id.end_interval_picker)
    NumberPicker endTimePicker;

    private MeetingsRepository repository;
    /**
     * -1 means a new interval, so saving creates one; any other id is updated or deleted.
     */
    private int intervalId = -1;
    /**
     * Values from the arguments, used only to preselect matching picker entries; saveInterval
     * reads the pickers, not these fields.
     */
    private String date, startTime, endTime;
    /**
     * Maps a start slot as HH:mm to every later slot of the same range as HH:mm; showDateTime
     * fills it and showEndTimes reads it.
     */
    private Map<String, List<String>> startEndTimeMap = new HashMap<>();
    private List<Interval> intervals;
    /**
     * dates holds the raw date strings at the date picker's indices; displayStartTimes and
     * displayEndTimes hold the HH:mm labels at the start and end pickers' indices, and these
     * labels are what gets saved.
     */
    private String[] dates, displayStartTimes, displayEndTimes;

    public MeetIntervalFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_intervals;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is missing, so intervalId stays -1 only when
            // there are no arguments at all.
            intervalId = bundle.getInt(Extras.ExtrasVendors.EXTRA_INTERVAL_ID);
            date = bundle.getString(Extras.ExtrasVendors.EXTRA_INTERVAL_DATE);
            startTime = bundle.getString(Extras.ExtrasVendors.EXTRA_INTERVAL_START_TIME);
            endTime = bundle.getString(Extras.ExtrasVendors.EXTRA_INTERVAL_END_TIME);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        repository = RepositoryProvider.provideMeetingsRepository();

        datePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            showDateTime(dates[newVal]);
            // On a date change the end list is rebuilt for the start time now shown.
            showEndTimes(displayStartTimes[startTimePicker.getValue()]);
        });
        // Wrapping is off on all three pickers, so the first and last entries do not loop into
        // each other.
        datePicker.setWrapSelectorWheel(false);

        startTimePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showEndTimes(displayStartTimes[newVal]));
        startTimePicker.setWrapSelectorWheel(false);
        endTimePicker.setWrapSelectorWheel(false);

        // The pickers are filled only when this load returns; until then dates is null and saving
        // does nothing.
        loadIntervals();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.set_time_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        // The delete item is made visible only for an existing interval; otherwise it keeps the
        // visibility set in the menu resource.
        if (intervalId != -1) {
            menuItem.setVisible(true);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save: {
                saveInterval();
                break;
            }
            case R.id.action_delete: {
                removeInterval();
                break;
            }
        }

        return false;
    }

    private void saveInterval() {
        // Nothing can be saved before the dates have loaded, or when there are none.
        if (dates == null) {
            return;
        }
        // The picked date is a calendar day, saved as it is, not moved by the time zone; if it
        // cannot be parsed, an empty date string is sent.
        Date d = DateUtils.getDefaultUtcDate(dates[datePicker.getValue()]);
        String date = "";
        if (d != null) {
            date = DateUtils.formatMeetDate(d);
        }
        String startTime = displayStartTimes[startTimePicker.getValue()];
        String endTime = displayEndTimes[endTimePicker.getValue()];

        if (intervalId == -1) {
            // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls
            // subscribe, which here is the main thread; on success the screen closes through
            // onBackPressed.
            compositeSubscription.add(repository.saveInterval(date, startTime, endTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnCompleted(this::hideLoading)
                    .doOnError(e -> hideLoading())
                    .subscribe(aVoid -> getActivity().onBackPressed(),
                            this::handleError));
        } else {
            compositeSubscription.add(repository.updateInterval(date, startTime, endTime, intervalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnCompleted(this::hideLoading)
                    .doOnError(e -> hideLoading())
                    .subscribe(aVoid -> getActivity().onBackPressed(),
                            this::handleError));
        }
    }

    private void removeInterval() {
        // Uses intervalId as it is; the delete item that leads here is made visible only when the
        // id is not -1.
        compositeSubscription.add(repository.removeInterval(intervalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnCompleted(this::hideLoading)
                .doOnError(e -> hideLoading())
                .subscribe(aVoid -> getActivity().onBackPressed(),
                        this::handleError));
    }

    private void loadIntervals() {
        compositeSubscription.add(repository.getUserIntervals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDates, this::handleError));
    }

    private void showDates(List<Interval> intervals) {
        this.intervals = intervals;
        // Without meeting days there is nothing to pick; the pickers stay empty and dates null.
        if (intervals.isEmpty()) {
            return;
        }

        dates = new String[intervals.size()];
        String[] displayedDates = new String[intervals.size()];

        int pos = 0;
        for (int i = 0; i < intervals.size(); i++) {
            String date = intervals.get(i).getDate();
            // The last date equal to the argument date is preselected; with no match, the first
            // date is.
            if (date.equals(this.date)) {
                pos = i;
            }
            dates[i] = date;
            Date d = DateUtils.getDefaultUtcDate(date);
            if (d != null) {
                // A date that cannot be parsed leaves its label null.
                displayedDates[i] = DateUtils.formatPickerTime(d);
            }
        }

        // Displayed values are cleared before the range changes, so the picker never holds a label
        // array shorter than its new range.
        datePicker.setDisplayedValues(null);
        datePicker.setMinValue(0);
        datePicker.setMaxValue(displayedDates.length - 1);
        datePicker.setDisplayedValues(displayedDates);
        datePicker.setValue(pos);
        // Start slots must exist before the end list is built, because that list is looked up from
        // the start picker's current value.
        showDateTime(dates[pos]);
        showEndTimes(displayStartTimes[startTimePicker.getValue()]);
    }

    /**
     * Fills the start picker with the 20-minute slots of every range on the given date and records
     * the end choices for each slot. For a range 09:00 to 10:50, the whole hour gives 09:00,
     * 09:20, 09:40 and 10:00, and the 50 minutes left add 10:20 and 10:40; 10:50 is not a slot.
     * The map then links 09:00 to 09:20 through 10:40, and so on down to 10:40, which maps to an
     * empty list.
     */
    private void showDateTime(String date) {
        List<Long> displayTimes  = new ArrayList<>();
        for (Interval interval : intervals) {
            if (date.equals(interval.getDate())) {
                for (IntervalTime time : interval.getTime()) {
                    List<Long> startEndTimes = new ArrayList<>();
                    // Appending :00 makes the HH:mm text fit Time.valueOf; valueOf and
                    // Time.toString both use the default time zone, so the labels come back as the
                    // same HH:mm.
                    Time start = Time.valueOf(time.getStartTime() + ":00");
                    Time end = Time.valueOf(time.getEndTime() + ":00");
                    long difference = end.getTime() - start.getTime();
                    // Counts whole hours only; the remainder is handled after the loop.
                    long intervalsNumber = difference / 3600000;
                    startEndTimes.add(start.getTime());
                    // p points at the current hour's start: each pass adds that start plus 20, 40
                    // and 60 minutes, and the +60 entry, three places on, is the start for the
                    // next pass.
                    int p = 0;
                    for (int j = 0; j < intervalsNumber; j ++) {
                        startEndTimes.add(startEndTimes.get(p) + 1000 * 60 * 20);
                        startEndTimes.add(startEndTimes.get(p) + 1000 * 60 * 40);
                        startEndTimes.add(startEndTimes.get(p) + 1000 * 60 * 60);
                        p += 3;
                    }
                    // The rest of the last hour adds one step per whole 20 minutes.
                    long res = difference % 3600000;
                    long last = startEndTimes.get(startEndTimes.size() - 1);
                    for (long step = 1000 * 60 * 20; step <= res; step += 1000 * 60 * 20) {
                        startEndTimes.add(last + step);
                    }

                    displayTimes.addAll(startEndTimes);
                    // Each range adds all its slots except the last to the start list, because
                    // nothing can end after the last slot; ranges keep the order the data gives,
                    // and a range shorter than 20 minutes adds no start.
                    displayTimes.remove(displayTimes.size() - 1);

                    for (int k = 0; k < startEndTimes.size(); k++) {
                        Time t1 = new Time(startEndTimes.get(k));
                        List<Long> list = new ArrayList<>(startEndTimes.subList(k + 1, startEndTimes.size()));
                        List<String> displayList = new ArrayList<>();
                        for (long value : list) {
                            displayList.add(new Time(value).toString()
                                    .substring(0, t1.toString().lastIndexOf(":")));
                        }
                        startEndTimeMap.put(t1.toString()
                                .substring(0, t1.toString().lastIndexOf(":")), displayList);
                    }
                }
            }
        }

        this.displayStartTimes = new String[displayTimes.size()];
        int pos = 0;
        for (int i = 0; i < displayTimes.size(); i++) {

            Time time = new Time(displayTimes.get(i));
            String t = time.toString().substring(0, time.toString().lastIndexOf(":"));
            // The argument start time is preselected when it is in this list; otherwise the first
            // slot is.
            if (t.equals(this.startTime)) {
                pos = i;
            }
            displayStartTimes[i] = t;
        }

        startTimePicker.setDisplayedValues(null);
        startTimePicker.setMinValue(0);
        startTimePicker.setMaxValue(displayStartTimes.length - 1);
        startTimePicker.setDisplayedValues(displayStartTimes);
        startTimePicker.setValue(pos);
    }

    private void showEndTimes(String startTime) {
        // Looks up the end slots recorded for this start; the argument end time is preselected
        // when present, otherwise the first entry.
        List<String> endTimes = startEndTimeMap.get(startTime);
        this.displayEndTimes = new String[endTimes.size()];
        int pos = 0;
        for (int i = 0; i < endTimes.size(); i++) {
            String s = endTimes.get(i);
            displayEndTimes[i] = s;
            if (s.equals(this.endTime)) {
                pos = i;
            }
        }

        endTimePicker.setDisplayedValues(null);
        endTimePicker.setMinValue(0);
        endTimePicker.setMaxValue(displayEndTimes.length - 1);
        endTimePicker.setDisplayedValues(displayEndTimes);
        endTimePicker.setValue(pos);
    }
}
