/*
 * Binds the six views of ConfirmAddGoodsActivity_Copy to its fields and clears them on unbind.
 * Each lookup fails if its id is missing from the inflated layout or is not of the stated type, so
 * layout and field types must change together. Unbind may be called once, because the nulled
 * target makes a second call throw.
 */
package com.melvirex.littlebearqueryplatformproject.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ConfirmAddGoodsActivity_Copy_ViewBinding implements Unbinder {
  private ConfirmAddGoodsActivity_Copy target;

  @UiThread
  public ConfirmAddGoodsActivity_Copy_ViewBinding(ConfirmAddGoodsActivity_Copy target,
      View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.addGoodsConfirmBtn = Utils.findRequiredViewAsType(source, R.id.add_goods_confirm_btn, "field 'addGoodsConfirmBtn'", Button.class);
    // Here the goods area is a plain LinearLayout under add_goods_list_layout, which has no
    // adapter, unlike a ListView.
    target.addGoodsList = Utils.findRequiredViewAsType(source, R.id.add_goods_list_layout, "field 'addGoodsList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsActivity_Copy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a second unbind hits the check above and throws.
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.addGoodsConfirmBtn = null;
    target.addGoodsList = null;
  }
}
