/*
 * Fills the four view fields of PointMapActivity from a root view by id and expected type, and
 * clears them again on unbind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class PointMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private PointMapActivity target;

  @UiThread
  public PointMapActivity_ViewBinding(PointMapActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type, naming the quoted field in the
    // error.
    target.pointBack = Utils.findRequiredViewAsType(source, R.id.point_back, "field 'pointBack'", ImageButton.class);
    target.palceNameTv = Utils.findRequiredViewAsType(source, R.id.palce_name_tv, "field 'palceNameTv'", TextView.class);
    target.placeAddressTv = Utils.findRequiredViewAsType(source, R.id.place_address_tv, "field 'placeAddressTv'", TextView.class);
    target.ibMLLocate = Utils.findRequiredViewAsType(source, R.id.ibMLLocate, "field 'ibMLLocate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMapActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.pointBack = null;
    target.palceNameTv = null;
    target.placeAddressTv = null;
    target.ibMLLocate = null;
  }
}
