/*
 * Binds and clears the two views of ConfirmAddGoodsGridItemAdapter.ViewHolder, the description
 * text and its background frame. The constructor looks up each view by id in the row and casts it.
 * unbind nulls both fields and the stored target, so a second call throws IllegalStateException.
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

public class ConfirmAddGoodsGridItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAddGoodsGridItemAdapter.ViewHolder target;

  @UiThread
  public ConfirmAddGoodsGridItemAdapter$ViewHolder_ViewBinding(
      ConfirmAddGoodsGridItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required; a missing or mistyped one makes the lookup throw and names the
    // field in the error.
    target.specItemLayoutDescTv = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_desc_tv, "field 'specItemLayoutDescTv'", TextView.class);
    target.specItemLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_bg_fl, "field 'specItemLayoutBgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsGridItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specItemLayoutDescTv = null;
    target.specItemLayoutBgFl = null;
  }
}
