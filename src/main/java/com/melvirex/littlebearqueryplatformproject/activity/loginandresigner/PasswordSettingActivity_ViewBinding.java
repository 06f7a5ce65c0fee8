/*
 * Assigns PasswordSettingActivity's four view fields from their ids under the given source view,
 * and sets them back to null on unbind. The activity reference is cleared first, so a repeated
 * unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  private PasswordSettingActivity boundActivity;

  @UiThread
  public PasswordSettingActivity_ViewBinding(PasswordSettingActivity target, View source) {
    // Each lookup throws if its id is missing or the view has a different class, so construction
    // fails rather than leaving a field null.
    boundActivity = target;
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.updataPwdRl = Utils.findRequiredViewAsType(source, R.id.updata_pwd_rl, "field 'updataPwdRl'", RelativeLayout.class);
    target.payPwdSettingRl = Utils.findRequiredViewAsType(source, R.id.pay_pwd_setting_rl, "field 'payPwdSettingRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSettingActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.updataPwdRl = null;
    target.payPwdSettingRl = null;
  }
}
