/*
 * Connects each @BindView field of WorkingFeeListActivity to its view in a source tree, and clears
 * those fields again when unbind is called. The constructor looks up every id through
 * findRequiredViewAsType, which fails and names the quoted field when a view is missing or has the
 * wrong type. unbind resets the same fields to null and may be called only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.homepage;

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

public class WorkingFeeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. A null value is what marks the
   * bindings as already cleared.
   */
  private WorkingFeeListActivity target;

  @UiThread
  public WorkingFeeListActivity_ViewBinding(WorkingFeeListActivity target, View source) {
    this.target = target;

    // The ids and expected types match the activity's annotations field by field. Each quoted
    // description names the field in the error when a lookup fails.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.totoalSizeTv = Utils.findRequiredViewAsType(source, R.id.totoal_size_tv, "field 'totoalSizeTv'", TextView.class);
    target.totoalCoastTv = Utils.findRequiredViewAsType(source, R.id.totoal_coast_tv, "field 'totoalCoastTv'", TextView.class);
    target.materialListLv = Utils.findRequiredViewAsType(source, R.id.material_list_lv, "field 'materialListLv'", ListView.class);
    target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
    target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
    target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
    target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
    target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
    target.unitNameTv = Utils.findRequiredViewAsType(source, R.id.unit_name_tv, "field 'unitNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingFeeListActivity target = this.target;
    // A second call throws rather than passing silently, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, using the local copy taken above.
    this.target = null;

    // Every field that the constructor assigned is nulled here, so none of these views can be
    // reached through the activity after unbinding.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.toolbar = null;
    target.totoalSizeTv = null;
    target.totoalCoastTv = null;
    target.materialListLv = null;
    target.coastStatementBottomNavRb = null;
    target.coastStatementBottomAddgoodsRb = null;
    target.coastStatementBottomAddprojectRb = null;
    target.coastStatementBottomSaveRb = null;
    target.coastStatementBottomNavRg = null;
    target.unitNameTv = null;
  }
}
