/*
 * Binds and releases the views of a MyAttentionAdapter.ViewHolder for ButterKnife: the constructor
 * fills each annotated field from the row view, and unbind clears them all. ButterKnife.bind finds
 * this class from the holder's binary name followed by _ViewBinding, so the class name must keep
 * that form.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class MyAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAttentionAdapter.ViewHolder boundHolder;

  @UiThread
  public MyAttentionAdapter$ViewHolder_ViewBinding(MyAttentionAdapter.ViewHolder target,
      View source) {
    this.boundHolder = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class. It throws
    // with the quoted field description if the view is missing.
    target.myAttentionListitemCb = Utils.findRequiredViewAsType(source, R.id.my_attention_listitem_cb, "field 'myAttentionListitemCb'", CheckBox.class);
    target.myAttentionListDesignerHeadimg = Utils.findRequiredViewAsType(source, R.id.my_attention_list_designer_headimg, "field 'myAttentionListDesignerHeadimg'", SimpleDraweeView.class);
    target.myAttentionDesignerNameTv = Utils.findRequiredViewAsType(source, R.id.my_attention_designer_name_tv, "field 'myAttentionDesignerNameTv'", TextView.class);
    target.myAttentionConsultNumberTv = Utils.findRequiredViewAsType(source, R.id.my_attention_consult_number_tv, "field 'myAttentionConsultNumberTv'", TextView.class);
    target.myAttentionFansNumberTv = Utils.findRequiredViewAsType(source, R.id.my_attention_fans_number_tv, "field 'myAttentionFansNumberTv'", TextView.class);
    target.myAttentionUnitCostTv = Utils.findRequiredViewAsType(source, R.id.my_attention_unit_cost_tv, "field 'myAttentionUnitCostTv'", TextView.class);
    target.myAttentionPriceLayout = Utils.findRequiredViewAsType(source, R.id.my_attention_price_layout, "field 'myAttentionPriceLayout'", LinearLayout.class);
    target.myAttentionCallUpFl = Utils.findRequiredViewAsType(source, R.id.my_attention_call_up_fl, "field 'myAttentionCallUpFl'", FrameLayout.class);
  }

  /**
   * The annotation requires subclasses that override unbind to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAttentionAdapter.ViewHolder target = this.boundHolder;
    // A second unbind throws, because the holder reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundHolder = null;

    // Nulling every field drops the holder's references to the row's views.
    target.myAttentionListitemCb = null;
    target.myAttentionListDesignerHeadimg = null;
    target.myAttentionDesignerNameTv = null;
    target.myAttentionConsultNumberTv = null;
    target.myAttentionFansNumberTv = null;
    target.myAttentionUnitCostTv = null;
    target.myAttentionPriceLayout = null;
    target.myAttentionCallUpFl = null;
  }
}
