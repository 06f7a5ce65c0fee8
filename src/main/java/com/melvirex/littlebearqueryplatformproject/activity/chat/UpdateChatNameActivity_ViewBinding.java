/*
 * Wires UpdateChatNameActivity's layout views to its fields and sends clicks on the back layout
 * and the save button to the activity's onClick; unbind reverses all of it. Each lookup throws
 * with the quoted description if the id is missing or the view has the wrong type, so the layout
 * must hold all four ids.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class UpdateChatNameActivity_ViewBinding implements Unbinder {
  private UpdateChatNameActivity target;

  /**
   * The two clickable views are held here so unbind can detach their listeners.
   */
  private View titleBackImgLayoutView;

  private View saveChatGroupNameView;

  @UiThread
  public UpdateChatNameActivity_ViewBinding(final UpdateChatNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img_layout, "field 'titleBackImgLayout' and method 'onClick'");
    target.titleBackImgLayout = Utils.castView(view, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    titleBackImgLayoutView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_chat_group_name, "field 'saveChatGroupName' and method 'onClick'");
    target.saveChatGroupName = Utils.castView(view, R.id.save_chat_group_name, "field 'saveChatGroupName'", TextView.class);
    saveChatGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only assigned to fields; they get no listener.
    target.chatGroupNameEt = Utils.findRequiredViewAsType(source, R.id.chat_group_name_et, "field 'chatGroupNameEt'", EditText.class);
    target.chatGroupNameLl = Utils.findRequiredViewAsType(source, R.id.chat_group_name_ll, "field 'chatGroupNameLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateChatNameActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImgLayout = null;
    target.saveChatGroupName = null;
    target.chatGroupNameEt = null;
    target.chatGroupNameLl = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous
    // callbacks.
    titleBackImgLayoutView.setOnClickListener(null);
    titleBackImgLayoutView = null;
    saveChatGroupNameView.setOnClickListener(null);
    saveChatGroupNameView = null;
  }
}
