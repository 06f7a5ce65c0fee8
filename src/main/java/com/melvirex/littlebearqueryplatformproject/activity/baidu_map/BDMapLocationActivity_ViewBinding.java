/*
 * ButterKnife binding for BDMapLocationActivity. The constructor finds each bound view in source
 * by id, checks its type, and writes it straight into the activity's package-visible field. unbind
 * drops the activity and sets every one of those fields back to null.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melvirex.littlebearqueryplatformproject.R;

public class BDMapLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which checks it to tell a first unbind from a repeated one.
   */
  private BDMapLocationActivity target;

  @UiThread
  public BDMapLocationActivity_ViewBinding(BDMapLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type. The layout must
    // therefore hold all ten ids.
    target.onceUpdate = Utils.findRequiredViewAsType(source, R.id.once_update, "field 'onceUpdate'", TextView.class);
    target.autoUpdate = Utils.findRequiredViewAsType(source, R.id.auto_update, "field 'autoUpdate'", TextView.class);
    target.stopAuto = Utils.findRequiredViewAsType(source, R.id.stop_auto, "field 'stopAuto'", TextView.class);
    target.clearLocation = Utils.findRequiredViewAsType(source, R.id.clear_location, "field 'clearLocation'", TextView.class);
    target.getLocation = Utils.findRequiredViewAsType(source, R.id.get_location, "field 'getLocation'", TextView.class);
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titlePopuImg = Utils.findRequiredViewAsType(source, R.id.title_popu_img, "field 'titlePopuImg'", ImageView.class);
    target.mResultListView = Utils.findRequiredViewAsType(source, R.id.location_listview, "field 'mResultListView'", ListView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mMapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mMapList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDMapLocationActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to the views of the layout.
    target.onceUpdate = null;
    target.autoUpdate = null;
    target.stopAuto = null;
    target.clearLocation = null;
    target.getLocation = null;
    target.titleBackImgLayout = null;
    target.titlePopuImg = null;
    target.mResultListView = null;
    target.mMapView = null;
    target.mMapList = null;
  }
}
