/*
 * Binds the image, description and cost views of one category grid cell to a
 * CoastStatementSortGridAdapter.ViewHolder. unbind releases those views afterwards. The
 * constructor must run before unbind, and a second unbind throws because the stored holder is
 * already null.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class CoastStatementSortGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private CoastStatementSortGridAdapter.ViewHolder viewHolder;

  @UiThread
  public CoastStatementSortGridAdapter$ViewHolder_ViewBinding(
      CoastStatementSortGridAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Each id is resolved under source and cast to the named class. ButterKnife throws, quoting
    // the field, if the cell layout lacks any of these ids.
    viewHolder.coastStatementGridImg = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_img, "field 'coastStatementGridImg'", ImageView.class);
    viewHolder.coastStatementGridDescTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_desc_tv, "field 'coastStatementGridDescTv'", TextView.class);
    viewHolder.coastStatementGridCoastTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_coast_tv, "field 'coastStatementGridCoastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first, so the null check and the clearing both work on one
    // reference.
    CoastStatementSortGridAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.coastStatementGridImg = null;
    viewHolder.coastStatementGridDescTv = null;
    viewHolder.coastStatementGridCoastTv = null;
  }
}
