/*
 * Lets the user choose a date and time slot for a meeting with an attendee, then passes the choice
 * to the host activity and goes back. The attendee's free slots load from the meetings repository;
 * a NumberPicker lists their days and a four-column grid lists the chosen day's times. Fragment
 * arguments can preselect a date and time, and a rescheduling flag inserts the meeting's current
 * slot into the list. The host activity must implement OnMeetDateChangeListener, which onAttach
 * checks.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.meet.UserTime;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeetDateTimeFragment extends BaseFragment {

	public interface OnMeetDateChangeListener {
		void onMeetDateChanged(Date date, String time);
	}

	@BindView(R.id.date_picker) NumberPicker datePicker;
	@BindView(R.id.time_list) RecyclerView timeRecyclerView;
	@BindView(R.id.create_meet) Button createMeetButton;
	@BindView(R.id.empty_view) TextView emptyView;

	private MeetingsRepository repository;
	private OnMeetDateChangeListener listener;
	private List<UserTime> times;
	/**
	 * Raw date strings of the days, indexed like the picker's values.
	 */
	private String[] meetDates;
	/**
	 * The preselected time handed to the adapter; cleared once the user picks another day.
	 */
	private String time;
	private Date selectedDate;
	private String selectedTime;
	private UserTimeAdapter adapter;
	/**
	 * A "date time" string whose first space-separated token is the date.
	 */
	private String dateAndTime;
	private boolean setTimeFlag;

	@Override protected int getLayoutId() {
		return R.layout.fragment_meet_date_time;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		repository = RepositoryProvider.provideMeetingsRepository();
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The result is delivered through the main thread scheduler, so the argument fields
			// read below are set before showDates runs.
			getUserTime(arguments.getInt(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID));
			time = arguments.getString(Extras.ExtrasAttendee.EXTRA_TIME);
			dateAndTime = arguments.getString(Extras.ExtrasAttendee.EXTRA_DATE);
			setTimeFlag = arguments.getBoolean(Extras.ExtrasAttendee.EXTRA_SET_NEW_TIME);
			selectedTime = time;
			if (dateAndTime != null) {
				String datePart = dateAndTime.split(" ")[0];
				selectedDate = DateUtils.formatMeetDate(datePart);
			}
		}
		datePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
			// Picking another day drops the preselection, so no time is highlighted in the new
			// day's grid.
			time = null;
			dateAndTime = null;
			if (meetDates != null && meetDates.length > 0) {
				showUserTime(DateUtils.formatMeetDate(meetDates[newVal]));
			}
		});
		// Stops scrolling past the last day back to the first.
		datePicker.setWrapSelectorWheel(false);
		return view;
	}

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// Fails fast with a readable message when the host does not implement the listener.
			listener = (OnMeetDateChangeListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnMeetDateChangeListener");
		}
	}

	private void getUserTime(int attendeeId) {
		compositeSubscription.add(repository.getUserTime(attendeeId)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::showLoading).doOnCompleted(this::hideLoading).doOnError(e -> hideLoading())
				.subscribe(this::showDates, this::handleError));
	}

	private void showDates(List<UserTime> times) {
		if (times == null || times.isEmpty()) {
			timeRecyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		// Rescheduling: the meeting's current time may not be among the free slots. Its UTC day and
		// time, as the slots come from the server, are added to that day's list so it can be shown
		// and preselected.
		if(setTimeFlag){
			String dateToChange = dateAndTime.split(" ")[0];
			// Parsed as a UTC date and reformatted so it can be compared with the slot dates.
			Date date = DateUtils.getDefaultUtcDate(dateToChange);
			if(date != null) {
				String meetDate = DateUtils.formatMeetDate(date);
				String newTime = dateAndTime.split(" ")[1];
				for (UserTime userTime : times) {
					if (userTime.getDate().equals(meetDate)) {
						userTime.getTime().add(newTime);
						// The inserted time is put in place by plain string order.
						Collections.sort(userTime.getTime(), String::compareTo);
						// Now holds only the date, so the split(" ") calls below still yield
						// the date.
						dateAndTime = meetDate;
						time = newTime;
						selectedTime = time;
						if (dateAndTime != null) {
							String datePart = dateAndTime.split(" ")[0];
							selectedDate = DateUtils.formatMeetDate(datePart);
						}
						break;
					}
				}
			}
		}
		this.times = times;
		// Days are ordered by their date strings, and the picker indices follow this order.
		Collections.sort(times, (lhs, rhs) -> lhs.getDate().compareTo(rhs.getDate()));
		String[] datesForView = new String[times.size()];
		meetDates = new String[times.size()];
		int dateToScroll = 0;
		for (int i = 0; i < times.size(); i++) {
			datesForView[i] = DateUtils.formatMeetPickerTime(DateUtils.formatMeetDate(times.get(i).getDate()));
			meetDates[i] = times.get(i).getDate();
			// The last day equal to the preselected date wins; with no match the picker starts at
			// the first day.
			if(dateAndTime != null) {
				String datePart = dateAndTime.split(" ")[0];
				if(times.get(i).getDate().equals(datePart)) {
					dateToScroll = i;
				}
			}
		}

		datePicker.setDisplayedValues(datesForView);
		datePicker.setMinValue(0);
		// Picker values run from 0 to the day count minus one, the indices of meetDates.
		datePicker.setMaxValue(times.size() - 1);
		datePicker.setValue(dateToScroll);
		showUserTime(DateUtils.formatMeetDate(meetDates[dateToScroll]));

		timeRecyclerView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Builds a fresh adapter for the day; if no loaded day matches, the grid is left without data.
	 */
	void showUserTime(Date date) {
		adapter = new UserTimeAdapter();
		String d = DateUtils.formatMeetDate(date);
		for (UserTime ut : times) {
			if (ut.getDate().equals(d)) {
				adapter.setData(ut);
				adapter.setSelectedTime(time);
				break;
			}
		}
		// A picked time also fixes the day, and the button is enabled only from here.
		adapter.setListener(time -> {
			selectedDate = date;
			selectedTime = time;
			createMeetButton.setEnabled(true);
			adapter.notifyDataSetChanged();
		});
		timeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		timeRecyclerView.setAdapter(adapter);
	}

	@OnClick(R.id.create_meet) void onCreateMeetDate() {
		// Does nothing until a date is known, from the arguments or from a pick.
		if (selectedDate != null) {
			listener.onMeetDateChanged(selectedDate, selectedTime);
			getActivity().onBackPressed();
		}
	}
}
