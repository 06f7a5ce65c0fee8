/*
 * Binds the image, description and cost views of one grid cell to a
 * CoastStatementGridAdapter.ViewHolder, and unbind clears them again. The constructor must come
 * first. After unbind the stored holder is null, so any further unbind throws.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class CoastStatementGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoastStatementGridAdapter.ViewHolder viewHolder;

  @UiThread
  public CoastStatementGridAdapter$ViewHolder_ViewBinding(CoastStatementGridAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Each view is found by id under source and cast to the given class. A missing id makes
    // ButterKnife throw, naming the quoted field, so the cell layout must contain all three ids.
    viewHolder.coastStatementGridImg = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_img, "field 'coastStatementGridImg'", SimpleDraweeView.class);
    viewHolder.coastStatementGridDescTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_desc_tv, "field 'coastStatementGridDescTv'", TextView.class);
    viewHolder.coastStatementGridCoastTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_coast_tv, "field 'coastStatementGridCoastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoastStatementGridAdapter.ViewHolder viewHolder = this.viewHolder;
    // A null holder means unbind already ran, so a repeated call stops here instead of clearing
    // the fields twice.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.coastStatementGridImg = null;
    viewHolder.coastStatementGridDescTv = null;
    viewHolder.coastStatementGridCoastTv = null;
  }
}
