/*
 * Binds TabMCStoreFragment's nine view fields to views looked up by id in a source view, and
 * unbind sets them back to null. Utils.findRequiredViewAsType requires each view to be present
 * with the given type. A binding can be undone once; a second unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.SmartScrollView;

public class TabMCStoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks a binding that has already been
   * cleared.
   */
  private TabMCStoreFragment target;

  @UiThread
  public TabMCStoreFragment_ViewBinding(TabMCStoreFragment target, View source) {
    this.target = target;

    // The quoted string names the field for the message given if the view is missing or of another
    // type.
    target.goodsSmartScrollView = Utils.findRequiredViewAsType(source, R.id.goods_smartScrollView, "field 'goodsSmartScrollView'", SmartScrollView.class);
    target.goodsCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.goods_category_recycler, "field 'goodsCategoryRecycler'", RecyclerView.class);
    target.goodsNewRecycler = Utils.findRequiredViewAsType(source, R.id.goods_new_recycler, "field 'goodsNewRecycler'", RecyclerView.class);
    target.goodsDiscountRecycler = Utils.findRequiredViewAsType(source, R.id.goods_discount_recycler, "field 'goodsDiscountRecycler'", RecyclerView.class);
    target.goodsListRecycler = Utils.findRequiredViewAsType(source, R.id.goods_list_recycler, "field 'goodsListRecycler'", RecyclerView.class);
    target.rlgoodsSearch = Utils.findRequiredViewAsType(source, R.id.rl_goods_search, "field 'rlgoodsSearch'", RelativeLayout.class);
    target.tvGoodsNew = Utils.findRequiredViewAsType(source, R.id.tv_goods_new, "field 'tvGoodsNew'", TextView.class);
    target.tvGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount, "field 'tvGoodsDiscount'", TextView.class);
    target.imgNoneNetwork = Utils.findRequiredViewAsType(source, R.id.img_none_network, "field 'imgNoneNetwork'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMCStoreFragment target = this.target;
    // Checking and clearing target before the fields makes a second call fail instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its callbacks check for before
    // touching a view.
    target.goodsSmartScrollView = null;
    target.goodsCategoryRecycler = null;
    target.goodsNewRecycler = null;
    target.goodsDiscountRecycler = null;
    target.goodsListRecycler = null;
    target.rlgoodsSearch = null;
    target.tvGoodsNew = null;
    target.tvGoodsDiscount = null;
    target.imgNoneNetwork = null;
  }
}
