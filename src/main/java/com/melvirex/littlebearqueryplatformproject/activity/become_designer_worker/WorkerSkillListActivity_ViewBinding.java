/*
 * Connects WorkerSkillListActivity's view fields to the views of a layout and later releases them.
 * The constructor looks up each id under source and assigns the result to the matching field;
 * findRequiredViewAsType fails if a view is missing or is of another type. unbind sets the same
 * fields to null so the views can be released, and must be called only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class WorkerSkillListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private WorkerSkillListActivity target;

  @UiThread
  public WorkerSkillListActivity_ViewBinding(WorkerSkillListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or has
    // the wrong type.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.skillList = Utils.findRequiredViewAsType(source, R.id.skill_list, "field 'skillList'", ListViewForScrollView.class);
    target.workerSkillAddSkillLayout = Utils.findRequiredViewAsType(source, R.id.worker_skill_add_skill_layout, "field 'workerSkillAddSkillLayout'", LinearLayout.class);
    target.minPriceEdt = Utils.findRequiredViewAsType(source, R.id.min_price_tv, "field 'minPriceEdt'", EditText.class);
    target.workerSkillMinpriceLayout = Utils.findRequiredViewAsType(source, R.id.worker_skill_minprice_layout, "field 'workerSkillMinpriceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerSkillListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.toolbar = null;
    target.skillList = null;
    target.workerSkillAddSkillLayout = null;
    target.minPriceEdt = null;
    target.workerSkillMinpriceLayout = null;
  }
}
