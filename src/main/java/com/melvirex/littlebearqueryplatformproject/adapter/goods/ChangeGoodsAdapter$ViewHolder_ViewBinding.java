/*
 * Fills and clears the eight view fields of ChangeGoodsAdapter.ViewHolder for one inflated list
 * row. The constructor must run on the UI thread. It looks up each view by id inside the given row
 * view, casts the view to the field's declared type and stores it on the holder. unbind later
 * drops those references. The holder is kept in target, and unbind consumes it, so each binding
 * can be cleared only once.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ChangeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeGoodsAdapter.ViewHolder target;

  @UiThread
  public ChangeGoodsAdapter$ViewHolder_ViewBinding(ChangeGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row or the view has another type, the
    // lookup throws, and the quoted field description names the binding that failed.
    target.changeProductItemPriceDescTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_price_Desc_tv, "field 'changeProductItemPriceDescTv'", TextView.class);
    target.changeProductItemPriceTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_price_tv, "field 'changeProductItemPriceTv'", TextView.class);
    target.changeProductItemPriceChangeDescTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_price_change_desc_tv, "field 'changeProductItemPriceChangeDescTv'", TextView.class);
    target.changeProductItemProductImg = Utils.findRequiredViewAsType(source, R.id.change_product_item_product_img, "field 'changeProductItemProductImg'", SimpleDraweeView.class);
    target.changeProductItemMaterialNameDescTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_material_name_Desc_tv, "field 'changeProductItemMaterialNameDescTv'", TextView.class);
    target.changeProductItemNormsTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_norms_tv, "field 'changeProductItemNormsTv'", TextView.class);
    target.changeProductItemModelDescTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_model_Desc_tv, "field 'changeProductItemModelDescTv'", TextView.class);
    target.changeProductItemSortDescTv = Utils.findRequiredViewAsType(source, R.id.change_product_item_sort_Desc_tv, "field 'changeProductItemSortDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeGoodsAdapter.ViewHolder target = this.target;
    // Reading target and then nulling it before any field is touched makes a second unbind call
    // fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's hold on the row's views once the binding is
    // cleared.
    target.changeProductItemPriceDescTv = null;
    target.changeProductItemPriceTv = null;
    target.changeProductItemPriceChangeDescTv = null;
    target.changeProductItemProductImg = null;
    target.changeProductItemMaterialNameDescTv = null;
    target.changeProductItemNormsTv = null;
    target.changeProductItemModelDescTv = null;
    target.changeProductItemSortDescTv = null;
  }
}
