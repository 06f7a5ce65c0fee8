/*
 * Binds the holder of one tag view: the constructor finds the description text and its background
 * frame by id in the tag view and assigns them to the holder, and unbind sets both back to null.
 * ButterKnife.bind on the holder finds this class by the holder's class name.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddProjectTagCloudAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddProjectTagCloudAdapter.ViewHolder target;

  @UiThread
  public AddProjectTagCloudAdapter$ViewHolder_ViewBinding(
      AddProjectTagCloudAdapter.ViewHolder target, View source) {
    this.target = target;

    target.specItemLayoutDescTv = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_desc_tv, "field 'specItemLayoutDescTv'", TextView.class);
    target.specItemLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_bg_fl, "field 'specItemLayoutBgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectTagCloudAdapter.ViewHolder target = this.target;
    // Clearing happens once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specItemLayoutDescTv = null;
    target.specItemLayoutBgFl = null;
  }
}
