/*
 * Binds the thirteen @BindView fields of ChatMaterialActivity to views found under source, and
 * clears them again in unbind. It sets no listeners; the activity registers itself as listener in
 * setClickListeners after ButterKnife.bind returns. unbind may be called once, because the cleared
 * target field makes any second call throw.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;

public class ChatMaterialActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the binding as spent.
   */
  private ChatMaterialActivity target;

  @UiThread
  public ChatMaterialActivity_ViewBinding(ChatMaterialActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type. All thirteen ids must therefore exist in the bound layout.
    target.titleBackImgLayout = Utils.findRequiredViewAsType(source, R.id.title_back_img_layout, "field 'titleBackImgLayout'", LinearLayout.class);
    target.titleLayoutTv = Utils.findRequiredViewAsType(source, R.id.title_layout_tv, "field 'titleLayoutTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.nickSetting = Utils.findRequiredViewAsType(source, R.id.nick_setting, "field 'nickSetting'", TextView.class);
    target.chatPersonalLabelTv = Utils.findRequiredViewAsType(source, R.id.chat_personal_label_tv, "field 'chatPersonalLabelTv'", TextView.class);
    target.chatPersonalLabelRl = Utils.findRequiredViewAsType(source, R.id.chat_personal_label_rl, "field 'chatPersonalLabelRl'", RelativeLayout.class);
    target.chatRecommendedFriend = Utils.findRequiredViewAsType(source, R.id.chat_recommended_friend, "field 'chatRecommendedFriend'", RelativeLayout.class);
    target.chatConcernFriend = Utils.findRequiredViewAsType(source, R.id.chat_concern_friend, "field 'chatConcernFriend'", RelativeLayout.class);
    target.chatNoLookingMe = Utils.findRequiredViewAsType(source, R.id.chat_no_looking_me, "field 'chatNoLookingMe'", RelativeLayout.class);
    target.chatNoLookingShe = Utils.findRequiredViewAsType(source, R.id.chat_no_looking_she, "field 'chatNoLookingShe'", RelativeLayout.class);
    target.chatAddBlacklist = Utils.findRequiredViewAsType(source, R.id.chat_add_blacklist, "field 'chatAddBlacklist'", RelativeLayout.class);
    target.chatReport = Utils.findRequiredViewAsType(source, R.id.chat_report, "field 'chatReport'", RelativeLayout.class);
    target.chatDeleteBotton = Utils.findRequiredViewAsType(source, R.id.chat_delete_botton, "field 'chatDeleteBotton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMaterialActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no view references, so code that reads these fields
    // later gets null.
    target.titleBackImgLayout = null;
    target.titleLayoutTv = null;
    target.titleRl = null;
    target.nickSetting = null;
    target.chatPersonalLabelTv = null;
    target.chatPersonalLabelRl = null;
    target.chatRecommendedFriend = null;
    target.chatConcernFriend = null;
    target.chatNoLookingMe = null;
    target.chatNoLookingShe = null;
    target.chatAddBlacklist = null;
    target.chatReport = null;
    target.chatDeleteBotton = null;
  }
}
