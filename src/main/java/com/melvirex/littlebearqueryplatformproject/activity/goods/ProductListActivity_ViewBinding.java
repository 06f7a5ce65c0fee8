/*
 * Binds the product list screen's views to fields on its activity and later releases them. The
 * constructor looks up each view by id under the given root and assigns it to the matching field
 * on the target. unbind then nulls those same fields and drops the target. Calls must go in that
 * order, and unbind works only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value marks the bindings as cleared, and
   * unbind checks for that.
   */
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, fails at bind time with
    // an error naming the quoted field, instead of leaving the field null.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.productListPriceLl = Utils.findRequiredViewAsType(source, R.id.product_list_price_ll, "field 'productListPriceLl'", LinearLayout.class);
    target.productListSearchLayout = Utils.findRequiredViewAsType(source, R.id.product_list_search_layout, "field 'productListSearchLayout'", LinearLayout.class);
    // The product list is a pull-to-refresh grid, so the activity's field must have that type for
    // the cast to succeed.
    target.productListLv = Utils.findRequiredViewAsType(source, R.id.product_list_lv, "field 'productListLv'", PullToRefreshGridView.class);
    target.productListMainLayout = Utils.findRequiredViewAsType(source, R.id.product_list_main_layout, "field 'productListMainLayout'", LinearLayout.class);
    target.addGoodsNumberTv = Utils.findRequiredViewAsType(source, R.id.add_goods_number_tv, "field 'addGoodsNumberTv'", TextView.class);
    target.addGoodsConfirmAddLayout = Utils.findRequiredViewAsType(source, R.id.add_goods_confirm_add_layout, "field 'addGoodsConfirmAddLayout'", FrameLayout.class);
    target.addGoodsSelectNumLayout = Utils.findRequiredViewAsType(source, R.id.add_goods_select_num_layout, "field 'addGoodsSelectNumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second call to unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer refers to the activity even while the
    // fields are still being reset.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.productListPriceLl = null;
    target.productListSearchLayout = null;
    target.productListLv = null;
    target.productListMainLayout = null;
    target.addGoodsNumberTv = null;
    target.addGoodsConfirmAddLayout = null;
    target.addGoodsSelectNumLayout = null;
  }
}
