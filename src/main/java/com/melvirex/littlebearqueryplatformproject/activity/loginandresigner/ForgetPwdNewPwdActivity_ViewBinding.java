/*
 * Binds and releases ForgetPwdNewPwdActivity's views the same way ForgetPasswdActivity_ViewBinding
 * does for the first screen. The constructor fetches each required view by id from source,
 * type-checks it and assigns it to the activity's package-private field. unbind clears those
 * fields. The fields handled here must stay in step with the activity's @BindView declarations.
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

public class ForgetPwdNewPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdNewPwdActivity target;

  @UiThread
  public ForgetPwdNewPwdActivity_ViewBinding(ForgetPwdNewPwdActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.forgetPwdNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_new_pwd_edt, "field 'forgetPwdNewPwdEdt'", EditText.class);
    target.forgetPwdSubmitBtn = Utils.findRequiredViewAsType(source, R.id.forget_pwd_submit_btn, "field 'forgetPwdSubmitBtn'", Button.class);
    // Each lookup is independent of the others, so their order does not matter; a missing id or a
    // wrong view class throws, naming the quoted field.
    target.forgetPwdCopyNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_copy_new_pwd_edt, "field 'forgetPwdCopyNewPwdEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdNewPwdActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.forgetPwdNewPwdEdt = null;
    target.forgetPwdSubmitBtn = null;
    target.forgetPwdCopyNewPwdEdt = null;
  }
}
