/*
 * ButterKnife-style binder for ChangeDesignerDialog. The constructor fills each of the dialog's
 * eight view fields from a source view, and unbind clears them. Each lookup is required, so a
 * missing id or wrong view type fails at bind time instead of leaving a null field.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ChangeDesignerDialog_ViewBinding implements Unbinder {
  private ChangeDesignerDialog target;

  @UiThread
  public ChangeDesignerDialog_ViewBinding(ChangeDesignerDialog target, View source) {
    this.target = target;

    target.dialogDesignerHeadimg = Utils.findRequiredViewAsType(source, R.id.dialog_designer_headimg, "field 'dialogDesignerHeadimg'", SimpleDraweeView.class);
    target.dialogDesignerUsernameTv = Utils.findRequiredViewAsType(source, R.id.dialog_designer_username_tv, "field 'dialogDesignerUsernameTv'", TextView.class);
    target.dialogDesignFeeTv = Utils.findRequiredViewAsType(source, R.id.dialog_design_fee_tv, "field 'dialogDesignFeeTv'", TextView.class);
    target.dialogAllDesignFeeTv = Utils.findRequiredViewAsType(source, R.id.dialog_all_design_fee_tv, "field 'dialogAllDesignFeeTv'", TextView.class);
    target.dialogChangeSureBtn = Utils.findRequiredViewAsType(source, R.id.dialog_change_sure_btn, "field 'dialogChangeSureBtn'", Button.class);
    target.totalDesignFeeTv = Utils.findRequiredViewAsType(source, R.id.total_design_fee_tv, "field 'totalDesignFeeTv'", TextView.class);
    target.dialogAllCoastFeeLl = Utils.findRequiredViewAsType(source, R.id.dialog_all_coast_fee_ll, "field 'dialogAllCoastFeeLl'", LinearLayout.class);
    target.dialogPriceDescTv = Utils.findRequiredViewAsType(source, R.id.dialog_price_desc_tv, "field 'dialogPriceDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDesignerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binder keeps no hold on the
    // dialog.
    this.target = null;

    target.dialogDesignerHeadimg = null;
    target.dialogDesignerUsernameTv = null;
    target.dialogDesignFeeTv = null;
    target.dialogAllDesignFeeTv = null;
    target.dialogChangeSureBtn = null;
    target.totalDesignFeeTv = null;
    target.dialogAllCoastFeeLl = null;
    target.dialogPriceDescTv = null;
  }
}
