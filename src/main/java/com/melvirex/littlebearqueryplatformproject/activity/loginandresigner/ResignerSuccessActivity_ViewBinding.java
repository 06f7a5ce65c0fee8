/*
 * Wires the registration success screen's six views by resource id onto the activity's fields and
 * clears them again on unbind. The constructor needs the inflated root, and unbind may run only
 * once per instance.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ResignerSuccessActivity_ViewBinding implements Unbinder {
  private ResignerSuccessActivity target;

  @UiThread
  public ResignerSuccessActivity_ViewBinding(ResignerSuccessActivity target, View source) {
    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.personalCenterSettingBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_setting_btn, "field 'personalCenterSettingBtn'", TextView.class);
    target.joinAppBtn = Utils.findRequiredViewAsType(source, R.id.join_app_btn, "field 'joinAppBtn'", TextView.class);
    target.progressWheelLl = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the stored target first makes any later unbind call fail the null check and throw,
    // so the fields are cleared only once.
    ResignerSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing in it may touch them past unbind.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.userIdTv = null;
    target.personalCenterSettingBtn = null;
    target.joinAppBtn = null;
    target.progressWheelLl = null;
  }
}
