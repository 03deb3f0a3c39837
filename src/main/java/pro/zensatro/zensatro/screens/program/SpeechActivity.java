/*
 * Shows one speech, read from the repository cache by the id in the launching Intent. The user can
 * toggle it as a favourite, set or cancel a reminder, and open its questions or parallel speeches.
 * Favourites are loaded first and the cached speech is read either way. showSpeech fills every
 * line, updateReminder reads the reminder record, and both run again after changes.
 */
package pro.zensatro.zensatro.screens.program;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ReminderCancelledEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One speech from the cache, with its favourite mark, a reminder before it starts and the links
 * to its questions and parallel speeches.
 */
public class SpeechActivity extends BaseActivity {

    /**
     * Minutes for each entry of R.array.speech_reminder_items, matched by position: choosing the
     * third entry (which = 2) sets a 15-minute reminder. The two lists must keep the same length
     * and order.
     */
    private static final int[] REMINDER_MINUTES = {5, 10, 15, 30, 60};

    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_hall) TextView hallView;
    @BindView(R.id.speech_section) TextView sectionView;
    @BindView(R.id.speech_speakers) TextView speakersView;
    @BindView(R.id.speech_moderators) TextView moderatorsView;
    @BindView(R.id.speech_favorite) TextView favoriteView;
    @BindView(R.id.speech_reminder) TextView reminderView;
    @BindView(R.id.speech_parallel) TextView parallelView;

    private SpeechRepository repository;
    private ReminderHelper reminderHelper;
    private int speechId;
    private Speech speech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0.
        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        repository = RepositoryProvider.provideSpeechRepository();
        reminderHelper = new ReminderHelper(this);
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The favourite mark needs the user's favourites; the speech shows from the cache either way.
        compositeSubscription.add(repository.loadFavourites(eventId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignore -> loadSpeech(), error -> {
                    // The speech still loads when favourites fail; the error is reported after
                    // loadSpeech starts.
                    loadSpeech();
                    handleError(error);
                }));
    }

    private void loadSpeech() {
        compositeSubscription.add(repository.getCachedObject(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSpeech, this::handleError));
    }

    private void showSpeech(Speech speech) {
        if (speech == null) {
            finish();
            return;
        }
        // A non-null speech is what lets the favourite and reminder clicks and the cancel event
        // handler act.
        this.speech = speech;
        titleView.setText(speech.getName());
        // The line is the formatted date, a comma and a space, then the text from
        // DateUtils.formatSpeechTime.
        timeView.setText(DateUtils.formatFullDate(speech.getStartDate()) + ", " + DateUtils.formatSpeechTime(speech));
        setLine(hallView, speech.getHallName());
        setLine(sectionView, speech.getSectionName());
        setLine(speakersView, getNames(R.string.speech_speakers_line, speech.getSpeakers()));
        setLine(moderatorsView, getNames(R.string.speech_moderators_line, speech.getModerators()));
        favoriteView.setText(speech.isFavorite() ? R.string.speech_favorite_on : R.string.speech_favorite_off);
        favoriteView.setSelected(speech.isFavorite());
        int parallelCount = speech.getParallelSpeechesCount();
        // The parallel link is hidden at zero, but its text is set regardless.
        parallelView.setVisibility(parallelCount == 0 ? View.GONE : View.VISIBLE);
        parallelView.setText(getString(R.string.speech_parallel_count_template, parallelCount));
        updateReminder();
    }

    private void setLine(TextView view, String text) {
        // Each optional line hides itself when StringUtils.isEmpty reports its text empty.
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private String getNames(int template, List<Speaker> speakers) {
        // Joins the names with commas, so speakers A and B give "A, B", which then fills the
        // template. An empty list gives null instead of a filled template.
        StringBuilder sb = new StringBuilder();
        for (Speaker speaker : speakers) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(speaker.getName());
        }
        return sb.length() == 0 ? null : getString(template, sb);
    }

    private void updateReminder() {
        // The record is read on the calling thread straight from the repository; null means this
        // speech has no reminder.
        Reminder reminder = repository.getReminder(speechId);
        reminderView.setSelected(reminder != null);
        reminderView.setText(reminder != null
                ? getString(R.string.speech_reminder_on, reminder.getMinutes())
                : getString(R.string.speech_reminder_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReminderCancelled(ReminderCancelledEvent event) {
        // Events for other speeches, or events that arrive before the speech has loaded, are
        // ignored.
        if (event.getId() == speechId && speech != null) {
            updateReminder();
        }
    }

    @OnClick(R.id.speech_favorite)
    public void onFavoriteClick() {
        if (speech == null) {
            return;
        }
        AuthHelper.getInstance().call(this, () -> {
            // The state is captured before the request, so the toast describes the change made
            // rather than the state after the reload.
            boolean favorite = speech.isFavorite();
            Observable<Boolean> request = favorite
                    ? repository.removeFromFavourites(speechId, speech.getEventId())
                    : repository.addToFavorites(speechId, speech.getEventId());
            compositeSubscription.add(request
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnEach(notification -> hideLoading())
                    .subscribe(ignore -> {
                        showToast(favorite ? speech.getFavoriteDeletedMessage() : speech.getFavoriteAddedMessage());
                        // Reloading from the cache refreshes the favourite mark and label.
                        loadSpeech();
                    }, this::handleError));
        });
    }

    @OnClick(R.id.speech_reminder)
    public void onReminderClick() {
        if (speech == null) {
            return;
        }
        // With a reminder already set, this branch only cancels the notification. It changes
        // neither the stored record nor the view. The view is refreshed only when a matching
        // ReminderCancelledEvent reaches onReminderCancelled.
        if (repository.hasReminder(speechId)) {
            reminderHelper.cancelNotification(speech);
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.speech_reminder_select)
                .items(R.array.speech_reminder_items)
                .itemsCallback((dialog, view, which, text) -> {
                    // The notification is scheduled before the record is saved. updateReminder
                    // then reads that record to show the chosen minutes.
                    reminderHelper.setNotification(speech, REMINDER_MINUTES[which]);
                    repository.addReminder(speechId, REMINDER_MINUTES[which]);
                    updateReminder();
                })
                .show();
    }

    @OnClick(R.id.speech_questions)
    public void onQuestionsClick() {
        SpeechQuestionActivity.startActivity(this, speechId);
    }

    @OnClick(R.id.speech_parallel)
    public void onParallelClick() {
        ParallelSpeechActivity.startActivity(this, speechId);
    }

    public static void startActivity(Context context, int speechId) {
        // The id travels as an Intent extra that onCreate reads back.
        Intent intent = new Intent(context, SpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech;
    }
}
