/*
 * Connects MeetIntervalFragment to its layout. The constructor finds the three required number
 * pickers by id and stores them in the fragment's date, start and end picker fields, and unbind
 * sets those fields back to null. unbind works only once, because it clears target, so a second
 * call throws IllegalStateException.
 */
package pro.zensatro.zensatro.screens.meet.time;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class MeetIntervalFragment_ViewBinding implements Unbinder {
  private MeetIntervalFragment target;

  public MeetIntervalFragment_ViewBinding(MeetIntervalFragment target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", NumberPicker.class);
    target.startTimePicker = Utils.findRequiredViewAsType(source, R.id.start_interval_picker, "field 'startTimePicker'", NumberPicker.class);
    target.endTimePicker = Utils.findRequiredViewAsType(source, R.id.end_interval_picker, "field 'endTimePicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    MeetIntervalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.startTimePicker = null;
    target.endTimePicker = null;
  }
}
