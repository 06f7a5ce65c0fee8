/*
 * Fills the four view fields of a red-envelope record row holder: the avatar drawee, user name,
 * grab time and grab amount. The constructor runs on the UI thread against the inflated row.
 * unbind nulls those fields and the stored holder, so only the first unbind call succeeds and a
 * later one throws.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class RedEnvelopeInfoShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeInfoShowAdapter.ViewHolder holder;

  @UiThread
  public RedEnvelopeInfoShowAdapter$ViewHolder_ViewBinding(RedEnvelopeInfoShowAdapter.ViewHolder target,
      View source) {
    holder = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field in
    // the message.
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.redEnvelopeGradTimeTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_time_tv, "field 'redEnvelopeGradTimeTv'", TextView.class);
    target.redEnvelopeGradAmountTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_amount_tv, "field 'redEnvelopeGradAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeInfoShowAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.userHeadImg = null;
    target.userNameTv = null;
    target.redEnvelopeGradTimeTv = null;
    target.redEnvelopeGradAmountTv = null;
  }
}
