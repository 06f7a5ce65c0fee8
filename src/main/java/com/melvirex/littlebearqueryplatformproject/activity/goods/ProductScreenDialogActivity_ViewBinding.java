/*
 * Connects the views of ProductScreenDialogActivity's layout to its fields and later clears them.
 * The constructor looks up each of fourteen views in the given root by resource id, checks its
 * class and stores it on the activity. unbind drops the activity reference and sets every one of
 * those fields back to null. The two calls form a pair: one construction, then at most one unbind,
 * since a second unbind throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.ListViewForScrollView;
import com.melvirex.littlebearqueryplatformproject.view.NoScrollGridview;

public class ProductScreenDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ProductScreenDialogActivity target;

  /**
   * Must run on the UI thread after the layout is inflated, because each lookup throws if the id
   * is absent from source or the view is not of the stated class; the quoted field name is used in
   * that error message.
   */
  @UiThread
  public ProductScreenDialogActivity_ViewBinding(ProductScreenDialogActivity target, View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightSureBtn = Utils.findRequiredViewAsType(source, R.id.title_right_sure_btn, "field 'titleRightSureBtn'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.addGoodsSelectShoppingRb = Utils.findRequiredViewAsType(source, R.id.add_goods_select_shopping_rb, "field 'addGoodsSelectShoppingRb'", RadioButton.class);
    target.addGoodsSelectMyCollectionRb = Utils.findRequiredViewAsType(source, R.id.add_goods_select_my_collection_rb, "field 'addGoodsSelectMyCollectionRb'", RadioButton.class);
    target.addGoodsSelectWayRg = Utils.findRequiredViewAsType(source, R.id.add_goods_select_way_rg, "field 'addGoodsSelectWayRg'", RadioGroup.class);
    target.selectedGoodsSortBtn = Utils.findRequiredViewAsType(source, R.id.selected_goods_sort_btn, "field 'selectedGoodsSortBtn'", Button.class);
    // The views with these ids must be instances of these project view classes or the type check
    // fails.
    target.verficationGridList = Utils.findRequiredViewAsType(source, R.id.verfication_grid_list, "field 'verficationGridList'", NoScrollGridview.class);
    target.goodsSortLv = Utils.findRequiredViewAsType(source, R.id.goods_sort_lv, "field 'goodsSortLv'", ListViewForScrollView.class);
    target.clearAllSelected = Utils.findRequiredViewAsType(source, R.id.clear_all_selected, "field 'clearAllSelected'", Button.class);
    target.goodsScrollView = Utils.findRequiredViewAsType(source, R.id.goods_scrollView, "field 'goodsScrollView'", ScrollView.class);
    target.collectionLv = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionLv'", ListView.class);
    target.goodsSpecListLv = Utils.findRequiredViewAsType(source, R.id.goods_spec_list_lv, "field 'goodsSpecListLv'", ListViewForScrollView.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductScreenDialogActivity target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the view tree.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightSureBtn = null;
    target.toolbar = null;
    target.addGoodsSelectShoppingRb = null;
    target.addGoodsSelectMyCollectionRb = null;
    target.addGoodsSelectWayRg = null;
    target.selectedGoodsSortBtn = null;
    target.verficationGridList = null;
    target.goodsSortLv = null;
    target.clearAllSelected = null;
    target.goodsScrollView = null;
    target.collectionLv = null;
    target.goodsSpecListLv = null;
  }
}
