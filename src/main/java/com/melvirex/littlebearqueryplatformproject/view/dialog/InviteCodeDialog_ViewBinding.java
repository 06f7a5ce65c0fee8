/*
 * Fills the three view fields of an InviteCodeDialog from a source view and clears them again. The
 * constructor looks each view up by id and type, and fails with an error naming the field when one
 * is missing or of another type. unbind nulls the fields and the stored target, and a second
 * unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  private InviteCodeDialog target;

  @UiThread
  public InviteCodeDialog_ViewBinding(InviteCodeDialog target, View source) {
    this.target = target;

    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    target.dialogCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    target.dialogOk = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'dialogOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind stop at the check above.
    this.target = null;

    target.dialogText = null;
    target.dialogCancel = null;
    target.dialogOk = null;
  }
}
