/*
 * Connects ForgetPasswdActivity's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each id under source, checks its type and writes it
 * straight into the activity's package-private fields. unbind nulls the same fields and the stored
 * target. The fields handled here must match the activity's @BindView fields one for one.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ForgetPasswdActivity_ViewBinding implements Unbinder {
  private ForgetPasswdActivity target;

  @UiThread
  public ForgetPasswdActivity_ViewBinding(ForgetPasswdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, naming the field from the quoted description.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.forgetPwdPhonenumberEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phonenumber_edt, "field 'forgetPwdPhonenumberEdt'", EditText.class);
    target.forgetPwdAuthcodeEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_authcode_edt, "field 'forgetPwdAuthcodeEdt'", EditText.class);
    target.forgetPwdGetAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_get_authcode_btn, "field 'forgetPwdGetAuthcodeBtn'", Button.class);
    target.forgetPwdNextBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_next_btn, "field 'forgetPwdNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswdActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target
    // before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.forgetPwdPhonenumberEdt = null;
    target.forgetPwdAuthcodeEdt = null;
    target.forgetPwdGetAuthcodeBtn = null;
    target.forgetPwdNextBtn = null;
  }
}
