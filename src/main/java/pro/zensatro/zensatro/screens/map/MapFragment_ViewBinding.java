/*
 * Looks up the map screen's views in the inflated layout and stores them in MapFragment's fields,
 * after the base binding has bound its own views. unbind later clears them. Each lookup throws an
 * exception naming the field if the layout lacks that id or holds another view type there.
 */
package pro.zensatro.zensatro.screens.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment_ViewBinding;

public class MapFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.map_info_layout, "field 'infoLayout'", ViewGroup.class);
    target.infoPlaceTextView = Utils.findRequiredViewAsType(source, R.id.map_info_place, "field 'infoPlaceTextView'", TextView.class);
    target.infoTitleTextView = Utils.findRequiredViewAsType(source, R.id.map_info_title, "field 'infoTitleTextView'", TextView.class);
    target.infoGroupTextView = Utils.findRequiredViewAsType(source, R.id.map_info_group, "field 'infoGroupTextView'", TextView.class);
    target.marker = Utils.findRequiredViewAsType(source, R.id.map_marker, "field 'marker'", ImageView.class);
    // infoButton is stored as a plain View, so no type check is made for it.
    target.infoButton = Utils.findRequiredView(source, R.id.map_info_button, "field 'infoButton'");
    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Nulling target below marks this binding as cleared, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLayout = null;
    target.infoPlaceTextView = null;
    target.infoTitleTextView = null;
    target.infoGroupTextView = null;
    target.marker = null;
    target.infoButton = null;
    target.mapImageView = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
