/*
 * Binds the holder of a budget detail row: the constructor finds the inner material list by id in
 * the row view and assigns it to the holder, and unbind sets it back to null. ButterKnife.bind on
 * the holder finds this class by the holder's class name.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class BudgetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BudgetDetailAdapter.ViewHolder target;

  @UiThread
  public BudgetDetailAdapter$ViewHolder_ViewBinding(BudgetDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.materialList = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'materialList'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialList = null;
  }
}
