/*
 * Wires a SkillMsgGridItemAdapter.ViewHolder to the description TextView and background
 * FrameLayout of one grid cell, and releases them on unbind.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class SkillMsgGridItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkillMsgGridItemAdapter.ViewHolder target;

  @UiThread
  public SkillMsgGridItemAdapter$ViewHolder_ViewBinding(SkillMsgGridItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.specItemLayoutDescTv = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_desc_tv, "field 'specItemLayoutDescTv'", TextView.class);
    target.specItemLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.spec_item_layout_bg_fl, "field 'specItemLayoutBgFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillMsgGridItemAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specItemLayoutDescTv = null;
    target.specItemLayoutBgFl = null;
  }
}
