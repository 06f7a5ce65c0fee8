/*
 * Copies view references from an inflated layout into the fields of
 * ApplyForBecomeDesignerOrWorkerActivity, then clears them again later. The constructor looks up
 * twelve views by resource id and assigns each to the matching target field, so the activity can
 * only use those fields after this object is built. unbind nulls the same twelve fields and works
 * once; a second call throws because the target reference is already gone.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ApplyForBecomeDesignerOrWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. The constructor sets it and unbind resets it to null, and
   * that null is how a repeated unbind is detected.
   */
  private ApplyForBecomeDesignerOrWorkerActivity target;

  @UiThread
  public ApplyForBecomeDesignerOrWorkerActivity_ViewBinding(
      ApplyForBecomeDesignerOrWorkerActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if source has no view with the id or the view is
    // not of the given class, and the quoted field name goes into that error message. Every lookup
    // below follows the same rule.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.applyForDesignerShownameEt = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_showname_et, "field 'applyForDesignerShownameEt'", EditText.class);
    target.applyForDesignerShowphoneNumberEt = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_showphone_number_et, "field 'applyForDesignerShowphoneNumberEt'", EditText.class);
    target.applyForDesignerAuthcodeEt = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_authcode_et, "field 'applyForDesignerAuthcodeEt'", EditText.class);
    target.applyForDesignerAuthcodeBtn = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_authcode_btn, "field 'applyForDesignerAuthcodeBtn'", Button.class);
    target.applyForDesignerAuthcodeLayout = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_authcode_layout, "field 'applyForDesignerAuthcodeLayout'", LinearLayout.class);
    target.applyForDesignerConfirmLayout = Utils.findRequiredViewAsType(source, R.id.apply_for_designer_confirm_layout, "field 'applyForDesignerConfirmLayout'", FrameLayout.class);
    target.applyForSkillNameTv = Utils.findRequiredViewAsType(source, R.id.apply_for_skill_name_tv, "field 'applyForSkillNameTv'", TextView.class);
    target.applyForSelectSkillLayout = Utils.findRequiredViewAsType(source, R.id.apply_for_select_skill_layout, "field 'applyForSelectSkillLayout'", LinearLayout.class);
    target.applyForSkillLayout = Utils.findRequiredViewAsType(source, R.id.apply_for_skill_layout, "field 'applyForSkillLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForBecomeDesignerOrWorkerActivity target = this.target;
    // A second unbind ends up here, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so from here on the binding no
    // longer holds the activity.
    this.target = null;

    // Nulling each view field releases the activity's references into the view hierarchy; any
    // activity code that runs after unbind and reads these fields will get null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.applyForDesignerShownameEt = null;
    target.applyForDesignerShowphoneNumberEt = null;
    target.applyForDesignerAuthcodeEt = null;
    target.applyForDesignerAuthcodeBtn = null;
    target.applyForDesignerAuthcodeLayout = null;
    target.applyForDesignerConfirmLayout = null;
    target.applyForSkillNameTv = null;
    target.applyForSelectSkillLayout = null;
    target.applyForSkillLayout = null;
  }
}
