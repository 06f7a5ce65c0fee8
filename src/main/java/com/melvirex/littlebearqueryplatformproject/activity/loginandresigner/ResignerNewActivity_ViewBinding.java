/*
 * Connects the registration screen's fields to their views. The constructor looks up each of
 * fourteen views in the given root by resource id, checks its type and stores it on the target
 * activity, and unbind later clears those same fields. The constructor must run on the UI thread
 * after the layout is inflated. Unbind may be called only once per instance, since the target
 * reference it checks is dropped on the first call.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ResignerNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ResignerNewActivity target;

  @UiThread
  public ResignerNewActivity_ViewBinding(ResignerNewActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws if the id is absent from
    // source or the view is not of the given class. The quoted field name only feeds that error
    // message, so a layout missing any one of these ids fails the whole bind.
    target.imgResignerHead = Utils.findRequiredViewAsType(source, R.id.img_resigner_head, "field 'imgResignerHead'", SimpleDraweeView.class);
    target.resignerTrueNameEt = Utils.findRequiredViewAsType(source, R.id.resigner_true_name_et, "field 'resignerTrueNameEt'", EditText.class);
    target.resignerSelectSexTv = Utils.findRequiredViewAsType(source, R.id.resigner_select_sex_tv, "field 'resignerSelectSexTv'", TextView.class);
    target.resignerSelectAreaTv = Utils.findRequiredViewAsType(source, R.id.resigner_select_area_tv, "field 'resignerSelectAreaTv'", TextView.class);
    target.resignerPhoneEt = Utils.findRequiredViewAsType(source, R.id.resigner_phone_et, "field 'resignerPhoneEt'", EditText.class);
    target.resignerAuthcodeEt = Utils.findRequiredViewAsType(source, R.id.resigner_authcode_et, "field 'resignerAuthcodeEt'", EditText.class);
    target.getAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.get_authcode_btn, "field 'getAuthcodeBtn'", Button.class);
    target.resignerInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.resigner_code_invite_et, "field 'resignerInviteCodeEt'", EditText.class);
    target.tvResignerCodeInvite = Utils.findRequiredViewAsType(source, R.id.tv_resigner_code_invite, "field 'tvResignerCodeInvite'", TextView.class);
    target.resignerPwdEt = Utils.findRequiredViewAsType(source, R.id.resigner_pwd_et, "field 'resignerPwdEt'", EditText.class);
    target.resignerPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.resigner_pwd_again_et, "field 'resignerPwdAgainEt'", EditText.class);
    target.resignerBtn = Utils.findRequiredViewAsType(source, R.id.resigner_btn, "field 'resignerBtn'", Button.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.progressWheelLl = Utils.findRequiredViewAsType(source, R.id.progress_wheel_ll, "field 'progressWheelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing views makes a second unbind hit the
    // null check and throw, instead of running again.
    ResignerNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree; any code
    // touching these fields after unbind will see null.
    target.imgResignerHead = null;
    target.resignerTrueNameEt = null;
    target.resignerSelectSexTv = null;
    target.resignerSelectAreaTv = null;
    target.resignerPhoneEt = null;
    target.resignerAuthcodeEt = null;
    target.getAuthcodeBtn = null;
    target.resignerInviteCodeEt = null;
    target.tvResignerCodeInvite = null;
    target.resignerPwdEt = null;
    target.resignerPwdAgainEt = null;
    target.resignerBtn = null;
    target.backTv = null;
    target.progressWheelLl = null;
  }
}
