/*
 * Attaches the seven views of the chat alert dialog, including its custom list view, to
 * AlarmActivity's fields and detaches them on unbind. The constructor needs the inflated root on
 * the UI thread, and unbind may run only once per instance.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.MaxListView;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  /**
   * Binding happens entirely in the constructor, so the activity's fields are usable as soon as it
   * returns.
   */
  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, naming the field in the message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.chatUserNameTv = Utils.findRequiredViewAsType(source, R.id.chat_user_name_tv, "field 'chatUserNameTv'", TextView.class);
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.chatMsgLv = Utils.findRequiredViewAsType(source, R.id.chat_msg_lv, "field 'chatMsgLv'", MaxListView.class);
    target.chatMsgEdt = Utils.findRequiredViewAsType(source, R.id.chat_msg_edt, "field 'chatMsgEdt'", EditText.class);
    target.sendMsgBtn = Utils.findRequiredViewAsType(source, R.id.send_msg_btn, "field 'sendMsgBtn'", Button.class);
    target.alertMsgLl = Utils.findRequiredViewAsType(source, R.id.alert_msg_Ll, "field 'alertMsgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the stored target before clearing makes a repeated unbind fail the null check and
    // throw.
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so the activity must not touch its views past unbind.
    target.backImg = null;
    target.chatUserNameTv = null;
    target.chatTimeTv = null;
    target.chatMsgLv = null;
    target.chatMsgEdt = null;
    target.sendMsgBtn = null;
    target.alertMsgLl = null;
  }
}
