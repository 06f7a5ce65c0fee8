/*
 * Connects each field of ConstructionWorkerAdapter.ViewHolder to a child view of one inflated list
 * row, and later releases those links. The constructor looks up every id under the given source
 * view through Utils.findRequiredViewAsType, which checks that the view exists and has the stated
 * type. So a layout that lacks any of these ids, or uses another widget class for one, fails here
 * rather than when the adapter first touches the field. unbind is the reverse step: it may run
 * once per binding, clears the stored holder first and then sets each view field to null.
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

/**
 * Keeps the holder it filled so that unbind can clear the same object; it is null after unbind,
 * which is how a second call is detected.
 */
public class ConstructionWorkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConstructionWorkerAdapter.ViewHolder holder;

  @UiThread
  public ConstructionWorkerAdapter$ViewHolder_ViewBinding(ConstructionWorkerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The string argument names the field in the error raised when the id is absent or the view is
    // not a SimpleDraweeView; each line below follows the same pattern for its own type.
    holder.workerListWorkerHeadimg = Utils.findRequiredViewAsType(source, R.id.worker_list_worker_headimg, "field 'workerListWorkerHeadimg'", SimpleDraweeView.class);
    holder.workerNameTv = Utils.findRequiredViewAsType(source, R.id.worker_name_tv, "field 'workerNameTv'", TextView.class);
    holder.workerTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_type_name_tv, "field 'workerTypeNameTv'", TextView.class);
    holder.workerConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_consult_number_tv, "field 'workerConsultNumberTv'", TextView.class);
    holder.workerFansNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_fans_number_tv, "field 'workerFansNumberTv'", TextView.class);
    holder.workerIslikeImg = Utils.findRequiredViewAsType(source, R.id.worker_islike_img, "field 'workerIslikeImg'", ImageView.class);
    holder.workerIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.worker_islike_layout_bg_fl, "field 'workerIslikeLayoutBgFl'", FrameLayout.class);
    holder.workerCallUpFl = Utils.findRequiredViewAsType(source, R.id.worker_call_up_fl, "field 'workerCallUpFl'", FrameLayout.class);
    holder.workerLayoutChangeMsgLayout = Utils.findRequiredViewAsType(source, R.id.worker_layout_change_msg_layout, "field 'workerLayoutChangeMsgLayout'", LinearLayout.class);
    holder.workerBottomLaoutTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_type_name_tv, "field 'workerBottomLaoutTypeNameTv'", TextView.class);
    holder.workerBottomLaoutWorkNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_workNumber_tv, "field 'workerBottomLaoutWorkNumberTv'", TextView.class);
    holder.workerBottomLaoutAllcoastTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_allcoast_tv, "field 'workerBottomLaoutAllcoastTv'", TextView.class);
    holder.workerBottomLaoutChangeWorkerFl = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_change_worker_fl, "field 'workerBottomLaoutChangeWorkerFl'", FrameLayout.class);
    holder.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    holder.callupLayout = Utils.findRequiredViewAsType(source, R.id.callup_layout, "field 'callupLayout'", LinearLayout.class);
    holder.workerMsgLayout = Utils.findRequiredViewAsType(source, R.id.worker_msg_layout, "field 'workerMsgLayout'", FrameLayout.class);
    holder.noIncluddInstallLayoutWorkDayTv = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout_work_day_tv, "field 'noIncluddInstallLayoutWorkDayTv'", TextView.class);
    holder.noIncluddInstallLayoutProjectNumTv = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout_project_num_tv, "field 'noIncluddInstallLayoutProjectNumTv'", TextView.class);
    holder.noIncluddInstallLayout = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout, "field 'noIncluddInstallLayout'", LinearLayout.class);
    holder.workerBottomLaoutCancleEmployFl = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_cancle_employ_fl, "field 'workerBottomLaoutCancleEmployFl'", FrameLayout.class);
    // The field name is spelled Laout but this id is spelled layout, unlike the laout ids above,
    // so a rename on either side must keep this exact pairing.
    holder.workerBottomLaoutEmployTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_layout_employ_tv, "field 'workerBottomLaoutEmployTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructionWorkerAdapter.ViewHolder holder = this.holder;
    // A second call, or any call after clearing, throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that the binding drops its reference to the holder; the work
    // below uses the local copy.
    this.holder = null;

    // With every view reference set to null, code that reads these fields after unbind gets null,
    // and the row views are no longer reachable through the holder.
    holder.workerListWorkerHeadimg = null;
    holder.workerNameTv = null;
    holder.workerTypeNameTv = null;
    holder.workerConsultNumberTv = null;
    holder.workerFansNumberTv = null;
    holder.workerIslikeImg = null;
    holder.workerIslikeLayoutBgFl = null;
    holder.workerCallUpFl = null;
    holder.workerLayoutChangeMsgLayout = null;
    holder.workerBottomLaoutTypeNameTv = null;
    holder.workerBottomLaoutWorkNumberTv = null;
    holder.workerBottomLaoutAllcoastTv = null;
    holder.workerBottomLaoutChangeWorkerFl = null;
    holder.followLayout = null;
    holder.callupLayout = null;
    holder.workerMsgLayout = null;
    holder.noIncluddInstallLayoutWorkDayTv = null;
    holder.noIncluddInstallLayoutProjectNumTv = null;
    holder.noIncluddInstallLayout = null;
    holder.workerBottomLaoutCancleEmployFl = null;
    holder.workerBottomLaoutEmployTv = null;
  }
}
