/*
 * Fills the title and message TextView fields of a MissingMsgDialog from a source view, and fails
 * with an error naming the field when one is missing or of another type. unbind nulls both fields
 * and the stored target, and a second unbind throws IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class MissingMsgDialog_ViewBinding implements Unbinder {
  private MissingMsgDialog target;

  @UiThread
  public MissingMsgDialog_ViewBinding(MissingMsgDialog target, View source) {
    this.target = target;

    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogMsgTv = Utils.findRequiredViewAsType(source, R.id.dialog_msg_tv, "field 'dialogMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissingMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at the check above rather
    // than clearing twice.
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogMsgTv = null;
  }
}
