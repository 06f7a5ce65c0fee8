/*
 * Connects the views of an inflated layout to nine fields of AddGroupChatActivity and later
 * releases them. The constructor fills each field by looking up its resource ID under source.
 * unbind then nulls the same fields and forgets the activity, so each binding can be released
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.QuickIndexBarView;

public class AddGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields it clears; null marks the binding as already
   * released.
   */
  private AddGroupChatActivity activity;

  @UiThread
  public AddGroupChatActivity_ViewBinding(AddGroupChatActivity target, View source) {
    this.activity = target;

    // Each lookup throws, naming the quoted field, if the ID is absent from source or the view is
    // not of the given class. A layout edit that drops or retypes a view therefore fails here
    // rather than as a later null.
    target.rlCreatRecenContacts = Utils.findRequiredViewAsType(source, R.id.rl_creat_recent_contacts, "field 'rlCreatRecenContacts'", RelativeLayout.class);
    target.chatGroupCancel = Utils.findRequiredViewAsType(source, R.id.chat_group_cancel, "field 'chatGroupCancel'", TextView.class);
    target.chatGroupSure = Utils.findRequiredViewAsType(source, R.id.chat_group_sure, "field 'chatGroupSure'", TextView.class);
    target.queryFriendEt = Utils.findRequiredViewAsType(source, R.id.query_friend_et, "field 'queryFriendEt'", EditText.class);
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_listview, "field 'friendListView'", ListView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", QuickIndexBarView.class);
    target.chatGroupTitle = Utils.findRequiredViewAsType(source, R.id.chat_group_title, "field 'chatGroupTitle'", TextView.class);
    target.progressWheelImg = Utils.findRequiredViewAsType(source, R.id.progress_wheel_img, "field 'progressWheelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupChatActivity target = this.activity;
    // A second call finds activity already null and throws, so a double release is reported
    // instead of repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rlCreatRecenContacts = null;
    target.chatGroupCancel = null;
    target.chatGroupSure = null;
    target.queryFriendEt = null;
    target.friendListView = null;
    target.tvCenter = null;
    target.bar = null;
    target.chatGroupTitle = null;
    target.progressWheelImg = null;
  }
}
