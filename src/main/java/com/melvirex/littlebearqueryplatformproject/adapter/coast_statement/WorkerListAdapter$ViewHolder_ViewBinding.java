/*
 * Binds the row views of a worker list item into WorkerListAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by its resource id inside the row's root view, checks
 * its type and stores it in the matching holder field. unbind() reverses this by nulling every
 * field, and it can run only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class WorkerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind(), which marks this binding as spent.
   */
  private WorkerListAdapter.ViewHolder target;

  @UiThread
  public WorkerListAdapter$ViewHolder_ViewBinding(WorkerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted field name is used only in that error message.
    target.designListDesignerHeadimg = Utils.findRequiredViewAsType(source, R.id.design_list_designer_headimg, "field 'designListDesignerHeadimg'", SimpleDraweeView.class);
    target.designCoastDesignerNameTv = Utils.findRequiredViewAsType(source, R.id.design_coast_designer_name_tv, "field 'designCoastDesignerNameTv'", TextView.class);
    target.designCoastConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_consult_number_tv, "field 'designCoastConsultNumberTv'", TextView.class);
    target.designCoastFansNumberTv = Utils.findRequiredViewAsType(source, R.id.design_coast_fans_number_tv, "field 'designCoastFansNumberTv'", TextView.class);
    target.designCoastPriceLayout = Utils.findRequiredViewAsType(source, R.id.design_coast_price_layout, "field 'designCoastPriceLayout'", LinearLayout.class);
    target.designCoastIslikeImg = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_img, "field 'designCoastIslikeImg'", ImageView.class);
    target.designCoastIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.design_coast_islike_layout_bg_fl, "field 'designCoastIslikeLayoutBgFl'", FrameLayout.class);
    target.designCoastCallUpFl = Utils.findRequiredViewAsType(source, R.id.design_coast_call_up_fl, "field 'designCoastCallUpFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerListAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call made while this method is partway through is
    // also rejected.
    this.target = null;

    // Dropping the view references lets the holder outlive its row without keeping the views
    // alive.
    target.designListDesignerHeadimg = null;
    target.designCoastDesignerNameTv = null;
    target.designCoastConsultNumberTv = null;
    target.designCoastFansNumberTv = null;
    target.designCoastPriceLayout = null;
    target.designCoastIslikeImg = null;
    target.designCoastIslikeLayoutBgFl = null;
    target.designCoastCallUpFl = null;
  }
}
