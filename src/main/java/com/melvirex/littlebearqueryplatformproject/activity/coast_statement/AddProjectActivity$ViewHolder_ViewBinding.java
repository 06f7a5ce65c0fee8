/*
 * Wires an AddProjectActivity.ViewHolder to its item layout: the constructor finds the checkbox
 * and the tag cloud inside the given source view and stores them in the holder's fields, and
 * unbind releases them again. Each binding can be unbound only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

public class AddProjectActivity$ViewHolder_ViewBinding implements Unbinder {
  private AddProjectActivity.ViewHolder viewHolder;

  @UiThread
  public AddProjectActivity$ViewHolder_ViewBinding(AddProjectActivity.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.confirmAddGoodsProjectCb = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_project_cb, "field 'confirmAddGoodsProjectCb'", CheckBox.class);
    viewHolder.tagcloutlayout = Utils.findRequiredViewAsType(source, R.id.tagcloutlayout, "field 'tagcloutlayout'", TagCloudLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectActivity.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second unbind finds the holder reference already nulled and fails here rather than
      // clearing the fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.confirmAddGoodsProjectCb = null;
    viewHolder.tagcloutlayout = null;
  }
}
