/*
 * Shows the speeches the repository lists as parallel to one speech, whose id arrives in the
 * launch intent. onCreate reads the id and wires the adapter to the list. onResume reloads from
 * the repository on an IO thread and fills the adapter on the main thread, so the list is rebuilt
 * each time the screen returns to the front. A favourite toggle reloads the list on both success
 * and failure.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.list.ProgramFragment;
import pro.zensatro.zensatro.screens.program.list.SpeechAdapter;
import pro.zensatro.zensatro.screens.program.list.SpeechAdapterItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The speeches that run at the same time as the given one; a tap opens the speech, the star adds or
 * removes its favourite as in the programme.
 */
public class ParallelSpeechActivity extends BaseActivity implements SpeechAdapter.Listener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private SpeechAdapter adapter;
    private int speechId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that 0 is passed on to the repository as the speech id.
        speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
        adapter = new SpeechAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list on every return to the screen,
        // for example after the favourite was changed on an opened speech's screen.
        loadSpeeches();
    }

    private void loadSpeeches() {
        // The subscription goes into the activity's compositeSubscription, alongside the favourite
        // requests that changeFavorite adds to the same set.
        compositeSubscription.add(RepositoryProvider.provideSpeechRepository().getParallelSpeeches(speechId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A null result closes the screen instead of leaving an empty list open.
                    if (data == null) {
                        finish();
                        return;
                    }
                    // The subtitle names the speech that the list runs parallel to, not any of the
                    // listed speeches.
                    getSupportActionBar().setSubtitle(data.getSpeech().getName());
                    List<SpeechAdapterItem> items = new ArrayList<>();
                    for (Speech speech : data.getParallelSpeeches()) {
                        // Each item carries only the speech; its other two slots stay null.
                        items.add(new SpeechAdapterItem(null, speech, null));
                    }
                    adapter.update(items);
                }, this::handleError));
    }

    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(this, speech.getId());
    }

    /**
     * Left empty, so tapping a parallel count does nothing on this screen.
     */
    @Override
    public void onParallelCountClick(Speech speech) {
    }

    @Override
    public void onFavoriteClick(Speech speech, int position) {
        // Both callbacks reload the list, so after success or failure the stars show what the
        // repository now holds.
        ProgramFragment.changeFavorite(this, compositeSubscription, speech, this::loadSpeeches, this::loadSpeeches);
    }

    /**
     * Puts the id under the same extra key that onCreate reads it from.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, ParallelSpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parallel_speech;
    }
}
