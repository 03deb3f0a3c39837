/*
 * Binds the activity's recycler view on top of the base activity's bindings and clears it again on
 * unbind; unbind works once, and a second call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ParallelSpeechActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParallelSpeechActivity target;

  public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target) {
    // Without an explicit root view, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParallelSpeechActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The base class clears its own bindings after this class's field is cleared.
    super.unbind();
  }
}
