/*
 * Binds the four views of a MyFriendAdapter.ViewHolder (avatar, nickname, letter index header and
 * selection check box) from a friend row through ButterKnife. unbind clears all four fields and
 * the holder reference. Construction must come first, and calling unbind twice throws because the
 * holder is already null.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class MyFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFriendAdapter.ViewHolder viewHolder;

  @UiThread
  public MyFriendAdapter$ViewHolder_ViewBinding(MyFriendAdapter.ViewHolder viewHolder, View paramView) {
    this.viewHolder = viewHolder;
    // Each lookup fails with the quoted field description if the id is absent, so the item layout
    // must contain all four ids.
    viewHolder.friendHead = Utils.findRequiredViewAsType(paramView, R.id.friend_list_friend_headimg, "field 'friendHead'", ImageView.class);
    viewHolder.friendName = Utils.findRequiredViewAsType(paramView, R.id.friend_name_tv, "field 'friendName'", TextView.class);
    viewHolder.tvIndex = Utils.findRequiredViewAsType(paramView, R.id.tv_index, "field 'tvIndex'", TextView.class);
    viewHolder.addGroupChatBox = Utils.findRequiredViewAsType(paramView, R.id.add_group_chat, "field 'addGroupChatBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendAdapter.ViewHolder localViewHolder = this.viewHolder;
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    localViewHolder.friendHead = null;
    localViewHolder.friendName = null;
    localViewHolder.tvIndex = null;
    localViewHolder.addGroupChatBox = null;
  }
}
