/*
 * Binds the holder of an add-project row: the constructor finds the check box and the tag cloud by
 * id inside the row view and assigns them to the holder, and unbind sets them back to null.
 * ButterKnife.bind on the holder finds this class by the holder's class name.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.tagcloud.TagCloudLayout;

public class AddProjectItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddProjectItemAdapter.ViewHolder target;

  @UiThread
  public AddProjectItemAdapter$ViewHolder_ViewBinding(AddProjectItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.confirmAddGoodsProjectCb = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_project_cb, "field 'confirmAddGoodsProjectCb'", CheckBox.class);
    target.tagcloutlayout = Utils.findRequiredViewAsType(source, R.id.tagcloutlayout, "field 'tagcloutlayout'", TagCloudLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectItemAdapter.ViewHolder target = this.target;
    // A binding clears once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmAddGoodsProjectCb = null;
    target.tagcloutlayout = null;
  }
}
