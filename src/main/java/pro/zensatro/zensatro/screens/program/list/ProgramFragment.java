/*
 * Shows the program of one tab as a list of speeches and, when a favourites filter is active,
 * merges the user's meetings into it by start time. onCreate sets the tab's date or section filter
 * from the fragment arguments. onActivityCreated installs a SpeechAdapter. Each onResume or update
 * first reloads favourites from the repository, then rebuilds the list from cached speeches passed
 * through compositeFilter. setFilter rebuilds compositeFilter around the same tab filter objects,
 * so the tab's filter survives a new outer filter. Favourite toggling goes through the static
 * changeFavorite, which rebuilds the list after the change and after an undo.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechDateFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechSectionFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProgramFragment extends BaseListFragment<SpeechAdapter> implements SpeechAdapter.Listener, Updating {

    private SpeechRepository speechRepository;

    /**
     * The tab filters are fields so that setFilter can put the very same instances into a new
     * compositeFilter. Only the date and section filters get a value in this class, in onCreate.
     */
    private SpeechDateFilter dateFilter = new SpeechDateFilter();
    private SpeechParentFilter parentFilter = new SpeechParentFilter();
    private SpeechSectionFilter sectionFilter = new SpeechSectionFilter();
    private CompositeFilter<Speech> compositeFilter = new CompositeFilter<>(dateFilter, parentFilter, sectionFilter);
    private MeetingsRepository meetingsRepository;
    private AttendeeRepository attendeeRepository;
    /**
     * The tab's day, read from the arguments when tabs are by date; loadProgramFromCache compares
     * meeting dates against it.
     */
    private Date date;
    /**
     * Lets the list scroll to the current speech only on the first load that is not forced.
     */
    private boolean firstStart = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speechRepository = RepositoryProvider.provideSpeechRepository();
        meetingsRepository = RepositoryProvider.provideMeetingsRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();
        ConfigurationManager configurationManager = ConfigurationManager.getInstance();
        // With schedule tabs disabled, the tab argument is applied only when no favourites filter
        // is set; with tabs enabled it is always applied. Either way, programTabsBySection decides
        // whether the arguments are read as a section id or as a date.
        if (configurationManager.scheduleTabsDisabled() ) {
            if (!isOnlyFavorite()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    if (ConfigurationManager.getInstance().programTabsBySection()) {
                        // The section id is read as a Serializable and unboxed to int, which
                        // throws if the argument is absent.
                        int sectionId = (Integer) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SECTION_ID);
                        sectionFilter.update(sectionId);
                    } else {
                        date = (Date) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
                        dateFilter.update(date);
                    }
                }
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (ConfigurationManager.getInstance().programTabsBySection()) {
                    int sectionId = (Integer) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SECTION_ID);
                    sectionFilter.update(sectionId);
                } else {
                    date = (Date) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
                    dateFilter.update(date);
                }
            }
        }
    }

    @Override
    public int getEmptyImage() {
        return isOnlyFavorite() ? R.drawable.placeholder_favorite : R.drawable.placeholder_program;
    }

    @Override
    public int getEmptyText() {
        // The plain empty message appears when no filter other than the favourite, date and parent
        // filters holds a value. Any other filter with a value gives the message about filters.
        if (compositeFilter.isEmptyExcept(SpeechFavoriteFilter.class, SpeechDateFilter.class, SpeechParentFilter.class)) {
            return isOnlyFavorite() ? R.string.program_empty_favorites : R.string.program_empty;
        } else {
            return R.string.program_empty_filters;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SpeechAdapter();
        // Stable ids let the RecyclerView match rows across update calls through getItemId.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The given filter goes first, ahead of the reused tab filters, in a new composite. The change
     * shows at the next load.
     */
    public void setFilter(Filter<Speech> filter) {
        compositeFilter = new CompositeFilter<>(filter, dateFilter, parentFilter, sectionFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites(false);
    }

    /**
     * Loads the favourites of the current event, forcing a fetch when forceReload is true, then
     * rebuilds the list from the cache. The rebuild also runs on error, before handleError, so the
     * cached program is still shown.
     */
    private void loadFavourites(boolean forceReload) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(speechRepository.loadFavourites(eventId, forceReload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notify -> hideLoading())
                .subscribe(ignore -> loadProgramFromCache(false), error -> {
                    loadProgramFromCache(false);
                    handleError(error);
                }));
    }

    /**
     * Builds the adapter items from the cached speeches that pass compositeFilter. A favourites
     * filter is looked for only one level deep: a non-empty FavoriteFilter inside a
     * CompositeFilter that sits directly in compositeFilter, as setFilter can supply. If one is
     * found, meetings are merged in; otherwise speeches appear in the order getCachedList returns
     * them.
     */
    private void loadProgramFromCache(boolean forceReload) {
        boolean hasFavoriteFilter = false;
        for (Filter<Speech> filter : compositeFilter.getFilters()) {
            if (filter instanceof CompositeFilter) {
                List<Filter<Speech>> customFilters = ((CompositeFilter<Speech>) filter).getFilters();
                for (Filter<Speech> customFilter : customFilters) {
                    if (customFilter instanceof FavoriteFilter) {
                        FavoriteFilter favoriteFilter = (FavoriteFilter) customFilter;
                        if (!favoriteFilter.isEmpty()) {
                            hasFavoriteFilter = true;
                        }
                    }
                }
            }
        }
        if (hasFavoriteFilter) {
            Observable<List<UserMeeting>> userMeetingObservable = getUserMeetings();
            Observable<List<Speech>> speechObservable = speechRepository.getCachedList(compositeFilter);
            // zip pairs one emission from each source, so the merge runs only once both the
            // speeches and the meetings have arrived.
            compositeSubscription.add(Observable.zip(speechObservable, userMeetingObservable, (speechList, meetList) -> {
                List<SpeechAdapterItem> finalList = new ArrayList<>();
                List<UserMeeting> filteredList = new ArrayList<>();
                // Only meetings whose status equals 1 are kept. On date tabs they must also fall
                // on the tab's day, compared as the formatted tab date against the date part of
                // the meeting time.
                if (ConfigurationManager.getInstance().programTabsBySection()) {
                    for (UserMeeting userMeeting : meetList) {
                        if (userMeeting.getMeeting().getMeetingStatus() == 1) {
                            filteredList.add(userMeeting);
                        }
                    }
                } else {
                    String tabDate = DateUtils.formatDate(date);
                    for (UserMeeting userMeeting : meetList) {
                        if (userMeeting.getMeeting().getMeetingStatus() == 1
                                && tabDate.equals(getMeetingDate(userMeeting.getMeeting()))) {
                            filteredList.add(userMeeting);
                        }
                    }
                }
                for (Speech speech : speechList) {
                    finalList.add(new SpeechAdapterItem(speech.getStartDate(), speech, null));
                }
                for (UserMeeting userMeeting : filteredList) {
                    // Meeting times are UTC text. A time that gives no date is skipped, so every
                    // merged item has a start time for the sort. The local form of the time is
                    // used as the sort key.
                    Date utcDate = DateUtils.getDefaultUtcDateTime(userMeeting.getMeeting().getMeetingTime());
                    if (utcDate  != null) {
                        Date localDate = DateUtils.utcToLocal(utcDate);
                        finalList.add(new SpeechAdapterItem(localDate, null, userMeeting));
                    }
                }
                // Orders speeches and meetings together by ascending start time. Collections.sort
                // is stable and speeches were added first, so at equal times a speech stays ahead
                // of a meeting.
                Collections.sort(finalList, (adapterItem1, adapterItem2) -> adapterItem1.getStartTime().compareTo(adapterItem2.getStartTime()));
                return finalList;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notify -> hideLoading())
                    .subscribe(speechList -> {
                        adapter.update(speechList);
                        updateEmptyVisibility();
                        // firstStart is cleared after the first load, so later reloads, such as
                        // the one on each onResume, leave the scroll position alone.
                        if (firstStart && !forceReload) {
                            scrollToCurrentItem();
                        }
                        firstStart = false;
                    }, this::handleError));
        } else {
            compositeSubscription.add(speechRepository.getCachedList(compositeFilter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notify -> hideLoading())
                    .subscribe(speechList -> {
                        List<SpeechAdapterItem> finalList = new ArrayList<>();
                        for (Speech speech : speechList) {
                            // These items carry no start time; nothing is sorted in this branch.
                            finalList.add(new SpeechAdapterItem(null, speech, null));
                        }
                        adapter.update(finalList);
                        updateEmptyVisibility();
                        if (firstStart && !forceReload) {
                            scrollToCurrentItem();
                        }
                        firstStart = false;
                    }, this::handleError));
        }
    }

    /**
     * Pairs each locally stored meeting with the cached attendee of the current event whose id
     * equals the meeting's user id. Meetings with no such attendee are dropped. If two attendees
     * share an id, the later one in the list wins in the map.
     */
    private Observable<List<UserMeeting>> getUserMeetings() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        Observable<List<Meeting>> meetSource = meetingsRepository.getLocalUserMeetings();
        Observable<List<Attendee>> attendeeSource = attendeeRepository.getCachedList(eventId, null, null);
        return Observable.zip(meetSource, attendeeSource, (meetings, attendees) -> {
            Map<Integer, Attendee> attendeeMap = new HashMap<>();
            for (Attendee attendee : attendees) {
                attendeeMap.put(attendee.getId(), attendee);
            }
            List<UserMeeting> meetingList = new ArrayList<>();
            for (Meeting meeting : meetings) {
                Attendee attendee = attendeeMap.get(meeting.getMeetingUserId());
                if (attendee != null) {
                    meetingList.add(new UserMeeting(meeting, attendee, null));
                }
            }
            return meetingList;
        });

    }

    private String getMeetingDate(Meeting meeting) {
        // Returns the text before the first space of the meeting time, or the whole text if it has
        // no space. For a time written as a date, a space and a clock time, this is the date part.
        return meeting.getMeetingTime().split(" ")[0];
    }

    private void scrollToCurrentItem() {
        // getFirstCurrentItem returns 0 both for a match in the first row and for no match.
        // Neither needs a scroll, since the list is then shown from the top.
        int position = adapter.getFirstCurrentItem();
        if (position > 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    private boolean isOnlyFavorite() {
        // True when the speech favourite filter in compositeFilter holds a value.
        return !compositeFilter.isEmpty(SpeechFavoriteFilter.class);
    }

    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onParallelCountClick(Speech speech) {
        ParallelSpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onFavoriteClick(Speech speech, int position) {
        // The undo callback is picked from the speech's state at the moment of the click. Both
        // choices force a favourites reload, while the change itself only rebuilds the list from
        // the cache.
        changeFavorite(getBaseActivity(), compositeSubscription, speech, () -> loadProgramFromCache(false),
                speech.isFavorite() ? this::setFavourite : this::setUnFavourite);
    }

    /**
     * Adds or removes the speech's favourite, then calls onChanged; the snackbar's action takes
     * the change back and calls onUndone. Shared with the parallel speeches screen.
     */
    public static void changeFavorite(BaseActivity activity, CompositeSubscription compositeSubscription, Speech speech,
                                      Action0 onChanged, Action0 onUndone) {
        SpeechRepository speechRepository = RepositoryProvider.provideSpeechRepository();
        AuthHelper.getInstance().call(activity, () -> {
            if (speech.isFavorite()) {
                compositeSubscription.add(speechRepository.removeFromFavourites(speech.getId(), speech.getEventId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notify -> activity.hideLoading())
                        .doOnNext(ignore -> onChanged.call())
                        .subscribe(
                                ignore -> activity.showSnackBar(
                                        speech.getFavoriteDeletedMessage(),
                                        Snackbar.LENGTH_SHORT, speech::getFavoriteCancelText,
                                        (View v) -> compositeSubscription.add(speechRepository.addToFavorites(speech.getId(), speech.getEventId())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(ignore2 -> onUndone.call(), activity::handleError)))
                        ));
            } else {
                compositeSubscription.add(speechRepository.addToFavorites(speech.getId(), speech.getEventId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notify -> activity.hideLoading())
                        .doOnNext(ignore -> onChanged.call())
                        .subscribe(
                                ignore -> activity.showSnackBar(
                                        speech.getFavoriteAddedMessage(),
                                        Snackbar.LENGTH_SHORT, speech::getFavoriteUndoText,
                                        (View v) -> compositeSubscription.add(speechRepository.removeFromFavourites(speech.getId(), speech.getEventId())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(ignore2 -> onUndone.call(), activity::handleError)))
                        ));
            }
        });
    }

    /**
     * Undo callbacks for changeFavorite; each forces a favourites fetch so the list reflects the
     * state after the undo.
     */
    final void setFavourite() {
        loadFavourites(true);
    }

    final void setUnFavourite() {
        loadFavourites(true);
    }

    @Override
    public void update() {
        loadFavourites(false);
    }
}
