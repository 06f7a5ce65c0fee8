/*
 * Looks up the three views of GoodsSearchActivity by id under the given root view, stores them in
 * the activity's fields, and sets them back to null on unbind.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields later. Its null value also
    // marks that the bindings are already cleared.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another class, so the layout must contain all three ids with these types.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.chatSearchTv = Utils.findRequiredViewAsType(source, R.id.chat_search_tv, "field 'chatSearchTv'", EditText.class);
    target.goodsSearchListview = Utils.findRequiredViewAsType(source, R.id.lv_goods_search, "field 'goodsSearchListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.chatSearchTv = null;
    target.goodsSearchListview = null;
  }
}
