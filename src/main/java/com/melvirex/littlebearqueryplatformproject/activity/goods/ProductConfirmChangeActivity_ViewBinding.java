/*
 * Connects the seven view fields of ProductConfirmChangeActivity, toolbar included, to its layout
 * for ButterKnife and releases them again. The constructor resolves each required view by id under
 * source and writes it into the activity, cast to the field's type. unbind must be called at most
 * once: it nulls the stored activity before clearing the fields, so a repeat call finds it null
 * and throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ProductConfirmChangeActivity_ViewBinding implements Unbinder {
  private ProductConfirmChangeActivity target;

  @UiThread
  public ProductConfirmChangeActivity_ViewBinding(ProductConfirmChangeActivity target,
      View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, when source lacks the id or the view is not of the
    // requested class.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.changeGoodsListLv = Utils.findRequiredViewAsType(source, R.id.change_goods_list_lv, "field 'changeGoodsListLv'", ListView.class);
    target.productChangeConfirmBtn = Utils.findRequiredViewAsType(source, R.id.product_change_confirm_btn, "field 'productChangeConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductConfirmChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself still exists.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.toolbar = null;
    target.changeGoodsListLv = null;
    target.productChangeConfirmBtn = null;
  }
}
