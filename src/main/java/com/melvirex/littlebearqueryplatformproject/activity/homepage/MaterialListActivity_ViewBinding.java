/*
 * Binds MaterialListActivity's annotated view fields to views in a layout and releases them again.
 * The constructor looks up each view by id in the given source view and assigns it directly to the
 * activity's package-visible field. unbind clears the same fields and drops the target reference.
 * Fields are usable only after construction, and unbind may run only once.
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

public class MaterialListActivity_ViewBinding implements Unbinder {
  /**
   * Set during construction and cleared by unbind; a null value marks the bindings as cleared.
   */
  private MaterialListActivity target;

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted field name is used in the
    // error raised when it is missing or of the wrong type.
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
    MaterialListActivity target = this.target;
    // A second call finds target null and throws, so repeated unbinding is reported instead of
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity even though the
    // local copy is still used below.
    this.target = null;

    // Nulling each view means the activity no longer holds its views through these fields; reading
    // any of them after unbind gives null.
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
