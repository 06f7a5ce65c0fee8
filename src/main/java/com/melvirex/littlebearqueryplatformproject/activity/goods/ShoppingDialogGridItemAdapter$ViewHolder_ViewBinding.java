/*
 * Binds the single text view of a ShoppingDialogGridItemAdapter cell holder and clears it again on
 * unbind; a second unbind throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ShoppingDialogGridItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingDialogGridItemAdapter.ViewHolder target;

  @UiThread
  public ShoppingDialogGridItemAdapter$ViewHolder_ViewBinding(ShoppingDialogGridItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the cell layout has no grid_item_layout_btn view or that view is not a TextView.
    target.gridItemLayoutBtn = Utils.findRequiredViewAsType(source, R.id.grid_item_layout_btn, "field 'gridItemLayoutBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDialogGridItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a second unbind sees null and throws.
    this.target = null;

    target.gridItemLayoutBtn = null;
  }
}
