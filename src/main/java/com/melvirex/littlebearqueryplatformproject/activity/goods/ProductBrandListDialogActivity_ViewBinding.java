/*
 * Connects the four view fields of ProductBrandListDialogActivity to its layout for ButterKnife
 * and releases them. The constructor finds each required view by id under source and assigns it,
 * cast to the field's type. unbind clears the stored activity first, so a second call throws, and
 * then nulls the four fields.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ProductBrandListDialogActivity_ViewBinding implements Unbinder {
  private ProductBrandListDialogActivity target;

  @UiThread
  public ProductBrandListDialogActivity_ViewBinding(ProductBrandListDialogActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, reporting the quoted field
    // name.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_right_layout_tv, "field 'titleRightLayoutTv'", Button.class);
    target.brandListLv = Utils.findRequiredViewAsType(source, R.id.brand_list_lv, "field 'brandListLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBrandListDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightLayoutTv = null;
    target.brandListLv = null;
  }
}
