/*
 * Attaches TabMCDecorateFragment's view fields to the views of a layout and later detaches them.
 * The constructor looks up each id inside the given source view and writes the typed view straight
 * into the fragment's field, keeping the fragment in boundFragment. unbind then nulls the same
 * fields once, so the fields are usable only between construction and unbind.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

public class TabMCDecorateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind spots a second call.
   */
  private TabMCDecorateFragment boundFragment;

  @UiThread
  public TabMCDecorateFragment_ViewBinding(TabMCDecorateFragment target, View source) {
    boundFragment = target;
    // The quoted text only names the field in the error message; the lookup goes by id alone.
    target.tvTabMcDecorateCaseNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_mc_decorate_caseNum, "field 'tvTabMcDecorateCaseNum'", TextView.class);
    target.tvTabMcDecorateDecoNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_mc_decorate_decoNum, "field 'tvTabMcDecorateDecoNum'", TextView.class);
    target.rlTabMcDecorateTask = Utils.findRequiredViewAsType(source, R.id.rl_tab_mc_decorate_task, "field 'rlTabMcDecorateTask'", RelativeLayout.class);
    target.rlTabMcIwtDecorate = Utils.findRequiredViewAsType(source, R.id.rl_tab_mc_iwt_decorate, "field 'rlTabMcIwtDecorate'", RelativeLayout.class);
    target.rlTabMcCaseReleaseManagement = Utils.findRequiredViewAsType(source, R.id.rl_tab_mc_case_release_management, "field 'rlTabMcCaseReleaseManagement'", RelativeLayout.class);
    target.rlTabMcDecorateQueryCost = Utils.findRequiredViewAsType(source, R.id.rl_tab_mc_decorate_query_cost, "field 'rlTabMcDecorateQueryCost'", RelativeLayout.class);
    target.rlDemandFindDesigner = Utils.findRequiredViewAsType(source, R.id.rl_demand_find_designer, "field 'rlDemandFindDesigner'", RelativeLayout.class);
    target.rlDemandFindWorker = Utils.findRequiredViewAsType(source, R.id.rl_demand_find_worker, "field 'rlDemandFindWorker'", RelativeLayout.class);
    target.rlDemandFindDecorateHousekeeper = Utils.findRequiredViewAsType(source, R.id.rl_demand_find_decorate_housekeeper, "field 'rlDemandFindDecorateHousekeeper'", RelativeLayout.class);
    target.rlDemandFindDecorateAdviser = Utils.findRequiredViewAsType(source, R.id.rl_demand_find_decorate_adviser, "field 'rlDemandFindDecorateAdviser'", RelativeLayout.class);
    // Casts to the app's own list class, so the layout must use that class, or a subclass, under
    // this id rather than a plain ListView.
    target.lvRecommendedMembers = Utils.findRequiredViewAsType(source, R.id.lv_recommended_members, "field 'lvRecommendedMembers'", ListViewForScrollerView.class);
    target.progressWheelImg = Utils.findRequiredViewAsType(source, R.id.progress_wheel_img, "field 'progressWheelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMCDecorateFragment target = boundFragment;
    // Clearing boundFragment before the views makes a repeat unbind fail fast instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundFragment = null;

    // Dropping the view references lets the detached views be freed while the fragment lives on;
    // any field added to the constructor needs a matching null here.
    target.tvTabMcDecorateCaseNum = null;
    target.tvTabMcDecorateDecoNum = null;
    target.rlTabMcDecorateTask = null;
    target.rlTabMcIwtDecorate = null;
    target.rlTabMcCaseReleaseManagement = null;
    target.rlTabMcDecorateQueryCost = null;
    target.rlDemandFindDesigner = null;
    target.rlDemandFindWorker = null;
    target.rlDemandFindDecorateHousekeeper = null;
    target.rlDemandFindDecorateAdviser = null;
    target.lvRecommendedMembers = null;
    target.progressWheelImg = null;
  }
}
