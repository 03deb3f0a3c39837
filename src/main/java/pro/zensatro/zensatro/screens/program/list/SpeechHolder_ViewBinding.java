/*
 * Looks up each view of a speech row by its id and stores it in the matching SpeechHolder field,
 * then clears those fields again on unbind. The constructor must run before bind reads any field.
 * Utils.findRequiredView and findRequiredViewAsType fail at once when a view is missing or, for
 * the typed form, of another class, naming the field in the message. unbind works only once: the
 * first call drops the target reference and nulls every field, so a second call throws.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SpeechHolder target;

  public SpeechHolder_ViewBinding(SpeechHolder target, View source) {
    // The target is stored before the lookups so unbind can reach the same holder later.
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.groupIcon = Utils.findRequiredView(source, R.id.speech_title_group, "field 'groupIcon'");
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.mainLayoutView = Utils.findRequiredViewAsType(source, R.id.speech_main_layout, "field 'mainLayoutView'", LinearLayout.class);
    target.parallelCountView = Utils.findRequiredViewAsType(source, R.id.speech_parallel_count, "field 'parallelCountView'", TextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.speech_favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.speech_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  public void unbind() {
    SpeechHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if clearing were interrupted a later unbind would still
    // report the bindings as gone.
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.groupIcon = null;
    target.moderatorsLineView = null;
    target.speakersLineView = null;
    target.moderatorsLayout = null;
    target.speakersLayout = null;
    target.hallLayout = null;
    target.hallView = null;
    target.sectionView = null;
    target.mainLayoutView = null;
    target.parallelCountView = null;
    target.favoriteIcon = null;
    target.bottomDivider = null;
  }
}
