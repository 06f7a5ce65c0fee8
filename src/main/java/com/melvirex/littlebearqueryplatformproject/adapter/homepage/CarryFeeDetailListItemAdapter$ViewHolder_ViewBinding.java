/*
 * Connects the eight views of one carry-fee row to the fields of a
 * CarryFeeDetailListItemAdapter.ViewHolder and later releases them. The constructor must run
 * first, with the inflated row as source. unbind then clears the same eight fields. The holder
 * reference the two share also marks whether the bindings are still live, so a second unbind is
 * refused.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class CarryFeeDetailListItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set by the constructor and cleared by unbind, so null
   * means the bindings were already released.
   */
  private CarryFeeDetailListItemAdapter.ViewHolder viewHolder;

  @UiThread
  public CarryFeeDetailListItemAdapter$ViewHolder_ViewBinding(CarryFeeDetailListItemAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    // Each lookup finds the view by id under source and casts it to the given class. If an id is
    // absent, ButterKnife throws and uses the quoted field text in its message, so the row layout
    // must contain all eight ids.
    viewHolder.constructionItemProjectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_project_img, "field 'constructionItemProjectImg'", SimpleDraweeView.class);
    viewHolder.constructionItemGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_goods_desc_tv, "field 'constructionItemGoodsDescTv'", TextView.class);
    viewHolder.constructionItemMaterialStanderdTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_standerd_tv, "field 'constructionItemMaterialStanderdTv'", TextView.class);
    viewHolder.constructionItemMainMaterialPriceTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_price_tv, "field 'constructionItemMainMaterialPriceTv'", TextView.class);
    viewHolder.constructionItemMainMaterialWeightTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_weight_tv, "field 'constructionItemMainMaterialWeightTv'", TextView.class);
    viewHolder.constructionItemMaterialCarryFeeTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_carry_fee_tv, "field 'constructionItemMaterialCarryFeeTv'", TextView.class);
    viewHolder.constructionItemMainMaterialUnitnameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_unitname_tv, "field 'constructionItemMainMaterialUnitnameTv'", TextView.class);
    viewHolder.constructionItemMainMaterialWeightUnitnameTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_weight_unitname_tv, "field 'constructionItemMainMaterialWeightUnitnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the views are cleared. A
    // repeated call therefore fails at the null check instead of clearing the views a second time.
    CarryFeeDetailListItemAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Nulls every view field the constructor set, so the holder stops referring to the row's
    // views.
    viewHolder.constructionItemProjectImg = null;
    viewHolder.constructionItemGoodsDescTv = null;
    viewHolder.constructionItemMaterialStanderdTv = null;
    viewHolder.constructionItemMainMaterialPriceTv = null;
    viewHolder.constructionItemMainMaterialWeightTv = null;
    viewHolder.constructionItemMaterialCarryFeeTv = null;
    viewHolder.constructionItemMainMaterialUnitnameTv = null;
    viewHolder.constructionItemMainMaterialWeightUnitnameTv = null;
  }
}
