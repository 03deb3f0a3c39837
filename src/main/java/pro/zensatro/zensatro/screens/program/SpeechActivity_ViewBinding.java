/*
 * Binds SpeechActivity's text views after the base binding and connects four views to its click
 * methods; unbind undoes both. Three of the clickable views are also stored in activity fields,
 * while the questions view only gets a listener.
 */
package pro.zensatro.zensatro.screens.program;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeechActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpeechActivity target;

  /**
   * The four view fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view7f0901a0;

  private View view7f0901a1;

  private View view7f0901a2;

  private View view7f0901a3;

  public SpeechActivity_ViewBinding(SpeechActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SpeechActivity_ViewBinding(final SpeechActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.speakersView = Utils.findRequiredViewAsType(source, R.id.speech_speakers, "field 'speakersView'", TextView.class);
    target.moderatorsView = Utils.findRequiredViewAsType(source, R.id.speech_moderators, "field 'moderatorsView'", TextView.class);
    // A view that is both a field and a click target is looked up once. It is then cast with
    // castView, which throws an exception if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.speech_favorite, "field 'favoriteView' and method 'onFavoriteClick'");
    target.favoriteView = Utils.castView(view, R.id.speech_favorite, "field 'favoriteView'", TextView.class);
    view7f0901a0 = view;
    // DebouncingOnClickListener ignores a repeated click in quick succession, so a double tap
    // toggles the favourite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speech_reminder, "field 'reminderView' and method 'onReminderClick'");
    target.reminderView = Utils.castView(view, R.id.speech_reminder, "field 'reminderView'", TextView.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speech_parallel, "field 'parallelView' and method 'onParallelClick'");
    target.parallelView = Utils.castView(view, R.id.speech_parallel, "field 'parallelView'", TextView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParallelClick();
      }
    });
    // The questions view has no field in the activity, so it is looked up without a type.
    view = Utils.findRequiredView(source, R.id.speech_questions, "method 'onQuestionsClick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeechActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.timeView = null;
    target.hallView = null;
    target.sectionView = null;
    target.speakersView = null;
    target.moderatorsView = null;
    target.favoriteView = null;
    target.reminderView = null;
    target.parallelView = null;

    // Listeners come off each clickable view so none can call back into the activity after unbind.
    // The base binding is released last.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;

    super.unbind();
  }
}
