/*
 * Binds the image, description and cost views of one material grid cell to a
 * CoastStatementMaterialGridAdapter.ViewHolder, with the image typed as a plain ImageView. The
 * constructor must run first. unbind clears the fields and nulls the stored holder, so a second
 * unbind throws.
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

public class CoastStatementMaterialGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It becomes null once unbind runs, and that is the state the
   * null check in unbind tests.
   */
  private CoastStatementMaterialGridAdapter.ViewHolder viewHolder;

  @UiThread
  public CoastStatementMaterialGridAdapter$ViewHolder_ViewBinding(
      CoastStatementMaterialGridAdapter.ViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Views are found by id under source and cast to the given class. If any of the three ids is
    // absent, ButterKnife throws with the quoted field name.
    viewHolder.coastStatementGridImg = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_img, "field 'coastStatementGridImg'", ImageView.class);
    viewHolder.coastStatementGridDescTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_desc_tv, "field 'coastStatementGridDescTv'", TextView.class);
    viewHolder.coastStatementGridCoastTv = Utils.findRequiredViewAsType(source, R.id.coast_statement_grid_coast_tv, "field 'coastStatementGridCoastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoastStatementMaterialGridAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is cleared before the fields, so the holder is released even though the
    // fields are nulled afterwards.
    this.viewHolder = null;

    viewHolder.coastStatementGridImg = null;
    viewHolder.coastStatementGridDescTv = null;
    viewHolder.coastStatementGridCoastTv = null;
  }
}
