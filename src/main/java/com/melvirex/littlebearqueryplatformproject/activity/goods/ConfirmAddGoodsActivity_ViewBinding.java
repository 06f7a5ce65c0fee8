/*
 * Connects the view fields of ConfirmAddGoodsActivity to the views of its layout for ButterKnife
 * and later releases them. The constructor looks up six required views by id under source and
 * stores each one in the activity, cast to its field's type. unbind drops the activity reference
 * and nulls those same fields, and works only once.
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

public class ConfirmAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * repeat call is detected.
   */
  private ConfirmAddGoodsActivity target;

  @UiThread
  public ConfirmAddGoodsActivity_ViewBinding(ConfirmAddGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // has another type, so the layout must hold all six.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRightImgOne = Utils.findRequiredViewAsType(source, R.id.title_right_img_one, "field 'titleRightImgOne'", ImageView.class);
    target.titleRightImgTwo = Utils.findRequiredViewAsType(source, R.id.title_right_img_two, "field 'titleRightImgTwo'", ImageView.class);
    target.addGoodsListLv = Utils.findRequiredViewAsType(source, R.id.add_goods_list_lv, "field 'addGoodsListLv'", ListView.class);
    target.addGoodsConfirmBtn = Utils.findRequiredViewAsType(source, R.id.add_goods_confirm_btn, "field 'addGoodsConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRightImgOne = null;
    target.titleRightImgTwo = null;
    target.addGoodsListLv = null;
    target.addGoodsConfirmBtn = null;
  }
}
