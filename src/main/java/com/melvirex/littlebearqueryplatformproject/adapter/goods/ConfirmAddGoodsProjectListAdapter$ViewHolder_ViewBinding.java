/*
 * Binds the checkbox and tag cloud of ConfirmAddGoodsProjectListAdapter.ViewHolder from an
 * inflated row, and clears them again. Each view is found by id with Utils.findRequiredViewAsType,
 * which fails on a missing view or a wrong type. unbind nulls both fields and may be called only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

public class ConfirmAddGoodsProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAddGoodsProjectListAdapter.ViewHolder viewHolder;

  @UiThread
  public ConfirmAddGoodsProjectListAdapter$ViewHolder_ViewBinding(ConfirmAddGoodsProjectListAdapter.ViewHolder target,
      View source) {
    this.viewHolder = target;

    target.confirmAddGoodsProjectCb = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_project_cb, "field 'confirmAddGoodsProjectCb'", CheckBox.class);
    target.tagcloutlayout = Utils.findRequiredViewAsType(source, R.id.tagcloutlayout, "field 'tagcloutlayout'", TagCloudLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsProjectListAdapter.ViewHolder target = viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder first makes any later unbind fail at the null check instead of silently
    // doing nothing.
    viewHolder = null;

    target.confirmAddGoodsProjectCb = null;
    target.tagcloutlayout = null;
  }
}
