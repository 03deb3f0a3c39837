/*
 * Binds the four views of MeetDateTimeFragment from its layout and routes clicks on the create
 * button to onCreateMeetDate. unbind() clears every bound field and detaches the click listener,
 * and may only run once.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class MeetDateTimeFragment_ViewBinding implements Unbinder {
  private MeetDateTimeFragment target;

  private View createMeetClickView;

  public MeetDateTimeFragment_ViewBinding(final MeetDateTimeFragment target, View source) {
    this.target = target;

    // The required lookups throw if the view is missing or has the wrong type, naming the field in
    // the message.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", NumberPicker.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_list, "field 'timeRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create_meet, "field 'createMeetButton' and method 'onCreateMeetDate'");
    target.createMeetButton = Utils.castView(view, R.id.create_meet, "field 'createMeetButton'", Button.class);
    createMeetClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not report the
    // date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateMeetDate();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetDateTimeFragment target = this.target;
    // A second unbind fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.timeRecyclerView = null;
    target.createMeetButton = null;
    target.emptyView = null;

    // Detaches the listener so the view no longer calls back into the fragment.
    createMeetClickView.setOnClickListener(null);
    createMeetClickView = null;
  }
}
