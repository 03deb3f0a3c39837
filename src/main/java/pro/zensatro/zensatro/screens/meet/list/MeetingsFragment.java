/*
 * Shows the current user's meetings in an expandable list of three groups (invites, accepted,
 * rejected) and reloads them each time the fragment resumes. getUserMeetings zips the meetings
 * with the cached attendees of the current event on an io thread, keeps only meetings whose user
 * id matches a cached attendee, and sets or cancels a reminder for each one it keeps. showMeetings
 * then sorts those meetings into groups on the main thread. prepareGroup orders each group by
 * local time and inserts date header items, and the saved expand flags and a right-edge indicator
 * are applied after the adapter is set. The menu's add item and the interval button open other
 * screens.
 */
package pro.zensatro.zensatro.screens.meet.list;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.meet.invite.NewMeetActivity;
import pro.zensatro.zensatro.screens.meet.invite.UserInviteActivity;
import pro.zensatro.zensatro.screens.meet.time.MeetTimeActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeetingsFragment extends BaseFragment {
    @BindView(R.id.expandable_list_view)
    ExpandableListView listView;

    private MeetingsRepository repository;
    private AttendeeRepository attendeeRepository;
    /**
     * Rebuilt with new groups on every showMeetings call; the group click listener reads this
     * field, so it always answers for the adapter currently set.
     */
    private MeetingsAdapter adapter;

    public MeetingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Both repositories are fetched here, before onResume first calls getUserMeetings, which
        // needs both.
        repository = RepositoryProvider.provideMeetingsRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meetings;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when this fragment comes back to the
        // foreground, for example after a screen opened from here closes.
        getUserMeetings();
    }

    private void getUserMeetings() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The value emitted by getUserMeetings is ignored; the list passed on is what
        // setAllMeetingsNotNew emits, and that call starts only after the first one emits.
        Observable<List<Meeting>> o1 = repository.getUserMeetings()
                .flatMap(aVoid -> repository.setAllMeetingsNotNew());
        Observable<List<Attendee>> o2 = attendeeRepository.getCachedList(eventId, null, null);

        // zip pairs the first emission of each source, so if either source ends without emitting,
        // nothing is shown.
        compositeSubscription.add
                (Observable.zip(o1, o2, (meetings, attendees) -> {
                            Map<Integer, Attendee> usersMap = new HashMap<>();

                            // Creating hashmap of attendees with id as key
                            for (Attendee attendee : attendees) {
                                // If two attendees share an id, the last one seen is kept.
                                usersMap.put(attendee.getId(), attendee);
                            }

                            ReminderHelper helper = new ReminderHelper(getActivity());
                            List<UserMeeting> userMeetings = new ArrayList<>();
                            for (Meeting meeting : meetings) {
                                // A meeting whose user id has no cached attendee is left out of
                                // the list and gets neither a reminder nor a cancel.
                                Attendee attendee = usersMap.get(meeting.getMeetingUserId());
                                if (attendee != null) {
                                    // Real items carry a meeting and an attendee with no date
                                    // text; the header items built in prepareGroup are the
                                    // reverse.
                                    UserMeeting userMeeting = new UserMeeting(meeting, attendee, null);
                                    userMeetings.add(userMeeting);
                                    // Only an accepted meeting keeps a reminder; this runs on
                                    // the io thread inside the zip function.
                                    if (meeting.getMeetingStatus() == 1) {
                                        helper.setNotification(userMeeting, 10);
                                    } else {
                                        helper.cancelNotification(meeting);
                                    }
                                }
                            }
                            return userMeetings;
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userMeetings -> showMeetings(userMeetings),
                                this::handleError));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only this screen's items show and
        // repeated calls do not add duplicates.
        menu.clear();
        inflater.inflate(R.menu.add_meet_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add) {
            showCreateMeetingScreen();
        }

        return false;
    }

    private void showCreateMeetingScreen() {
        NewMeetActivity.startActivity(getActivity(), 0);
    }

    private void showMeetings(List<UserMeeting> meetings) {

        MeetingListGroup invitesGroup = new MeetingListGroup();
        invitesGroup.setTitle(getString(R.string.invites_group_title));
        invitesGroup.setUserMeetings(new ArrayList<>());

        MeetingListGroup acceptedGroup = new MeetingListGroup();
        acceptedGroup.setTitle(getString(R.string.accepted_group_title));
        acceptedGroup.setUserMeetings(new ArrayList<>());

        MeetingListGroup rejectedGroup = new MeetingListGroup();
        rejectedGroup.setTitle(getString(R.string.rejected_group_title));
        rejectedGroup.setUserMeetings(new ArrayList<>());

        // Status to group: 1 goes to accepted; 2 goes to rejected only when getIsMy is 1 and is
        // otherwise not shown; 3 goes to rejected; 0, 4 and 1004 go to invites; any other status
        // is left out of every group.
        for (UserMeeting userMeeting : meetings) {
            switch (userMeeting.getMeeting().getMeetingStatus()) {
                case 1: {
                    acceptedGroup.getUserMeetings().add(userMeeting);
                    break;
                }
                case 2: {
                    if (userMeeting.getMeeting().getIsMy() == 1 ) {
                        rejectedGroup.getUserMeetings().add(userMeeting);
                    }
                    break;
                }
                case 3: {
                    rejectedGroup.getUserMeetings().add(userMeeting);
                    break;
                }
                case 0:
                case 4:
                case 1004: {
                    invitesGroup.getUserMeetings().add(userMeeting);
                }
            }
        }

        // Sorting and headers are applied before the groups reach the adapter, so the children it
        // shows include the date rows.
        prepareGroup(invitesGroup);
        prepareGroup(acceptedGroup);
        prepareGroup(rejectedGroup);

        // This order fixes group positions 0, 1 and 2, which the stored expand keys and the
        // expandGroup calls below rely on.
        List<MeetingListGroup> meetingListGroups = Arrays.asList(invitesGroup, acceptedGroup, rejectedGroup);

        adapter = new MeetingsAdapter(getActivity(), meetingListGroups);
        adapter.setListener(userMeeting -> UserInviteActivity.startActivity(getActivity(),
                userMeeting.getMeetingId(), userMeeting.getMeetingUserId()));
        listView.setAdapter(adapter);

        // A group is expanded when its stored flag is 1 or absent, since -1 is the default; any
        // other stored value leaves it collapsed.
        Integer expand_group_0 = Hawk.get("MEETINGS_GROUP_ID_0", -1);
        Integer expand_group_1 = Hawk.get("MEETINGS_GROUP_ID_1", -1);
        Integer expand_group_2 = Hawk.get("MEETINGS_GROUP_ID_2", -1);

        if (expand_group_0 == 1 || expand_group_0 == -1) {
            listView.expandGroup(0);
        }
        if (expand_group_1 == 1 || expand_group_1 == -1) {
            listView.expandGroup(1);
        }
        if (expand_group_2 == 1 || expand_group_2 == -1) {
            listView.expandGroup(2);
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        // Places the expand indicator between 34 dp and 2 dp from the right edge; for example, a
        // width of 1080 px at density 2 gives bounds 1012 to 1076.
        listView.setIndicatorBounds(width - GetPixelFromDips(34f), width - GetPixelFromDips(2f));
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            parent.smoothScrollToPosition(groupPosition);
            // Returning true consumes the click, so a group with no children never toggles;
            // otherwise the list expands or collapses it as usual.
            return adapter.getChildrenCount(groupPosition) == 0;
        });

    }
    /**
     * Sorts a group's meetings by local meeting time, then replaces the group's list with one
     * where a header item carrying the formatted day comes before each run of same-day meetings.
     * For example, meetings at 15:00 and 09:00 on one day and 10:00 on the next become header,
     * 09:00, 15:00, header, 10:00.
     */
    private void prepareGroup(MeetingListGroup group) {
        // sorting by time
        Collections.sort(group.getUserMeetings(), (m1, m2) -> {
            Date m1Date = DateUtils.utcToLocal(DateUtils.getDefaultUtcDateTime(m1.getMeeting().getMeetingTime()));
            Date m2Date = DateUtils.utcToLocal(DateUtils.getDefaultUtcDateTime(m2.getMeeting().getMeetingTime()));
            return  m1Date.compareTo(m2Date);
        });

        // prevDate starts as null, so a non-empty group always opens with a header; an empty group
        // stays empty.
        String prevDate = null;
        List<UserMeeting> list = new ArrayList<>();

        for (UserMeeting m : group.getUserMeetings()) {
            // The date is the meeting's local day, as the sort uses; the headers rely on the sort
            // keeping equal days together.
            String date = DateUtils.formatMeetDate(DateUtils.utcToLocal(DateUtils.getDefaultUtcDateTime(m.getMeeting().getMeetingTime())));
            if (!date.equals(prevDate)) {
                list.add(new UserMeeting(null, null, date));
                prevDate = date;
            }
            list.add(m);
        }
        group.setUserMeetings(list);
    }

    /**
     * Converts dp to whole pixels by scaling with the screen density and adding 0.5 before
     * truncating, which rounds to the nearest pixel; at density 2.75, 34 dp gives 93.5, then 94.0,
     * then 94.
     */
    public int GetPixelFromDips(float dips) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Bound to the interval button through the view binding; opens the meeting-time screen.
     */
    @OnClick(R.id.interval_btn)
    public void onIntervalBtnClick() {
        MeetTimeActivity.startActivity(getActivity());
    }
}
