/*
 * Shows the questions asked about one speech, lets the user post a question or an answer to one,
 * and like or unlike questions. Every load takes the same path: the repository fetches questions
 * from the network and, on success or failure, the list is then filled from the repository's
 * cache, which also scrolls once to a question passed in the intent and toggles the empty
 * placeholder. While the screen is resumed a repeating Runnable reloads silently every 10 seconds;
 * pull-to-refresh, sending and liking reload with the loading indicator shown. parentId holds the
 * question being answered, 0 while writing a new question.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeechQuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EmptyLayout, SpeechQuestionAdapter.ItemClickListener, Tracking {

    /**
     * Milliseconds between silent reloads while the screen is resumed.
     */
    private static final int DELAY_UPDATING = 10000; // every 10 sec

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @BindView(R.id.empty_layout) public View emptyLayout;
    @BindView(R.id.empty_image) public ImageView emptyImage;
    @BindView(R.id.empty_text) public TextView emptyText;

    @BindView(R.id.quest_for_answer_view) LinearLayout questForAnswerView;
    @BindView(R.id.quest_for_answer_field) EllipsizeTextView questForAnswerField;
    @BindView(R.id.send_input) EditText inputView;

    private Handler handler = new Handler();
    /**
     * Reloads without the loading indicator and then reposts itself, so the cycle repeats until
     * onPause removes all callbacks from handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadQuestions(false);
            handler.postDelayed(this, DELAY_UPDATING);
        }
    };

    private SpeechQuestionAdapter adapter;
    private SpeechRepository repository;
    private int speechId;
    /**
     * Question to scroll to after the first cache load; 0 means none, and scrollToQuestion resets
     * it to 0 so later reloads keep the user's scroll position.
     */
    private int questionId;
    /**
     * Id of the question being answered, sent as the parent of the next post; 0 while writing a
     * new question, the state closeQuestForAnswerView restores.
     */
    private int parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when the intent lacks them, as the two-argument startActivity
        // does for the question id.
        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        questionId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, 0);
        repository = RepositoryProvider.provideSpeechRepository();

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());

        adapter = new SpeechQuestionAdapter();
        adapter.setItemClickListener(this);
        adapter.setHasStableIds(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last item gets the divider's offset, and only while the list holds
                // fewer than 10 items; every other item gets an empty offset. With 4 items
                // position 3 gets it; with 12 items none does.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 && parent.getAdapter().getItemCount() < 10) {
                    super.getItemOffsets(outRect, view, parent, state);
                } else {
                    outRect.setEmpty();
                }
            }
        });

        updateEmpty();

        // With a target question the network load runs first and then reads the cache and scrolls;
        // without one the cache is shown at once. onResume starts the periodic reload in both
        // cases.
        if (questionId != 0) {
            loadQuestions();
        } else {
            loadFromCache();
        }
    }

    /*********************
     * Lifecycle
     *********************/

    @Override
    public void onResume() {
        super.onResume();
        // post rather than postDelayed, so the first silent reload runs right after resuming.
        handler.post(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending callback and message on handler, stopping the repeating reload
        // while the screen is not in front.
        handler.removeCallbacksAndMessages(null);
    }

    /*********************
     * Public
     *********************/

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once; loadQuestions shows the screen's own loading
        // indicator instead.
        swipeRefreshLayout.setRefreshing(false);
        loadQuestions();
    }

    /*********************
     * Helpers
     *********************/

    private void loadFromCache() {
        // Replaces the adapter contents with the cached questions for speechId on the main thread;
        // scrolling and the empty placeholder are updated after the new list is in place, since
        // both depend on it.
        compositeSubscription.add(repository.getCachedQuestions(speechId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    adapter.update(questions);
                    scrollToQuestion();
                    updateEmptyVisibility();
                }, error -> handleError(error)));
    }

    protected void updateEmpty() {
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());
    }

    private void updateEmptyVisibility() {
        // The placeholder shows exactly when the adapter has no items.
        emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void scrollToQuestion() {
        if (questionId != 0) {
            // getItemPosition maps the question id to its row in the list just loaded.
            recyclerView.scrollToPosition(adapter.getItemPosition(questionId));
            questionId = 0;
        }
    }

    /*********************
     * Loading
     *********************/

    private void loadQuestions() {
        loadQuestions(true);
    }

    /**
     * isLoadingVisible separates user-started loads, which show and hide the indicator and report
     * errors, from the silent periodic ones. Both end in loadFromCache on success and on failure,
     * so cached data is shown even when the network request fails.
     */
    private void loadQuestions(boolean isLoadingVisible) {
        compositeSubscription.add(repository.loadQuestions(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (isLoadingVisible) {
                        showLoading();
                    }
                })
                .doOnEach(notification -> {
                    if (isLoadingVisible) {
                        hideLoading();
                    }
                })
                .subscribe(v -> loadFromCache(), error -> {
                    if (isLoadingVisible) {
                        handleError(error);
                    }
                    loadFromCache();
                }));
    }

    /*********************
     * Send
     *********************/

    @OnClick(R.id.send_action)
    public void onSendQuestionClick() {
        // send is handed to AuthHelper's call together with this activity rather than run
        // directly.
        AuthHelper.getInstance().call(this, () -> send());
    }

    private void send() {
        String text = inputView.getText().toString();
        // Text that is empty or only whitespace sends nothing; otherwise the trimmed text is
        // posted with the current parentId.
        if (!StringUtils.isEmpty(text.trim())) {
            compositeSubscription.add(repository.postQuestion(speechId, text.trim(), parentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .subscribe(v -> {
                        inputView.setText("");
                        loadQuestions();
                    }, error -> {
                        hideLoading();
                        handleError(error);
                    }));

            // Runs right after the request is started, not when it finishes; parentId has already
            // been read into the request, so resetting it here does not change what is posted.
            closeQuestForAnswerView();
        }
    }

    /*********************
     * Interaction
     *********************/

    @Override
    public void onLikeClick(SpeechQuestion speechQuestion) {
        AuthHelper.getInstance().call(this, () -> {
            // The new state is the opposite of the current one; removeLike is 0 to like and 1 to
            // unlike.
            boolean isLiked = !speechQuestion.isLiked();

            // A question shown as liked gives isLiked false and sends 1; after success the list is
            // reloaded so the new like state comes from the repository.
            compositeSubscription.add(repository.likeQuestion(speechQuestion.getId(), isLiked ? 0 : 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnEach(notification -> hideLoading())
                    .subscribe(v -> loadQuestions(), error -> handleError(error)));
        });
    }

    @Override
    public void onAnswerBtnClick(SpeechQuestion question) {
        // Kept until send posts it or the cancel button clears it.
        parentId = question.getId();

        inputView.setHint(R.string.speech_questions_answer_hint);
        questForAnswerView.setVisibility(View.VISIBLE);
        questForAnswerField.setText(String.format("«%s»", question.getContent()));

        // A synthetic down and up event at the input's local point (0, 0) act as a tap on the
        // input, so it reacts as it would to a user's tap.
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

        // After 300 ms the list scrolls to the question being answered; this Handler is separate
        // from handler, so onPause does not cancel it.
        new Handler().postDelayed(() -> {
            recyclerView.scrollToPosition(adapter.getItemPosition(parentId));
        }, 300);
    }

    @OnClick(R.id.quest_for_answer_cancel)
    public void onCancelAnswerClick() {
        closeQuestForAnswerView();
    }

    /**
     * Shared by the cancel button and send, returning the input to new-question mode.
     */
    private void closeQuestForAnswerView() {
        inputView.setHint(R.string.speech_questions_your);
        questForAnswerView.setVisibility(View.GONE);
        parentId = 0;
    }

    /*********************
     * Screen
     *********************/

    public static void startActivity(Context context, int id) {
        // No question id is put in, so onCreate reads 0 and shows the cache without scrolling.
        Intent intent = new Intent(context, SpeechQuestionActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, id);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int id, int questionId) {
        startActivity(context, id, questionId, false);
    }

    public static void startActivity(Context context, int id, int questionId, boolean newTask) {
        Intent intent = new Intent(context, SpeechQuestionActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, id);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, questionId);

        if (newTask) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context starting the activity is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_speech_questions;
    }

    @Override
    public int getEmptyText() {
        return R.string.speech_questions_empty;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_speech_questions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech_questions;
    }
}
