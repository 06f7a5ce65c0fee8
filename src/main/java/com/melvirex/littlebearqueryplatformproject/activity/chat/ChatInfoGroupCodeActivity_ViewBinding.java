/*
 * Connects the @BindView fields of ChatInfoGroupCodeActivity to views in an inflated layout and
 * clears them again. The constructor looks up each of the five ids in the source view and requires
 * each one to exist with the stated type. unbind nulls the same fields and may be called only
 * once.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;

public class ChatInfoGroupCodeActivity_ViewBinding implements Unbinder {
  private ChatInfoGroupCodeActivity target;

  @UiThread
  public ChatInfoGroupCodeActivity_ViewBinding(ChatInfoGroupCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.imgChatGroupHead = Utils.findRequiredViewAsType(source, R.id.img_chat_group_head, "field 'imgChatGroupHead'", SimpleDraweeView.class);
    target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
    target.imgChatGroupCode = Utils.findRequiredViewAsType(source, R.id.img_chat_group_code, "field 'imgChatGroupCode'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoGroupCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call hits the check above.
    this.target = null;

    target.titleBackImgLayout = null;
    target.imgChatGroupHead = null;
    target.tvChatGroupName = null;
    target.imgChatGroupCode = null;
    target.tvTitleName = null;
  }
}
