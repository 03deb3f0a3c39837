/*
 * Opens one consultation question by id. The id comes from the intent extra, the question is read
 * from the repository cache off the main thread, and a ConsultationHolder built on the activity's
 * container binds its question and answer. startActivity is the entry point that packs the id into
 * the intent.
 */
package pro.zensatro.zensatro.screens.consultation.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.consultation.list.ConsultationHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one consultation question and its answer from the cache.
 */
public class ConsultationQuestionActivity extends BaseActivity {

    @BindView(R.id.consultation_container) ViewGroup container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields id 0.
        int questionId = getIntent().getIntExtra(Extras.ExtrasConsultation.EXTRA_QUESTION_ID, 0);
        // The holder is built on the container instead of a row, so the activity layout must
        // include the consultation_question and consultation_answer views. The holder is not kept
        // after binding.
        compositeSubscription.add(RepositoryProvider.provideConsultationRepository().getCachedObject(questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(question -> new ConsultationHolder(container).bind(question), this::handleError));
    }

    public static void startActivity(Context context, int questionId) {
        startActivity(context, questionId, false);
    }

    /**
     * isNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
     * from a context that is not an activity.
     */
    public static void startActivity(Context context, int questionId, boolean isNewTask) {
        Intent intent = new Intent(context, ConsultationQuestionActivity.class);
        intent.putExtra(Extras.ExtrasConsultation.EXTRA_QUESTION_ID, questionId);
        if (isNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
