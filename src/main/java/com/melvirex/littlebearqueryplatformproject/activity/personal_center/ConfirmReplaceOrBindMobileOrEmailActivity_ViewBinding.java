/*
 * Connects ConfirmReplaceOrBindMobileOrEmailActivity to its layout views: the constructor looks up
 * each view by id in the source view, checks it against the expected widget type and writes it
 * into the activity's package-access field. ButterKnife.bind in the activity's onCreate creates
 * this object, so all eight fields are set before updateUiForBindType runs. unbind sets the same
 * eight fields back to null and may be called only once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ConfirmReplaceOrBindMobileOrEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmReplaceOrBindMobileOrEmailActivity target;

  @UiThread
  public ConfirmReplaceOrBindMobileOrEmailActivity_ViewBinding(
      ConfirmReplaceOrBindMobileOrEmailActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view id missing from the layout, or a view of another type,
    // fails here with a message that names the field instead of leaving the field null.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.confirmReplaceMobileOrEmailDesc = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_desc_one, "field 'confirmReplaceMobileOrEmailDesc'", TextView.class);
    target.confirmReplaceMobileOrEmailEdt = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_edt, "field 'confirmReplaceMobileOrEmailEdt'", EditText.class);
    target.confirmReplaceMobileOrEmailAuthCodeEdt = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_auth_code_edt, "field 'confirmReplaceMobileOrEmailAuthCodeEdt'", EditText.class);
    target.confirmReplaceMobileOrEmailGetauthcodeBtn = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_getauthcode_btn, "field 'confirmReplaceMobileOrEmailGetauthcodeBtn'", Button.class);
    target.confirmReplaceMobileOrEmailSubmitBtn = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_submit_btn, "field 'confirmReplaceMobileOrEmailSubmitBtn'", Button.class);
    target.confirmReplaceMobileOrEmailDescTwo = Utils.findRequiredViewAsType(source, R.id.confirm_replace_mobile_or_email_desc_two, "field 'confirmReplaceMobileOrEmailDescTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReplaceOrBindMobileOrEmailActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later click handler or network
    // callback that touches them would fail.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.confirmReplaceMobileOrEmailDesc = null;
    target.confirmReplaceMobileOrEmailEdt = null;
    target.confirmReplaceMobileOrEmailAuthCodeEdt = null;
    target.confirmReplaceMobileOrEmailGetauthcodeBtn = null;
    target.confirmReplaceMobileOrEmailSubmitBtn = null;
    target.confirmReplaceMobileOrEmailDescTwo = null;
  }
}
