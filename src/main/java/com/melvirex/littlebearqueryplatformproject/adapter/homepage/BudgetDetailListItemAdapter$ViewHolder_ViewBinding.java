/*
 * Binds the holder of a budget group row: the constructor finds the type name, count, cost, inner
 * material list, count label and header layout by id in the row view and assigns them to the
 * holder, and unbind sets all six back to null. ButterKnife.bind on the holder finds this class by
 * the holder's class name. Any id missing from the row layout makes findRequiredViewAsType throw,
 * naming the field in the message.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class BudgetDetailListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BudgetDetailListItemAdapter.ViewHolder target;

  @UiThread
  public BudgetDetailListItemAdapter$ViewHolder_ViewBinding(
      BudgetDetailListItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description strings only label the field in the error raised when a view is absent or of
    // another type.
    target.materialTypesTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_tv, "field 'materialTypesTv'", TextView.class);
    target.materialTypesNumberTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_number_tv, "field 'materialTypesNumberTv'", TextView.class);
    target.materialTypesCoastTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_coast_tv, "field 'materialTypesCoastTv'", TextView.class);
    target.materialList = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'materialList'", ListViewForScrollView.class);
    target.materialTypesNumberDescTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_number_desc_tv, "field 'materialTypesNumberDescTv'", TextView.class);
    target.titleDescLayout = Utils.findRequiredViewAsType(source, R.id.title_desc_layout, "field 'titleDescLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailListItemAdapter.ViewHolder target = this.target;
    // A binding clears once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypesTv = null;
    target.materialTypesNumberTv = null;
    target.materialTypesCoastTv = null;
    target.materialList = null;
    target.materialTypesNumberDescTv = null;
    target.titleDescLayout = null;
  }
}
