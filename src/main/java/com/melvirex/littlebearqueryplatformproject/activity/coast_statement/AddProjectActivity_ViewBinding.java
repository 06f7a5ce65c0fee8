/*
 * Fills ten view fields of AddProjectActivity from a source view and sets them back to null in
 * unbind. No listeners are attached, so unbind only clears fields. Each lookup throws if its id is
 * absent or the view is not of the class named, so the layout must contain every id.
 */
package com.melvirex.littlebearqueryplatformproject.activity.coast_statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddProjectActivity_ViewBinding implements Unbinder {
  private AddProjectActivity target;

  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target, View source) {
    this.target = target;

    // Fields are written straight into the activity, so they must not be private there.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.productListPriceLl = Utils.findRequiredViewAsType(source, R.id.product_list_price_ll, "field 'productListPriceLl'", LinearLayout.class);
    target.productListSearchLayout = Utils.findRequiredViewAsType(source, R.id.product_list_search_layout, "field 'productListSearchLayout'", LinearLayout.class);
    // The cast is checked against LinearLayout, so the view with this id must be a LinearLayout
    // even though its name ends in Lv.
    target.projectListLv = Utils.findRequiredViewAsType(source, R.id.project_list_lv, "field 'projectListLv'", LinearLayout.class);
    target.addProjectNumberTv = Utils.findRequiredViewAsType(source, R.id.add_project_number_tv, "field 'addProjectNumberTv'", TextView.class);
    target.addProjectConfirmAddLayout = Utils.findRequiredViewAsType(source, R.id.add_project_confirm_add_layout, "field 'addProjectConfirmAddLayout'", FrameLayout.class);
    target.screenTextTv = Utils.findRequiredViewAsType(source, R.id.screen_text_tv, "field 'screenTextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectActivity target = this.target;
    // Target is nulled right after this check, so unbind can succeed only once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor set, in the same order.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.productListPriceLl = null;
    target.productListSearchLayout = null;
    target.projectListLv = null;
    target.addProjectNumberTv = null;
    target.addProjectConfirmAddLayout = null;
    target.screenTextTv = null;
  }
}
