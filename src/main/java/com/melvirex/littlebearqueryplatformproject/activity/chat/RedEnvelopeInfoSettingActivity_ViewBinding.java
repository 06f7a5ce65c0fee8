/*
 * Copies each view the red-envelope setting screen uses from the inflated layout into the matching
 * field of the activity, and clears those fields again on unbind. The constructor looks up sixteen
 * views by resource id with Utils.findRequiredViewAsType, which fails with the quoted field name
 * if an id is absent or the view has another class. unbind then nulls the same fields so the
 * activity no longer holds them. The constructor must run before unbind, and unbind may run only
 * once per binding.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class RedEnvelopeInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * The target is held from construction until unbind and is null afterwards, which is how a
   * second unbind is detected.
   */
  private RedEnvelopeInfoSettingActivity activity;

  @UiThread
  public RedEnvelopeInfoSettingActivity_ViewBinding(RedEnvelopeInfoSettingActivity target,
      View source) {
    // This is stored first so that unbind can later reach the same activity whose fields are
    // filled below.
    activity = target;
    target.titleBackLl = Utils.findRequiredViewAsType(source, R.id.title_back_ll, "field 'titleBackLl'", LinearLayout.class);
    target.titleExitTv = Utils.findRequiredViewAsType(source, R.id.title_exit_tv, "field 'titleExitTv'", TextView.class);
    target.titleRedEnvelopeTv = Utils.findRequiredViewAsType(source, R.id.title_red_envelope_tv, "field 'titleRedEnvelopeTv'", TextView.class);
    target.redEnvelopeNumEdt = Utils.findRequiredViewAsType(source, R.id.red_envelope_num_edt, "field 'redEnvelopeNumEdt'", EditText.class);
    target.redEnvelopeNumRl = Utils.findRequiredViewAsType(source, R.id.red_envelope_num_rl, "field 'redEnvelopeNumRl'", RelativeLayout.class);
    target.groupChatMemberNumTv = Utils.findRequiredViewAsType(source, R.id.group_chat_member_num_tv, "field 'groupChatMemberNumTv'", TextView.class);
    target.redEnvelopeAmountTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_amount_tv, "field 'redEnvelopeAmountTv'", TextView.class);
    // The field name and the id differ here (red_status_tv), so renaming either one must keep this
    // pairing.
    target.redEnvelopeStatusTv = Utils.findRequiredViewAsType(source, R.id.red_status_tv, "field 'redEnvelopeStatusTv'", TextView.class);
    target.redEnvelopeAmountEdt = Utils.findRequiredViewAsType(source, R.id.red_envelope_amount_edt, "field 'redEnvelopeAmountEdt'", EditText.class);
    target.redEnvelopeCurrentStateTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_current_state_tv, "field 'redEnvelopeCurrentStateTv'", TextView.class);
    target.redEnvelopeCurrentStateSettingTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_current_state_setting_tv, "field 'redEnvelopeCurrentStateSettingTv'", TextView.class);
    target.redEnvelopeTypeLl = Utils.findRequiredViewAsType(source, R.id.red_envelope_type_ll, "field 'redEnvelopeTypeLl'", LinearLayout.class);
    target.tvRedEnvelopeDescriptionEdt = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_description_edt, "field 'tvRedEnvelopeDescriptionEdt'", EditText.class);
    target.redEnvelopeTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_total_amount_tv, "field 'redEnvelopeTotalAmountTv'", TextView.class);
    // The id ends in _tv but the view is fetched as a Button, so the layout element must be a
    // Button or a subclass of it, or the lookup fails.
    target.redEnvelopeSendTv = Utils.findRequiredViewAsType(source, R.id.red_envelope_send_tv, "field 'redEnvelopeSendTv'", Button.class);
    target.redEnvelopeRandomIconImg = Utils.findRequiredViewAsType(source, R.id.red_envelope_random_icon_img, "field 'redEnvelopeRandomIconImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeInfoSettingActivity target = activity;
    // This guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind hits the guard above.
    activity = null;

    // Every field set in the constructor is nulled here. A view added there must also be added to
    // this list, or it stays referenced after unbind.
    target.titleBackLl = null;
    target.titleExitTv = null;
    target.titleRedEnvelopeTv = null;
    target.redEnvelopeNumEdt = null;
    target.redEnvelopeNumRl = null;
    target.groupChatMemberNumTv = null;
    target.redEnvelopeAmountTv = null;
    target.redEnvelopeStatusTv = null;
    target.redEnvelopeAmountEdt = null;
    target.redEnvelopeCurrentStateTv = null;
    target.redEnvelopeCurrentStateSettingTv = null;
    target.redEnvelopeTypeLl = null;
    target.tvRedEnvelopeDescriptionEdt = null;
    target.redEnvelopeTotalAmountTv = null;
    target.redEnvelopeSendTv = null;
    target.redEnvelopeRandomIconImg = null;
  }
}
