/*
 * Fills the eight view fields of a DesignerListAdapter.ViewHolder from an inflated row layout and
 * later clears them. The constructor looks up each view by id under the given source view and
 * casts it to the field's type. unbind sets the same eight fields to null so the holder stops
 * holding the views. The target field shows whether unbind has already run, so unbind may be
 * called only once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class DesignerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind; a null here means the bindings are
   * already released.
   */
  private DesignerListAdapter.ViewHolder target;

  @UiThread
  public DesignerListAdapter$ViewHolder_ViewBinding(DesignerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if a view is missing from source or has another type, the call
    // fails with the quoted field name in its message instead of leaving the field null.
    target.designListDesignerHeadimg = Utils.findRequiredViewAsType(source, R.id.design_list_designer_headimg, "field 'designListDesignerHeadimg'", SimpleDraweeView.class);
    target.designCoastDesignerNameTv = Utils.findRequiredViewAsType(source, R.id.design_coast_designer_name_tv, "field 'designCoastDesignerNameTv'", TextView.class);
    target.designCoastConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_consult_number_tv, "field 'designCoastConsultNumberTv'", TextView.class);
    target.designCoastFansNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_fans_number_tv, "field 'designCoastFansNumberTv'", TextView.class);
    target.designCoastUnitCostTv = Utils.findRequiredViewAsType(source, R.id.design_coast_unit_cost_tv, "field 'designCoastUnitCostTv'", TextView.class);
    target.designCoastIslikeImg = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_img, "field 'designCoastIslikeImg'", ImageView.class);
    target.designCoastIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_layout_bg_fl, "field 'designCoastIslikeLayoutBgFl'", FrameLayout.class);
    target.designCoastCallUpFl = Utils.findRequiredViewAsType(source, R.id.design_coast_call_up_fl, "field 'designCoastCallUpFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.designListDesignerHeadimg = null;
    target.designCoastDesignerNameTv = null;
    target.designCoastConsultNumberTv = null;
    target.designCoastFansNumberTv = null;
    target.designCoastUnitCostTv = null;
    target.designCoastIslikeImg = null;
    target.designCoastIslikeLayoutBgFl = null;
    target.designCoastCallUpFl = null;
  }
}
