/*
 * Binds twelve views from BecameDesignerActivity's layout to its fields, and clears them again on
 * unbind. The constructor must run before any activity code reads those fields. unbind nulls
 * exactly the same twelve fields once and throws if it is called after the target has already been
 * cleared.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class BecameDesignerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as already
   * unbound.
   */
  private BecameDesignerActivity target;

  @UiThread
  public BecameDesignerActivity_ViewBinding(BecameDesignerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted field name appears in that error. The head image is bound as a SimpleDraweeView.
    target.personalReturnLayout = Utils.findRequiredViewAsType(source, R.id.personal_return_layout, "field 'personalReturnLayout'", FrameLayout.class);
    target.personalHomepageLayout = Utils.findRequiredViewAsType(source, R.id.personal_homepage_layout, "field 'personalHomepageLayout'", FrameLayout.class);
    target.personalUserHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_user_head_img, "field 'personalUserHeadImg'", SimpleDraweeView.class);
    target.personalUserNameTv = Utils.findRequiredViewAsType(source, R.id.personal_user_name_tv, "field 'personalUserNameTv'", TextView.class);
    target.personalTitleLayoutBg = Utils.findRequiredViewAsType(source, R.id.personal_title_layout_bg, "field 'personalTitleLayoutBg'", LinearLayout.class);
    target.toMarkeOfferLayout = Utils.findRequiredViewAsType(source, R.id.to_marke_offer_layout, "field 'toMarkeOfferLayout'", LinearLayout.class);
    target.skillLayout = Utils.findRequiredViewAsType(source, R.id.skill_layout, "field 'skillLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.becameDesignerApplyForBtn = Utils.findRequiredViewAsType(source, R.id.became_designer_apply_for_btn, "field 'becameDesignerApplyForBtn'", Button.class);
    target.noDesignerSkillLayout = Utils.findRequiredViewAsType(source, R.id.no_designer_skill_layout, "field 'noDesignerSkillLayout'", LinearLayout.class);
    target.hasDesignerSkillLayout = Utils.findRequiredViewAsType(source, R.id.has_designer_skill_layout, "field 'hasDesignerSkillLayout'", LinearLayout.class);
    target.noSkillHintTv = Utils.findRequiredViewAsType(source, R.id.no_skill_hint_tv, "field 'noSkillHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BecameDesignerActivity target = this.target;
    // A second call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity holding views after unbind. Activity code that still
    // touches them afterwards, such as the status callbacks that toggle these layouts, would see
    // null.
    target.personalReturnLayout = null;
    target.personalHomepageLayout = null;
    target.personalUserHeadImg = null;
    target.personalUserNameTv = null;
    target.personalTitleLayoutBg = null;
    target.toMarkeOfferLayout = null;
    target.skillLayout = null;
    target.priceLayout = null;
    target.becameDesignerApplyForBtn = null;
    target.noDesignerSkillLayout = null;
    target.hasDesignerSkillLayout = null;
    target.noSkillHintTv = null;
  }
}
