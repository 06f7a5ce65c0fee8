/*
 * Binds a ConstructionIncludeInstallAdapter.ViewHolder to the views of one row layout, then
 * releases them again. The constructor looks up thirteen ids in the source view and stores each,
 * cast to its expected widget type, in the holder field of the same name. unbind later sets every
 * one of those fields back to null. The two calls must come in that order, and unbind may run only
 * once per binding, because the target reference it needs is cleared on the first call.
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

public class ConstructionIncludeInstallAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null here means the bindings have already
   * been cleared.
   */
  private ConstructionIncludeInstallAdapter.ViewHolder target;

  @UiThread
  public ConstructionIncludeInstallAdapter$ViewHolder_ViewBinding(ConstructionIncludeInstallAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view is not of the given
    // class, ButterKnife throws an exception whose message uses the quoted field description, so a
    // layout change fails at bind time rather than later.
    target.workerListWorkerHeadimg = Utils.findRequiredViewAsType(source, R.id.worker_list_worker_headimg, "field 'workerListWorkerHeadimg'", SimpleDraweeView.class);
    target.workerNameTv = Utils.findRequiredViewAsType(source, R.id.worker_name_tv, "field 'workerNameTv'", TextView.class);
    target.workerTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_type_name_tv, "field 'workerTypeNameTv'", TextView.class);
    target.workerConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_consult_number_tv, "field 'workerConsultNumberTv'", TextView.class);
    target.workerFansNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_fans_number_tv, "field 'workerFansNumberTv'", TextView.class);
    target.workerIslikeImg = Utils.findRequiredViewAsType(source, R.id.worker_islike_img, "field 'workerIslikeImg'", ImageView.class);
    target.workerIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.worker_islike_layout_bg_fl, "field 'workerIslikeLayoutBgFl'", FrameLayout.class);
    target.workerCallUpFl = Utils.findRequiredViewAsType(source, R.id.worker_call_up_fl, "field 'workerCallUpFl'", FrameLayout.class);
    target.workerLayoutChangeMsgLayout = Utils.findRequiredViewAsType(source, R.id.worker_layout_change_msg_layout, "field 'workerLayoutChangeMsgLayout'", LinearLayout.class);
    target.workerBottomLaoutTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_type_name_tv, "field 'workerBottomLaoutTypeNameTv'", TextView.class);
    target.workerBottomLaoutWorkNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_workNumber_tv, "field 'workerBottomLaoutWorkNumberTv'", TextView.class);
    target.workerBottomLaoutAllcoastTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_allcoast_tv, "field 'workerBottomLaoutAllcoastTv'", TextView.class);
    target.workerBottomLaoutChangeWorkerFl = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_change_worker_fl, "field 'workerBottomLaoutChangeWorkerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructionIncludeInstallAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields that may belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // keeps the holder reachable.
    this.target = null;

    // Nulling each view field lets the row views be freed even while the holder object is still
    // referenced elsewhere.
    target.workerListWorkerHeadimg = null;
    target.workerNameTv = null;
    target.workerTypeNameTv = null;
    target.workerConsultNumberTv = null;
    target.workerFansNumberTv = null;
    target.workerIslikeImg = null;
    target.workerIslikeLayoutBgFl = null;
    target.workerCallUpFl = null;
    target.workerLayoutChangeMsgLayout = null;
    target.workerBottomLaoutTypeNameTv = null;
    target.workerBottomLaoutWorkNumberTv = null;
    target.workerBottomLaoutAllcoastTv = null;
    target.workerBottomLaoutChangeWorkerFl = null;
  }
}
