/*
 * Looks up each view of a product list row by id and stores it into the matching field of a
 * ProductListAdapter.ViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once against the row's root view. Unbind may run only once per binding, and it
 * releases the holder so the holder no longer keeps the views.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run, which is how a second unbind is detected.
   */
  private ProductListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy of source, the inflated row root.
   */
  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view is not of the given class. A layout change that drops or retypes a view
    // therefore breaks here, when the row is first built, not later when the field is used.
    target.productListGoodsImg = Utils.findRequiredViewAsType(source, R.id.product_list_goods_img, "field 'productListGoodsImg'", SimpleDraweeView.class);
    target.productListGoodsTitleDescTv = Utils.findRequiredViewAsType(source, R.id.product_list_goods_title_desc_tv, "field 'productListGoodsTitleDescTv'", TextView.class);
    target.productListGoodsModelTv = Utils.findRequiredViewAsType(source, R.id.product_list_goods_model_tv, "field 'productListGoodsModelTv'", TextView.class);
    target.productListGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.product_list_goods_price_tv, "field 'productListGoodsPriceTv'", TextView.class);
    target.dismissProductLayoutGoodsnameTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_goodsname_tv, "field 'dismissProductLayoutGoodsnameTv'", TextView.class);
    target.dismissProductLayoutCollectTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_collect_tv, "field 'dismissProductLayoutCollectTv'", FrameLayout.class);
    target.dismissProductLayoutCollectImg = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_collect_img, "field 'dismissProductLayoutCollectImg'", ImageView.class);
    target.dismissProductLayoutGoodsmodelTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_goodsmodel_tv, "field 'dismissProductLayoutGoodsmodelTv'", TextView.class);
    target.dismissProductLayoutGoodsstandardTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_goodsstandard_tv, "field 'dismissProductLayoutGoodsstandardTv'", TextView.class);
    target.dismissProductLayoutGoodsqualityTimeTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_goodsquality_time_tv, "field 'dismissProductLayoutGoodsqualityTimeTv'", TextView.class);
    target.dismissProductLayoutGoodsSupplyTv = Utils.findRequiredViewAsType(source, R.id.dismiss_product_layout_goods_supply_tv, "field 'dismissProductLayoutGoodsSupplyTv'", TextView.class);
    target.showProductMsgLayout = Utils.findRequiredViewAsType(source, R.id.show_product_msg_layout, "field 'showProductMsgLayout'", FrameLayout.class);
    // Plain lookup without a cast because the field is declared as View, so any view type matches.
    target.dismissProductMsgLayoutView = Utils.findRequiredView(source, R.id.dismiss_product_msg_layout_view, "field 'dismissProductMsgLayoutView'");
    target.productDetailLaout = Utils.findRequiredViewAsType(source, R.id.product_detail_laout, "field 'productDetailLaout'", LinearLayout.class);
    target.addGoodsSelectedImg = Utils.findRequiredViewAsType(source, R.id.add_goods_selected_img, "field 'addGoodsSelectedImg'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, otherwise the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding keeps no reference to the holder.
    this.target = null;

    // Nulling every view field lets the row's views be collected while the holder object itself
    // lives on.
    target.productListGoodsImg = null;
    target.productListGoodsTitleDescTv = null;
    target.productListGoodsModelTv = null;
    target.productListGoodsPriceTv = null;
    target.dismissProductLayoutGoodsnameTv = null;
    target.dismissProductLayoutCollectTv = null;
    target.dismissProductLayoutCollectImg = null;
    target.dismissProductLayoutGoodsmodelTv = null;
    target.dismissProductLayoutGoodsstandardTv = null;
    target.dismissProductLayoutGoodsqualityTimeTv = null;
    target.dismissProductLayoutGoodsSupplyTv = null;
    target.showProductMsgLayout = null;
    target.dismissProductMsgLayoutView = null;
    target.productDetailLaout = null;
    target.addGoodsSelectedImg = null;
  }
}
