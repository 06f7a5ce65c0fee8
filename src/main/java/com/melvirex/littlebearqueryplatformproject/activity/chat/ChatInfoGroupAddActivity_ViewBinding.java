/*
 * Binds six required views of ChatInfoGroupAddActivity to its fields by id and type, and attaches
 * no listeners, since that activity registers its own clicks. unbind clears the six fields once
 * and throws if it is called again.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

/**
 * 群聊信息及加入群聊
 */

public class ChatInfoGroupAddActivity_ViewBinding implements Unbinder {
  private ChatInfoGroupAddActivity target;

  @UiThread
  public ChatInfoGroupAddActivity_ViewBinding(ChatInfoGroupAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type, so
    // layout mismatches fail during binding.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.imgChatGroupHead = Utils.findRequiredViewAsType(source, R.id.img_chat_group_head, "field 'imgChatGroupHead'", SimpleDraweeView.class);
    target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
    target.tvChatGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_num, "field 'tvChatGroupNum'", TextView.class);
    target.tvChatGroupAddBtn = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_add_btn, "field 'tvChatGroupAddBtn'", TextView.class);
    target.tvChatGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_description, "field 'tvChatGroupDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoGroupAddActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.imgChatGroupHead = null;
    target.tvChatGroupName = null;
    target.tvChatGroupNum = null;
    target.tvChatGroupAddBtn = null;
    target.tvChatGroupDescription = null;
  }
}
