/*
 * Binds the two views of ConfirmAddGoodsGridItemAdapterCopy.ViewHolder from an inflated cell and
 * clears them again. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * which fails if the view is missing or has another type. unbind nulls both fields and works only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ConfirmAddGoodsGridItemAdapterCopy$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAddGoodsGridItemAdapterCopy.ViewHolder viewHolder;

  @UiThread
  public ConfirmAddGoodsGridItemAdapterCopy$ViewHolder_ViewBinding(ConfirmAddGoodsGridItemAdapterCopy.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.specItemLayoutDescTv = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_desc_tv, "field 'specItemLayoutDescTv'", TextView.class);
    target.specItemLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_bg_fl, "field 'specItemLayoutBgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsGridItemAdapterCopy.ViewHolder target = viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so a second unbind reaches the null check
    // above and throws.
    viewHolder = null;

    target.specItemLayoutDescTv = null;
    target.specItemLayoutBgFl = null;
  }
}
