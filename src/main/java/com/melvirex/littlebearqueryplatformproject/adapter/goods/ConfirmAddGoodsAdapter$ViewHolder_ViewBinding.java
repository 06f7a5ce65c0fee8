/*
 * Binds and clears the five view fields of ConfirmAddGoodsAdapter.ViewHolder: the goods image,
 * name and price, the delete area and the nested project list. The constructor is meant for the UI
 * thread. It finds each view by id in the row and casts it to its field's type. unbind clears the
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;

public class ConfirmAddGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmAddGoodsAdapter.ViewHolder target;

  @UiThread
  public ConfirmAddGoodsAdapter$ViewHolder_ViewBinding(ConfirmAddGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required; a view missing from the row, or of another type, makes the
    // constructor throw with the quoted field description.
    target.confirmAddGoodsListitemGoodsImg = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_listitem_goods_img, "field 'confirmAddGoodsListitemGoodsImg'", SimpleDraweeView.class);
    target.confirmAddGoodsListitemGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_listitem_goods_name_tv, "field 'confirmAddGoodsListitemGoodsNameTv'", TextView.class);
    target.confirmAddGoodsListitemGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_listitem_goods_price_tv, "field 'confirmAddGoodsListitemGoodsPriceTv'", TextView.class);
    target.confirmAddGoodsListitemDeleteGodsFl = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_listitem_delete_gods_fl, "field 'confirmAddGoodsListitemDeleteGodsFl'", FrameLayout.class);
    // The nested list is cast to the project's own ListViewForScrollView class, so the row layout
    // must declare that class at this id.
    target.confirmAddGoodsListitemProjectList = Utils.findRequiredViewAsType(source, R.id.confirm_add_goods_listitem_project_list, "field 'confirmAddGoodsListitemProjectList'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields is what makes any later unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmAddGoodsListitemGoodsImg = null;
    target.confirmAddGoodsListitemGoodsNameTv = null;
    target.confirmAddGoodsListitemGoodsPriceTv = null;
    target.confirmAddGoodsListitemDeleteGodsFl = null;
    target.confirmAddGoodsListitemProjectList = null;
  }
}
