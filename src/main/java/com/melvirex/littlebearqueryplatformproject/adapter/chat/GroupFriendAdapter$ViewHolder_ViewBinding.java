/*
 * Binds the head image and name text of a GroupFriendAdapter.ViewHolder from a member cell through
 * ButterKnife. unbind nulls both fields and the holder reference, and it throws if it is called a
 * second time.
 */
package com.melvirex.littlebearqueryplatformproject.adapter.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class GroupFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupFriendAdapter.ViewHolder viewHolder;

  @UiThread
  public GroupFriendAdapter$ViewHolder_ViewBinding(GroupFriendAdapter.ViewHolder viewHolder, View paramView) {
    this.viewHolder = viewHolder;
    // Each lookup fails with the quoted field description if the id is absent, so
    // item_group_friend must contain both ids.
    viewHolder.friendHead = Utils.findRequiredViewAsType(paramView, R.id.worker_list_worker_headimg, "field 'friendHead'", ImageView.class);
    viewHolder.friendName = Utils.findRequiredViewAsType(paramView, R.id.group_friend_name, "field 'friendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFriendAdapter.ViewHolder localViewHolder = this.viewHolder;
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    localViewHolder.friendHead = null;
    localViewHolder.friendName = null;
  }
}
