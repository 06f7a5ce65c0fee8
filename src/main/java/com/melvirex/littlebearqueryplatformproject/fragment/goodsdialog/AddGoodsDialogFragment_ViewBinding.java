/*
 * Fills AddGoodsDialogFragment's four view fields from a source view by id, and clears them again
 * on unbind. The constructor uses ButterKnife's findRequiredViewAsType, which throws when an id is
 * absent or its view is not of the requested class. unbind works once per binding; the stored
 * target is nulled, so a second call throws.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.goodsdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class AddGoodsDialogFragment_ViewBinding implements Unbinder {
  private AddGoodsDialogFragment target;

  @UiThread
  public AddGoodsDialogFragment_ViewBinding(AddGoodsDialogFragment target, View source) {
    this.target = target;

    target.addGoodsSelectLayout = Utils.findRequiredViewAsType(source, R.id.add_goods_select_layout, "field 'addGoodsSelectLayout'", FrameLayout.class);
    target.addGoodsSelectShoppingRb = Utils.findRequiredViewAsType(source, R.id.add_goods_select_shopping_rb, "field 'addGoodsSelectShoppingRb'", RadioButton.class);
    target.addGoodsSelectMyCollectionRb = Utils.findRequiredViewAsType(source, R.id.add_goods_select_my_collection_rb, "field 'addGoodsSelectMyCollectionRb'", RadioButton.class);
    target.addGoodsSelectWayRg = Utils.findRequiredViewAsType(source, R.id.add_goods_select_way_rg, "field 'addGoodsSelectWayRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsDialogFragment target = this.target;
    // A null target marks a binding that has already been released, and it is reported instead of
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so even if clearing fails, a repeat call
    // still hits the check above.
    this.target = null;

    target.addGoodsSelectLayout = null;
    target.addGoodsSelectShoppingRb = null;
    target.addGoodsSelectMyCollectionRb = null;
    target.addGoodsSelectWayRg = null;
  }
}
