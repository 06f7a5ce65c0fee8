/*
 * Fills the eleven @BindView fields of RedEnvelopeInfoShowActivity from the inflated layout and
 * clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails naming the
 * field if the id is missing or the view has another class. The layout must therefore hold every
 * one of these ids with matching view types. ButterKnife.bind in onCreate creates this object
 * after setContentView, and unbind nulls the same fields and may run only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

public class RedEnvelopeInfoShowActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and the null check in unbind relies on that.
   */
  private RedEnvelopeInfoShowActivity activity;

  @UiThread
  public RedEnvelopeInfoShowActivity_ViewBinding(RedEnvelopeInfoShowActivity target, View source) {
    activity = target;
    target.titleBackLl = Utils.findRequiredViewAsType(source, R.id.title_back_ll, "field 'titleBackLl'", LinearLayout.class);
    target.titleRedEnvelopeTv = Utils.findRequiredViewAsType(source, R.id.title_red_envelope_tv, "field 'titleRedEnvelopeTv'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.tvRedEnvelopeDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_description_tv, "field 'tvRedEnvelopeDescriptionTv'", TextView.class);
    target.redEnvelopeGradAmountTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_amount_tv, "field 'redEnvelopeGradAmountTv'", TextView.class);
    target.redEnvelopeGradStateTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_state_tv, "field 'redEnvelopeGradStateTv'", TextView.class);
    // The list is looked up as the project's ListViewForScrollerView, so the layout element must
    // be that class or a subclass of it.
    target.redEnvelopeGradLv = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_lv, "field 'redEnvelopeGradLv'", ListViewForScrollerView.class);
    target.redEnvelopeThankTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_thank_tv, "field 'redEnvelopeThankTv'", TextView.class);
    target.redEnvelopeGradAmountLl = Utils.findRequiredViewAsType(source, R.id.red_envelope_grad_amount_ll, "field 'redEnvelopeGradAmountLl'", LinearLayout.class);
    target.redEnvelopeSaveAlertTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_save_alert_tv, "field 'redEnvelopeSaveAlertTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeInfoShowActivity target = activity;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // This mirrors the constructor field for field. A field left out here would keep its view
    // referenced after unbind.
    target.titleBackLl = null;
    target.titleRedEnvelopeTv = null;
    target.userHeadImg = null;
    target.userNameTv = null;
    target.tvRedEnvelopeDescriptionTv = null;
    target.redEnvelopeGradAmountTv = null;
    target.redEnvelopeGradStateTv = null;
    target.redEnvelopeGradLv = null;
    target.redEnvelopeThankTv = null;
    target.redEnvelopeGradAmountLl = null;
    target.redEnvelopeSaveAlertTv = null;
  }
}
