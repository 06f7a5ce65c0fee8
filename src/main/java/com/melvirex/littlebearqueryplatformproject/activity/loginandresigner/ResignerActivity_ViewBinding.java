/*
 * Connects the fifteen bound views of ResignerActivity to its @BindView fields. The constructor
 * looks each view up in the given root by its resource id and casts it to the field's type, and
 * unbind later clears every one of them. ButterKnife creates this object when the activity calls
 * ButterKnife.bind(this) in onCreate.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ResignerActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already released.
   */
  private ResignerActivity target;

  @UiThread
  public ResignerActivity_ViewBinding(ResignerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type, so the layout and these fields must change together.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.personalUserRb = Utils.findRequiredViewAsType(source, R.id.personal_user_rb, "field 'personalUserRb'", RadioButton.class);
    target.designerUserRb = Utils.findRequiredViewAsType(source, R.id.designer_user_rb, "field 'designerUserRb'", RadioButton.class);
    target.workerRb = Utils.findRequiredViewAsType(source, R.id.worker_rb, "field 'workerRb'", RadioButton.class);
    target.selectRoleGroup = Utils.findRequiredViewAsType(source, R.id.select_role_group, "field 'selectRoleGroup'", RadioGroup.class);
    target.resignerPhoneEt = Utils.findRequiredViewAsType(source, R.id.resigner_phone_et, "field 'resignerPhoneEt'", EditText.class);
    target.resignerAuthcodeEt = Utils.findRequiredViewAsType(source, R.id.resigner_authcode_et, "field 'resignerAuthcodeEt'", EditText.class);
    target.getAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.get_authcode_btn, "field 'getAuthcodeBtn'", Button.class);
    target.resignerPwdEt = Utils.findRequiredViewAsType(source, R.id.resigner_pwd_et, "field 'resignerPwdEt'", EditText.class);
    target.resignerUsernameEt = Utils.findRequiredViewAsType(source, R.id.resigner_username_et, "field 'resignerUsernameEt'", EditText.class);
    target.resignerSelectSkillBtn = Utils.findRequiredViewAsType(source, R.id.resigner_select_skill_btn, "field 'resignerSelectSkillBtn'", Button.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCb'", CheckBox.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.agreement_layout, "field 'agreementLayout'", LinearLayout.class);
    target.resignerBtn = Utils.findRequiredViewAsType(source, R.id.resigner_btn, "field 'resignerBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResignerActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.personalUserRb = null;
    target.designerUserRb = null;
    target.workerRb = null;
    target.selectRoleGroup = null;
    target.resignerPhoneEt = null;
    target.resignerAuthcodeEt = null;
    target.getAuthcodeBtn = null;
    target.resignerPwdEt = null;
    target.resignerUsernameEt = null;
    target.resignerSelectSkillBtn = null;
    target.agreementCb = null;
    target.agreementLayout = null;
    target.resignerBtn = null;
  }
}
