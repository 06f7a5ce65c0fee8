/*
 * Binds and releases the two views of a ChatMoreFunctionAdapter.ViewHolder through ButterKnife.
 * The constructor looks up the head image and name text in the row view and stores them on the
 * holder, and unbind clears them again.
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

public class ChatMoreFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatMoreFunctionAdapter.ViewHolder viewHolder;

  @UiThread
  public ChatMoreFunctionAdapter$ViewHolder_ViewBinding(ChatMoreFunctionAdapter.ViewHolder viewHolder, View paramView) {
    this.viewHolder = viewHolder;
    // If the id is missing from the row layout, the quoted field description appears in the
    // resulting error.
    viewHolder.friendHead = Utils.findRequiredViewAsType(paramView, R.id.worker_list_worker_headimg, "field 'friendHead'", ImageView.class);
    viewHolder.friendName = Utils.findRequiredViewAsType(paramView, R.id.group_friend_name, "field 'friendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMoreFunctionAdapter.ViewHolder localViewHolder = this.viewHolder;
    // A second unbind finds the holder reference already cleared and throws instead of passing
    // silently.
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    localViewHolder.friendHead = null;
    localViewHolder.friendName = null;
  }
}
