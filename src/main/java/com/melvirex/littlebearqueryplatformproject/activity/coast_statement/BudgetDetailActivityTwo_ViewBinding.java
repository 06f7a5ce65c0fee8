/*
 * Assigns 48 view fields of BudgetDetailActivityTwo from a source view and nulls the same 48 in
 * unbind, in the same order. No click listeners are set up, so unbind only clears fields. Each
 * lookup throws with the quoted field description if the id is missing or the view is not of the
 * expected class, so the activity's layout must contain every id below. By id prefix the fields
 * form groups: title bar, bottom radio controls, materialTypes summary, construction_item row,
 * worker summary and card, worker bottom bar, and a no_includd_install section.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class BudgetDetailActivityTwo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value marks the bindings as
   * already released.
   */
  private BudgetDetailActivityTwo target;

  /**
   * Must run on the UI thread, as its annotation states, since it reads the view hierarchy under
   * source.
   */
  @UiThread
  public BudgetDetailActivityTwo_ViewBinding(BudgetDetailActivityTwo target, View source) {
    // Stored so unbind can reach the activity; the view fields are written straight into it, so
    // they cannot be private there.
    this.target = target;

    // The four title_ ids form the header; AddProjectActivity_ViewBinding binds the same four
    // fields, so both layouts include them.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    // The four radio buttons and their RadioGroup are separate lookups on source, so each one is
    // found whatever its place in the hierarchy.
    target.coastStatementBottomNavRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rb, "field 'coastStatementBottomNavRb'", RadioButton.class);
    target.coastStatementBottomAddgoodsRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addgoods_rb, "field 'coastStatementBottomAddgoodsRb'", RadioButton.class);
    target.coastStatementBottomAddprojectRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_addproject_rb, "field 'coastStatementBottomAddprojectRb'", RadioButton.class);
    target.coastStatementBottomSaveRb = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_save_rb, "field 'coastStatementBottomSaveRb'", RadioButton.class);
    target.coastStatementBottomNavRg = Utils.findRequiredViewAsType(source, R.id.coast_statement_bottom_nav_rg, "field 'coastStatementBottomNavRg'", RadioGroup.class);
    // Four TextViews under the materialTypes_ ids; these ids mix camel case and underscores and
    // must be written exactly as in the layout.
    target.materialTypesTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_tv, "field 'materialTypesTv'", TextView.class);
    target.materialTypesNumberTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_number_tv, "field 'materialTypesNumberTv'", TextView.class);
    target.materialTypesNumberDescTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_number_desc_tv, "field 'materialTypesNumberDescTv'", TextView.class);
    target.materialTypesCoastTv = Utils.findRequiredViewAsType(source, R.id.materialTypes_coast_tv, "field 'materialTypesCoastTv'", TextView.class);
    // SimpleDraweeView is Fresco's image view; the cast requires the view with this id to be one,
    // and the worker head image below follows the same rule.
    target.constructionItemProjectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_project_img, "field 'constructionItemProjectImg'", SimpleDraweeView.class);
    target.constructionItemGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_goods_desc_tv, "field 'constructionItemGoodsDescTv'", TextView.class);
    target.constructionItemMaterialDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_desc_tv, "field 'constructionItemMaterialDescTv'", TextView.class);
    target.constructionItemMaterialStanderdTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_standerd_tv, "field 'constructionItemMaterialStanderdTv'", TextView.class);
    // Bound as EditText, the only editable view in this class, even though its name ends in Tv;
    // the activity field must be typed to accept an EditText.
    target.constructionItemAreaUsageTv = Utils.findRequiredViewAsType(source, R.id.construction_item_area_usage_tv, "field 'constructionItemAreaUsageTv'", EditText.class);
    target.constructionItemUnitNameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unit_name_tv, "field 'constructionItemUnitNameTv'", TextView.class);
    // Loss amount, main material price, second unit name and cost description follow as TextViews;
    // only the area usage view above is editable.
    target.constructionItemLossAmountTv = Utils.findRequiredViewAsType(source, R.id.construction_item_loss_amount_tv, "field 'constructionItemLossAmountTv'", TextView.class);
    target.constructionItemMainMaterialPriceTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_price_tv, "field 'constructionItemMainMaterialPriceTv'", TextView.class);
    target.constructionItemUnitNameTwoTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unit_name_two_tv, "field 'constructionItemUnitNameTwoTv'", TextView.class);
    target.constructionItemProjectCoastDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_project_coast_desc_tv, "field 'constructionItemProjectCoastDescTv'", TextView.class);
    // The construction_item_ ids up to item_layout complete the item row, with one ImageView and
    // two FrameLayout containers.
    target.constructionItemCollectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_img, "field 'constructionItemCollectImg'", ImageView.class);
    target.constructionItemCollectFl = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_fl, "field 'constructionItemCollectFl'", FrameLayout.class);
    target.constructionItemMaterialChangeFl = Utils.findRequiredViewAsType(source, R.id.construction_item_material_change_fl, "field 'constructionItemMaterialChangeFl'", FrameLayout.class);
    // itemLayout gets no listener here; any click handling on it must be set up by the activity
    // itself.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // The worker_materialTypes_ views repeat the four materialTypes_ text fields above with a
    // worker_ prefix, followed by one LinearLayout container.
    target.workerMaterialTypesTv = Utils.findRequiredViewAsType(source, R.id.worker_materialTypes_tv, "field 'workerMaterialTypesTv'", TextView.class);
    target.workerMaterialTypesNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_materialTypes_number_tv, "field 'workerMaterialTypesNumberTv'", TextView.class);
    target.workerMaterialTypesNumberDescTv = Utils.findRequiredViewAsType(source, R.id.worker_materialTypes_number_desc_tv, "field 'workerMaterialTypesNumberDescTv'", TextView.class);
    target.workerMaterialTypesCoastTv = Utils.findRequiredViewAsType(source, R.id.worker_materialTypes_coast_tv, "field 'workerMaterialTypesCoastTv'", TextView.class);
    target.workerShowPriceLayout = Utils.findRequiredViewAsType(source, R.id.worker_show_price_layout, "field 'workerShowPriceLayout'", LinearLayout.class);
    // The worker_ ids from here through worker_call_up_fl bind one SimpleDraweeView, four
    // TextViews, one ImageView and two FrameLayouts.
    target.workerListWorkerHeadimg = Utils.findRequiredViewAsType(source, R.id.worker_list_worker_headimg, "field 'workerListWorkerHeadimg'", SimpleDraweeView.class);
    target.workerNameTv = Utils.findRequiredViewAsType(source, R.id.worker_name_tv, "field 'workerNameTv'", TextView.class);
    target.workerTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_type_name_tv, "field 'workerTypeNameTv'", TextView.class);
    target.workerConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_consult_number_tv, "field 'workerConsultNumberTv'", TextView.class);
    target.workerFansNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_fans_number_tv, "field 'workerFansNumberTv'", TextView.class);
    target.workerIslikeImg = Utils.findRequiredViewAsType(source, R.id.worker_islike_img, "field 'workerIslikeImg'", ImageView.class);
    target.workerIslikeLayoutBgFl = Utils.findRequiredViewAsType(source, R.id.worker_islike_layout_bg_fl, "field 'workerIslikeLayoutBgFl'", FrameLayout.class);
    target.workerCallUpFl = Utils.findRequiredViewAsType(source, R.id.worker_call_up_fl, "field 'workerCallUpFl'", FrameLayout.class);
    // Three TextViews and one FrameLayout under the worker_bottom_laout_ ids, then a LinearLayout
    // for the worker change section.
    target.workerBottomLaoutTypeNameTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_type_name_tv, "field 'workerBottomLaoutTypeNameTv'", TextView.class);
    target.workerBottomLaoutWorkNumberTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_workNumber_tv, "field 'workerBottomLaoutWorkNumberTv'", TextView.class);
    target.workerBottomLaoutAllcoastTv = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_allcoast_tv, "field 'workerBottomLaoutAllcoastTv'", TextView.class);
    target.workerBottomLaoutChangeWorkerFl = Utils.findRequiredViewAsType(source, R.id.worker_bottom_laout_change_worker_fl, "field 'workerBottomLaoutChangeWorkerFl'", FrameLayout.class);
    target.workerLayoutChangeMsgLayout = Utils.findRequiredViewAsType(source, R.id.worker_layout_change_msg_layout, "field 'workerLayoutChangeMsgLayout'", LinearLayout.class);
    // The no_includd_install_layout group binds two TextViews and their LinearLayout; all three
    // ids must be present even when the section is hidden, since lookup ignores visibility.
    target.noIncluddInstallLayoutWorkDayTv = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout_work_day_tv, "field 'noIncluddInstallLayoutWorkDayTv'", TextView.class);
    target.noIncluddInstallLayoutProjectNumTv = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout_project_num_tv, "field 'noIncluddInstallLayoutProjectNumTv'", TextView.class);
    target.noIncluddInstallLayout = Utils.findRequiredViewAsType(source, R.id.no_includd_install_layout, "field 'noIncluddInstallLayout'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must still call this one to clear the
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailActivityTwo target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 48 fields in constructor order, so the activity keeps no references to the views
    // after unbinding.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.coastStatementBottomNavRb = null;
    target.coastStatementBottomAddgoodsRb = null;
    target.coastStatementBottomAddprojectRb = null;
    target.coastStatementBottomSaveRb = null;
    target.coastStatementBottomNavRg = null;
    target.materialTypesTv = null;
    target.materialTypesNumberTv = null;
    target.materialTypesNumberDescTv = null;
    target.materialTypesCoastTv = null;
    target.constructionItemProjectImg = null;
    target.constructionItemGoodsDescTv = null;
    target.constructionItemMaterialDescTv = null;
    target.constructionItemMaterialStanderdTv = null;
    target.constructionItemAreaUsageTv = null;
    target.constructionItemUnitNameTv = null;
    target.constructionItemLossAmountTv = null;
    target.constructionItemMainMaterialPriceTv = null;
    target.constructionItemUnitNameTwoTv = null;
    target.constructionItemProjectCoastDescTv = null;
    target.constructionItemCollectImg = null;
    target.constructionItemCollectFl = null;
    target.constructionItemMaterialChangeFl = null;
    target.itemLayout = null;
    target.workerMaterialTypesTv = null;
    target.workerMaterialTypesNumberTv = null;
    target.workerMaterialTypesNumberDescTv = null;
    target.workerMaterialTypesCoastTv = null;
    target.workerShowPriceLayout = null;
    target.workerListWorkerHeadimg = null;
    target.workerNameTv = null;
    target.workerTypeNameTv = null;
    target.workerConsultNumberTv = null;
    target.workerFansNumberTv = null;
    target.workerIslikeImg = null;
    target.workerIslikeLayoutBgFl = null;
    target.workerCallUpFl = null;
    target.workerBottomLaoutTypeNameTv = null;
    target.workerBottomLaoutWorkNumberTv = null;
    target.workerBottomLaoutAllcoastTv = null;
    target.workerBottomLaoutChangeWorkerFl = null;
    target.workerLayoutChangeMsgLayout = null;
    target.noIncluddInstallLayoutWorkDayTv = null;
    target.noIncluddInstallLayoutProjectNumTv = null;
    // Last of the 48; when a binding is added to the constructor, its null assignment belongs here
    // too so unbind stays complete.
    target.noIncluddInstallLayout = null;
  }
}
