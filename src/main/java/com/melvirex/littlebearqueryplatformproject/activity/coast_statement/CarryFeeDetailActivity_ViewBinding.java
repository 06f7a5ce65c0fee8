/*
 * Attaches a CarryFeeDetailActivity to its layout's views and later detaches it. The constructor
 * finds twenty-four views under the given root, including the title bar, the bottom radio group
 * and its four buttons, a list and a scroll view, and writes each into an activity field. unbind
 * nulls the same twenty-four fields in the same order. The activity is kept in target from
 * construction until the one allowed unbind call; a second unbind throws. Because the fields are
 * assigned directly, they cannot be private in the activity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class CarryFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity between the constructor and unbind; unbind sets this to null to
   * record that the bindings are cleared.
   */
  private CarryFeeDetailActivity target;

  /**
   * Must run on the UI thread. Any id that is missing under source, or any view of the wrong
   * class, makes the lookup throw, and fields already assigned before that point stay set on the
   * activity.
   */
  @UiThread
  public CarryFeeDetailActivity_ViewBinding(CarryFeeDetailActivity target, View source) {
    this.target = target;

    // The title bar and bottom navigation ids are also used by the budget detail binding, so both
    // layouts must define views under these ids with the same classes.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
    target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
    target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
    target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
    target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
    // The list must be the project's ListViewForScrollView rather than a plain ListView, or the
    // type check in the lookup fails.
    target.carryFeeDetailList = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_list, "field 'carryFeeDetailList'", ListViewForScrollView.class);
    target.carryFeeDetailWorktypeDescTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_worktype_desc_tv, "field 'carryFeeDetailWorktypeDescTv'", TextView.class);
    target.carryFeeDetailChangeWorkerFl = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_change_worker_fl, "field 'carryFeeDetailChangeWorkerFl'", FrameLayout.class);
    // The worker head image is a Fresco SimpleDraweeView, so the layout must declare that class
    // under this id.
    target.carryFeeDetailWorkerHeadImg = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_worker_head_img, "field 'carryFeeDetailWorkerHeadImg'", SimpleDraweeView.class);
    target.carryFeeDetailWorkerNameTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_worker_name_tv, "field 'carryFeeDetailWorkerNameTv'", TextView.class);
    target.carryFeeDetailConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_consult_number_tv, "field 'carryFeeDetailConsultNumberTv'", TextView.class);
    target.carryFeeDetailFollowNumberTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_follow_number_tv, "field 'carryFeeDetailFollowNumberTv'", TextView.class);
    target.carryFeeDetailIslikeImg = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_islike_img, "field 'carryFeeDetailIslikeImg'", ImageView.class);
    target.carryFeeDetailIslikeFl = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_islike_fl, "field 'carryFeeDetailIslikeFl'", FrameLayout.class);
    target.carryFeeDetailCallupFl = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_callup_fl, "field 'carryFeeDetailCallupFl'", FrameLayout.class);
    target.carryFeeDetailGoodsNumberTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_goods_number_tv, "field 'carryFeeDetailGoodsNumberTv'", TextView.class);
    // Unlike the other ids, this id is written in mixed case, and it must match the layout
    // exactly.
    target.materialTypesNumberDescTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_number_desc_tv, "field 'materialTypesNumberDescTv'", TextView.class);
    target.carryFeeDetailCarryFeeTv = Utils.findRequiredViewAsType(source, R.id.carry_fee_detail_carry_fee_tv, "field 'carryFeeDetailCarryFeeTv'", TextView.class);
    // This lookup is the last one, so if it fails, every earlier field has already been assigned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Subclasses that override this must call it so that these twenty-four fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before touching the fields makes any later call hit the guard and throw
    // instead of clearing twice.
    CarryFeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, the activity code has to treat these fields as null until a new binding is
    // created.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.toolbar = null;
    target.coastStatementBottomNavRb = null;
    target.coastStatementBottomAddgoodsRb = null;
    target.coastStatementBottomAddprojectRb = null;
    target.coastStatementBottomSaveRb = null;
    target.coastStatementBottomNavRg = null;
    target.carryFeeDetailList = null;
    target.carryFeeDetailWorktypeDescTv = null;
    target.carryFeeDetailChangeWorkerFl = null;
    target.carryFeeDetailWorkerHeadImg = null;
    target.carryFeeDetailWorkerNameTv = null;
    target.carryFeeDetailConsultNumberTv = null;
    target.carryFeeDetailFollowNumberTv = null;
    target.carryFeeDetailIslikeImg = null;
    target.carryFeeDetailIslikeFl = null;
    target.carryFeeDetailCallupFl = null;
    target.carryFeeDetailGoodsNumberTv = null;
    target.materialTypesNumberDescTv = null;
    target.carryFeeDetailCarryFeeTv = null;
    target.scrollView = null;
  }
}
