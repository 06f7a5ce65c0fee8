/*
 * Binds CoastStatementAcrossSortFragment's grid field: the constructor finds it in the inflated
 * view, and unbind() clears it. The lookup throws if the id is absent from the layout or is not a
 * GridView.
 */
package com.melvirex.littlebearqueryplatformproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class CoastStatementAcrossSortFragment_ViewBinding implements Unbinder {
  private CoastStatementAcrossSortFragment target;

  @UiThread
  public CoastStatementAcrossSortFragment_ViewBinding(CoastStatementAcrossSortFragment target,
      View source) {
    this.target = target;

    target.coastStatementSortGridview = Utils.findRequiredViewAsType(source, R.id.coast_statement_sort_gridview, "field 'coastStatementSortGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoastStatementAcrossSortFragment target = this.target;
    // Calling unbind() twice throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coastStatementSortGridview = null;
  }
}
