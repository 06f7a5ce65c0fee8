/*
 * Connects each widget field of the adapter's row ViewHolder to the matching view inside a row
 * layout, and later detaches them. The constructor looks up fourteen views by id with
 * Utils.findRequiredViewAsType, which checks both that the view exists and its type, and names the
 * field in its error message. unbind nulls the same fourteen fields and the stored holder, so the
 * holder no longer points at the row views. One binding serves one holder, and unbind runs once: a
 * second call finds the holder already null and throws.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class BudgetDetailPorjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it; unbind uses null here to
   * detect a repeated call.
   */
  private BudgetDetailPorjectAdapter.ViewHolder holder;

  /**
   * Must run on the UI thread. source is the inflated row, and every id below has to exist in it
   * with the stated widget type, otherwise the lookup throws instead of leaving a field null.
   */
  @UiThread
  public BudgetDetailPorjectAdapter$ViewHolder_ViewBinding(BudgetDetailPorjectAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.constructionItemProjectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_project_img, "field 'constructionItemProjectImg'", SimpleDraweeView.class);
    target.constructionItemGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_goods_desc_tv, "field 'constructionItemGoodsDescTv'", TextView.class);
    target.constructionItemMaterialDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_desc_tv, "field 'constructionItemMaterialDescTv'", TextView.class);
    target.constructionItemMaterialStanderdTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_standerd_tv, "field 'constructionItemMaterialStanderdTv'", TextView.class);
    // The quantity field is an EditText, unlike its TextView neighbours, because the adapter lets
    // the user type a new quantity into it.
    target.constructionItemAreaUsageTv = Utils.findRequiredViewAsType(source, R.id.construction_item_area_usage_tv, "field 'constructionItemAreaUsageTv'", EditText.class);
    target.constructionItemLossAmountTv = Utils.findRequiredViewAsType(source, R.id.construction_item_loss_amount_tv, "field 'constructionItemLossAmountTv'", TextView.class);
    target.constructionItemUnitNameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unit_name_tv, "field 'constructionItemUnitNameTv'", TextView.class);
    target.constructionItemMainMaterialPriceTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_price_tv, "field 'constructionItemMainMaterialPriceTv'", TextView.class);
    target.constructionItemUnitNameTwoTv = Utils.findRequiredViewAsType(source, R.id.construction_item_unit_name_two_tv, "field 'constructionItemUnitNameTwoTv'", TextView.class);
    target.constructionItemProjectCoastDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_project_coast_desc_tv, "field 'constructionItemProjectCoastDescTv'", TextView.class);
    target.constructionItemCollectFl = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_fl, "field 'constructionItemCollectFl'", FrameLayout.class);
    target.constructionItemMaterialChangeFl = Utils.findRequiredViewAsType(source, R.id.construction_item_material_change_fl, "field 'constructionItemMaterialChangeFl'", FrameLayout.class);
    target.constructionItemCollectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_img, "field 'constructionItemCollectImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailPorjectAdapter.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as finished, so any later unbind call throws
    // at the check above.
    this.holder = null;

    target.constructionItemProjectImg = null;
    target.constructionItemGoodsDescTv = null;
    target.constructionItemMaterialDescTv = null;
    target.constructionItemMaterialStanderdTv = null;
    target.constructionItemAreaUsageTv = null;
    target.constructionItemLossAmountTv = null;
    target.constructionItemUnitNameTv = null;
    target.constructionItemMainMaterialPriceTv = null;
    target.constructionItemUnitNameTwoTv = null;
    target.constructionItemProjectCoastDescTv = null;
    target.constructionItemCollectFl = null;
    target.constructionItemMaterialChangeFl = null;
    target.constructionItemCollectImg = null;
    target.itemLayout = null;
  }
}
