/*
 * Connects AboutActivity to its layout. The constructor finds each id under the given root view,
 * checks the view against the expected widget class and stores it in the matching field of the
 * target. unbind later drops those references. The quoted field names only serve to describe a
 * missing or mistyped view in the error.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvAboutAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_app_version, "field 'tvAboutAppVersion'", TextView.class);
    target.rlAboutAppDesc = Utils.findRequiredViewAsType(source, R.id.rl_about_app_desc, "field 'rlAboutAppDesc'", RelativeLayout.class);
    target.rlAboutAppUpdate = Utils.findRequiredViewAsType(source, R.id.rl_about_app_update, "field 'rlAboutAppUpdate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to its views after
    // unbinding.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.tvAboutAppVersion = null;
    target.rlAboutAppDesc = null;
    target.rlAboutAppUpdate = null;
  }
}
