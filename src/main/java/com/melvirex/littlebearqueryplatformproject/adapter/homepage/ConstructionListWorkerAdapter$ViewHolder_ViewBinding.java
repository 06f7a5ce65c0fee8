/*
 * Binds each view field of ConstructionListWorkerAdapter.ViewHolder to the child of a row view
 * that has the matching resource id, and later clears those fields. The constructor looks up every
 * view once and remembers which holder it filled. unbind then drops all those references. It may
 * run only once, because it nulls the remembered holder and throws if that holder is already gone.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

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

public class ConstructionListWorkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor filled. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private ConstructionListWorkerAdapter.ViewHolder holder;

  @UiThread
  public ConstructionListWorkerAdapter$ViewHolder_ViewBinding(ConstructionListWorkerAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup takes the row view, a resource id and a text naming the field, which identifies
    // the field when a required view is missing. The requested class must match the field's
    // declared type.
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
    // line is declared as a plain View, so it is looked up without a type to cast to.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'followLayout'", LinearLayout.class);
    target.callupLayout = Utils.findRequiredViewAsType(source, R.id.callup_layout, "field 'callupLayout'", LinearLayout.class);
    target.workerBottomLaoutCancleEmployFl = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_cancle_employ_fl, "field 'workerBottomLaoutCancleEmployFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read and then nulled before any field is touched. A repeated call therefore
    // fails at once with IllegalStateException instead of clearing the holder a second time.
    ConstructionListWorkerAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling every view reference lets the row's views be released even if the holder object
    // itself stays reachable.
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
    target.line = null;
    target.followLayout = null;
    target.callupLayout = null;
    target.workerBottomLaoutCancleEmployFl = null;
  }
}
