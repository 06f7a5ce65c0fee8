/*
 * Connects the six view fields of ReplaceMobileOrEmailActivity to their widgets and clears them
 * again. Each lookup mirrors one @BindView id and field type in that activity, so an id or type
 * change must be made in both places. unbind can succeed only once.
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

public class ReplaceMobileOrEmailActivity_ViewBinding implements Unbinder {
  private ReplaceMobileOrEmailActivity target;

  /**
   * source must be the root that holds the inflated layout. A missing id or wrong widget class
   * makes findRequiredViewAsType throw, and the fields assigned before it keep their values.
   */
  @UiThread
  public ReplaceMobileOrEmailActivity_ViewBinding(ReplaceMobileOrEmailActivity target,
      View source) {
    this.target = target;

    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.replaceMobileOrEmailDesc = Utils.findRequiredViewAsType(source, R.id.replace_mobile_or_email_desc, "field 'replaceMobileOrEmailDesc'", TextView.class);
    target.replaceMobileOrEmailOldTv = Utils.findRequiredViewAsType(source, R.id.replace_mobile_or_email_old_tv, "field 'replaceMobileOrEmailOldTv'", TextView.class);
    target.replaceMobileOrEmailEdt = Utils.findRequiredViewAsType(source, R.id.replace_mobile_or_email_edt, "field 'replaceMobileOrEmailEdt'", EditText.class);
    target.replaceMobileOrEmailNextBtn = Utils.findRequiredViewAsType(source, R.id.replace_mobile_or_email_next_btn, "field 'replaceMobileOrEmailNextBtn'", Button.class);
  }

  /**
   * Copies the target before nulling it so the fields can still be cleared. A repeat call throws
   * IllegalStateException, and overriding subclasses must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplaceMobileOrEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's listeners and helpers would see null if they touched these
    // fields.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.replaceMobileOrEmailDesc = null;
    target.replaceMobileOrEmailOldTv = null;
    target.replaceMobileOrEmailEdt = null;
    target.replaceMobileOrEmailNextBtn = null;
  }
}
