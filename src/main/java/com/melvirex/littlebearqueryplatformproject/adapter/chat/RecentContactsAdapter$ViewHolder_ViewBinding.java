/*
 * Fills the four view fields of a recent-contacts row holder from an inflated row, and clears them
 * again on unbind. The constructor must run on the UI thread with the row view as its source.
 * unbind may run only once per binding, because it nulls the stored holder and a second call
 * throws.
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

public class RecentContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentContactsAdapter.ViewHolder holder;

  @UiThread
  public RecentContactsAdapter$ViewHolder_ViewBinding(RecentContactsAdapter.ViewHolder target,
      View source) {
    holder = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // quoted field name appears in that error.
    target.friendHead = Utils.findRequiredViewAsType(source, R.id.friend_list_friend_headimg, "field 'friendHead'", ImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name_tv, "field 'friendName'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.addGroupChatBox = Utils.findRequiredViewAsType(source, R.id.add_group_chat, "field 'addGroupChatBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsAdapter.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.friendHead = null;
    target.friendName = null;
    target.tvIndex = null;
    target.addGroupChatBox = null;
  }
}
