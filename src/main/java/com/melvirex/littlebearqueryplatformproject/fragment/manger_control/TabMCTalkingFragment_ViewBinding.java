/*
 * Binds TabMCTalkingFragment's six view fields to views looked up by id in a source view, and
 * unbind clears them again. Each view must exist with the given type, and a second unbind throws
 * IllegalStateException.
 */
package com.melvirex.littlebearqueryplatformproject.fragment.manger_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.chat.ListViewForScrollerView;

public class TabMCTalkingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  private TabMCTalkingFragment target;

  @UiThread
  public TabMCTalkingFragment_ViewBinding(TabMCTalkingFragment target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type; the quoted string names the field for
    // the message given if the id is missing.
    target.queryFriendLl = Utils.findRequiredViewAsType(source, R.id.frind_search_layout, "field 'queryFriendLl'", RelativeLayout.class);
    target.myGroupChatLl = Utils.findRequiredViewAsType(source, R.id.my_group_chat_ll, "field 'myGroupChatLl'", LinearLayout.class);
    target.friendListView = Utils.findRequiredViewAsType(source, R.id.friend_listview_f, "field 'friendListView'", ListViewForScrollerView.class);
    target.chatNewFriendLl = Utils.findRequiredViewAsType(source, R.id.chat_new_friend_ll, "field 'chatNewFriendLl'", LinearLayout.class);
    target.unreadTalkingNewFriendTv = Utils.findRequiredViewAsType(source, R.id.unread_talking_new_friend_tv, "field 'unreadTalkingNewFriendTv'", TextView.class);
    target.noneNetWorkUseTv = Utils.findRequiredViewAsType(source, R.id.none_netWork_use, "field 'noneNetWorkUseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMCTalkingFragment target = this.target;
    // target is cleared before the fields, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's six view fields are null until it is bound again.
    target.queryFriendLl = null;
    target.myGroupChatLl = null;
    target.friendListView = null;
    target.chatNewFriendLl = null;
    target.unreadTalkingNewFriendTv = null;
    target.noneNetWorkUseTv = null;
  }
}
