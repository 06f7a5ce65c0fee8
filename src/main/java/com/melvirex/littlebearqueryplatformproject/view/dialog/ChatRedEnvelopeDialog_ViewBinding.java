/*
 * Connects the seven view fields of ChatRedEnvelopeDialog to views found under a given root view,
 * in the Butter Knife manner. The constructor looks up each view by id and type and fails if one
 * is missing or of another type. unbind clears the same fields and can run only once for each
 * binding.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ChatRedEnvelopeDialog_ViewBinding implements Unbinder {
  private ChatRedEnvelopeDialog target;

  @UiThread
  public ChatRedEnvelopeDialog_ViewBinding(ChatRedEnvelopeDialog target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, so a missing or mistyped view is reported
    // against that field.
    target.redEnvelopeOffImg = Utils.findRequiredViewAsType(source, R.id.red_envelope_off_img, "field 'redEnvelopeOffImg'", ImageView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.redEnvelopeAlertTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_alert_tv, "field 'redEnvelopeAlertTv'", TextView.class);
    target.tvRedEnvelopeDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_description_tv, "field 'tvRedEnvelopeDescriptionTv'", TextView.class);
    target.redEnvelopeOpenImg = Utils.findRequiredViewAsType(source, R.id.red_envelope_open_img, "field 'redEnvelopeOpenImg'", ImageView.class);
    target.redEnvelopeInfoShowTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_info_show_tv, "field 'redEnvelopeInfoShowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRedEnvelopeDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the dialog before the view fields are cleared.
    this.target = null;

    target.redEnvelopeOffImg = null;
    target.userHeadImg = null;
    target.userNameTv = null;
    target.redEnvelopeAlertTv = null;
    target.tvRedEnvelopeDescriptionTv = null;
    target.redEnvelopeOpenImg = null;
    target.redEnvelopeInfoShowTv = null;
  }
}
