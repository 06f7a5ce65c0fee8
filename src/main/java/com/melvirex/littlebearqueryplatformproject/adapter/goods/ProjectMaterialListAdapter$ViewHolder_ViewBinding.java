/*
 * Wires each view field of ProjectMaterialListAdapter.ViewHolder to its child view in an inflated
 * list-item row, and clears those fields again. The constructor looks up all twelve views under
 * the given root and keeps the holder. unbind then nulls the same twelve fields. It can run only
 * once, because it drops the kept holder first.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ProjectMaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ProjectMaterialListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it touches views. source must be the row root that contains all
   * twelve ids.
   */
  @UiThread
  public ProjectMaterialListAdapter$ViewHolder_ViewBinding(ProjectMaterialListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. ButterKnife throws if
    // a required view is missing, and the quoted field name appears in that error message.
    target.constructionItemProjectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_project_img, "field 'constructionItemProjectImg'", SimpleDraweeView.class);
    target.constructionItemGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_goods_desc_tv, "field 'constructionItemGoodsDescTv'", TextView.class);
    target.constructionItemMaterialDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_desc_tv, "field 'constructionItemMaterialDescTv'", TextView.class);
    target.constructionItemMaterialStanderdTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_standerd_tv, "field 'constructionItemMaterialStanderdTv'", TextView.class);
    target.constructionItemLossAmountTv = Utils.findRequiredViewAsType(source, R.id.construction_item_loss_amount_tv, "field 'constructionItemLossAmountTv'", TextView.class);
    target.constructionItemMainMaterialPriceTv = Utils.findRequiredViewAsType(source, R.id.construction_item_main_material_price_tv, "field 'constructionItemMainMaterialPriceTv'", TextView.class);
    target.constructionItemMaterialSizeTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_size_tv, "field 'constructionItemMaterialSizeTv'", TextView.class);
    target.constructionItemMaterialUnimTv = Utils.findRequiredViewAsType(source, R.id.construction_item_material_unim_tv, "field 'constructionItemMaterialUnimTv'", TextView.class);
    target.constructionItemProjectCoastDescTv = Utils.findRequiredViewAsType(source, R.id.construction_item_project_coast_desc_tv, "field 'constructionItemProjectCoastDescTv'", TextView.class);
    target.constructionItemCollectImg = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_img, "field 'constructionItemCollectImg'", ImageView.class);
    target.constructionItemCollectFl = Utils.findRequiredViewAsType(source, R.id.construction_item_collect_fl, "field 'constructionItemCollectFl'", FrameLayout.class);
    target.priceUnitNameTv = Utils.findRequiredViewAsType(source, R.id.price_unit_name_tv, "field 'priceUnitNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMaterialListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the holder's references to the row's views. This list matches
    // the constructor's twelve lookups, so a field added there must also be cleared here.
    target.constructionItemProjectImg = null;
    target.constructionItemGoodsDescTv = null;
    target.constructionItemMaterialDescTv = null;
    target.constructionItemMaterialStanderdTv = null;
    target.constructionItemLossAmountTv = null;
    target.constructionItemMainMaterialPriceTv = null;
    target.constructionItemMaterialSizeTv = null;
    target.constructionItemMaterialUnimTv = null;
    target.constructionItemProjectCoastDescTv = null;
    target.constructionItemCollectImg = null;
    target.constructionItemCollectFl = null;
    target.priceUnitNameTv = null;
  }
}
