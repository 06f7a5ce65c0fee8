/*
 * Fills the four header fields of AppDescActivity by finding each id under the root view and
 * checking its widget class, and unbind clears them again. A missing or mistyped view makes the
 * constructor fail, with the quoted field name in the message.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AppDescActivity_ViewBinding implements Unbinder {
  private AppDescActivity target;

  @UiThread
  public AppDescActivity_ViewBinding(AppDescActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDescActivity target = this.target;
    // Clearing twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding on to its header views once
    // unbound.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
  }
}
