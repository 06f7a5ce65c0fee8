/*
 * Wires fifteen views of ConstructionItemActivity_copy's layout into its fields: two list views,
 * several linear layouts, the title text and two images, two total text views, and a radio group
 * with its four radio buttons. The constructor finds each view by id and checks its class. unbind
 * releases the activity and nulls each field so the views are no longer referenced from it.
 * Calling unbind twice throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.hard_outfit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ConstructionItemActivity_copy_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ConstructionItemActivity_copy target;

  @UiThread
  public ConstructionItemActivity_copy_ViewBinding(ConstructionItemActivity_copy target, View source) {
    this.target = target;

    // Both list views are bound as plain ListView, so any ListView subclass in the layout also
    // passes the type check.
    target.hardOutfitGoodsList = Utils.findRequiredViewAsType(source, R.id.hard_outfit_goods_list, "field 'hardOutfitGoodsList'", ListView.class);
    target.hardOutfitCarryWorkerList = Utils.findRequiredViewAsType(source, R.id.hard_outfit_carryWorkerlist, "field 'hardOutfitCarryWorkerList'", ListView.class);
    target.workerKeepcleanLinearLayout = Utils.findRequiredViewAsType(source, R.id.worker_keepclean_layout, "field 'workerKeepcleanLinearLayout'", LinearLayout.class);
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.totoalSizeTv = Utils.findRequiredViewAsType(source, R.id.totoal_size_tv, "field 'totoalSizeTv'", TextView.class);
    target.totoalCoastTv = Utils.findRequiredViewAsType(source, R.id.totoal_coast_tv, "field 'totoalCoastTv'", TextView.class);
    target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
    target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
    target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
    target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
    target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
  }

  /**
   * Overrides must call super so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConstructionItemActivity_copy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the check above and throws.
    this.target = null;

    target.hardOutfitGoodsList = null;
    target.hardOutfitCarryWorkerList = null;
    target.workerKeepcleanLinearLayout = null;
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.toolbar = null;
    target.totoalSizeTv = null;
    target.totoalCoastTv = null;
    target.coastStatementBottomNavRb = null;
    target.coastStatementBottomAddgoodsRb = null;
    target.coastStatementBottomAddprojectRb = null;
    target.coastStatementBottomSaveRb = null;
    target.coastStatementBottomNavRg = null;
  }
}
