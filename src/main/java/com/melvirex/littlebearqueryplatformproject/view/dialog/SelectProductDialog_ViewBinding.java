/*
 * Binds the dialog's six view fields from a given root view and later clears them. The constructor
 * needs a root that holds every id, because each lookup is required and typed. unbind nulls the
 * same fields and may run only once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class SelectProductDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings were already cleared.
   */
  private SelectProductDialog target;

  @UiThread
  public SelectProductDialog_ViewBinding(SelectProductDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.productDialogImg = Utils.findRequiredViewAsType(source, R.id.product_dialog_img, "field 'productDialogImg'", SimpleDraweeView.class);
    target.productDialogPriceTv = Utils.findRequiredViewAsType(source, R.id.product_dialog_price_tv, "field 'productDialogPriceTv'", TextView.class);
    target.productDialogCloasImg = Utils.findRequiredViewAsType(source, R.id.product_dialog_cloas_img, "field 'productDialogCloasImg'", ImageView.class);
    target.productDialogConfirmBtn = Utils.findRequiredViewAsType(source, R.id.product_dialog_confirm_btn, "field 'productDialogConfirmBtn'", Button.class);
    target.dialogMainLayout = Utils.findRequiredViewAsType(source, R.id.dialog_main_layout, "field 'dialogMainLayout'", LinearLayout.class);
    target.productDialogList = Utils.findRequiredViewAsType(source, R.id.product_dialog_list, "field 'productDialogList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductDialog target = this.target;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productDialogImg = null;
    target.productDialogPriceTv = null;
    target.productDialogCloasImg = null;
    target.productDialogConfirmBtn = null;
    target.dialogMainLayout = null;
    target.productDialogList = null;
  }
}
