/*
 * Connects GoodAtTypeActivity's five annotated view fields to their views in the given source
 * view, and clears them again. Each lookup throws if the id is missing or the view has another
 * type. unbind nulls the same five fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class GoodAtTypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private GoodAtTypeActivity target;

  @UiThread
  public GoodAtTypeActivity_ViewBinding(GoodAtTypeActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.allTypeList = Utils.findRequiredViewAsType(source, R.id.all_type_list, "field 'allTypeList'", ListView.class);
    target.typeConfirmBtn = Utils.findRequiredViewAsType(source, R.id.type_confirm_btn, "field 'typeConfirmBtn'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodAtTypeActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.allTypeList = null;
    target.typeConfirmBtn = null;
  }
}
