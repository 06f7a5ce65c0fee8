/*
 * Binds CoastStatementAcrossMaterialCostFragment's grid field: the constructor looks it up in the
 * inflated view, and unbind() nulls it again. The lookup throws if the id is missing from the
 * layout or the view is not a GridView.
 */
package com.melvirex.littlebearqueryplatformproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class CoastStatementAcrossMaterialCostFragment_ViewBinding implements Unbinder {
  private CoastStatementAcrossMaterialCostFragment target;

  @UiThread
  public CoastStatementAcrossMaterialCostFragment_ViewBinding(CoastStatementAcrossMaterialCostFragment target,
      View source) {
    this.target = target;

    target.coastStatementMateralCollectGridview = Utils.findRequiredViewAsType(source, R.id.coast_statement_materal_collect_gridview, "field 'coastStatementMateralCollectGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoastStatementAcrossMaterialCostFragment target = this.target;
    // A repeated unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coastStatementMateralCollectGridview = null;
  }
}
