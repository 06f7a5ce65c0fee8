/*
 * Connects each annotated view field of EditPassWordActivity to its view in the given source view,
 * and clears those fields again. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which fails with an exception naming the field if the view is
 * missing or has another type. unbind sets the same eleven fields back to null and works only
 * once: it clears the stored target, so a second call throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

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

public class EditPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null value is how a repeated unbind is
   * detected.
   */
  private EditPassWordActivity target;

  @UiThread
  public EditPassWordActivity_ViewBinding(EditPassWordActivity target, View source) {
    // The target is stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.editPwdOldPwdEdt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_old_pwd_edt, "field 'editPwdOldPwdEdt'", EditText.class);
    target.editPwdNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_new_pwd_edt, "field 'editPwdNewPwdEdt'", EditText.class);
    target.editPwdConfirmNewPwdEdt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm_new_pwd_edt, "field 'editPwdConfirmNewPwdEdt'", EditText.class);
    target.editPwdPhonenumberEdt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_phonenumber_edt, "field 'editPwdPhonenumberEdt'", EditText.class);
    target.editPwdAuthcodeEdt = Utils.findRequiredViewAsType(source, R.id.edit_pwd_authcode_edt, "field 'editPwdAuthcodeEdt'", EditText.class);
    target.editPwdGetAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.edit_pwd_get_authcode_btn, "field 'editPwdGetAuthcodeBtn'", Button.class);
    target.editPwdSubmitBtn = Utils.findRequiredViewAsType(source, R.id.edit_pwd_submit_btn, "field 'editPwdSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPassWordActivity target = this.target;
    // Throws when the bindings were already cleared, so a double unbind is caught instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the activity even though
    // it works through the local copy.
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.editPwdOldPwdEdt = null;
    target.editPwdNewPwdEdt = null;
    target.editPwdConfirmNewPwdEdt = null;
    target.editPwdPhonenumberEdt = null;
    target.editPwdAuthcodeEdt = null;
    target.editPwdGetAuthcodeBtn = null;
    target.editPwdSubmitBtn = null;
  }
}
