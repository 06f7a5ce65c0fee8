/*
 * Wires a SkillListAdapter.ViewHolder to the views of one row and later lets go of them. The
 * constructor fills both holder fields from the source view, and unbind clears them and may run
 * only once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class SkillListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkillListAdapter.ViewHolder target;

  @UiThread
  public SkillListAdapter$ViewHolder_ViewBinding(SkillListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view has another type; the quoted text names the
    // field in that error.
    target.idNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'idNum'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selected_img, "field 'selectedImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idNum = null;
    target.selectedImg = null;
  }
}
