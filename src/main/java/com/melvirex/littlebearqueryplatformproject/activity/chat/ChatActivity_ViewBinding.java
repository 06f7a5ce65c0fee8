/*
 * Binds the chat screen's views from a layout into the fields of a ChatActivity and later clears
 * them, following the ButterKnife Unbinder contract. The constructor looks up each view in source
 * by resource id and stores it, cast to the expected class, directly into the activity's fields.
 * unbind reverses this by nulling the same fields. The order is one construction and then at most
 * one unbind, because a second unbind throws.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatRecoderButton;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ChatActivity target;

  /**
   * Must run on the UI thread, because it reads views from the inflated hierarchy under source.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails with an exception naming the quoted field if the
    // id is absent, or if the view has another class.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.list_parent, "field 'parentLayout'", LinearLayout.class);
    target.chatBackLl = Utils.findRequiredViewAsType(source, R.id.chat_back_ll, "field 'chatBackLl'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupMemberNumTv = Utils.findRequiredViewAsType(source, R.id.group_member_num_tv, "field 'groupMemberNumTv'", TextView.class);
    target.sendLi = Utils.findRequiredViewAsType(source, R.id.send_li, "field 'sendLi'", LinearLayout.class);
    target.chatlistview = Utils.findRequiredViewAsType(source, R.id.chatlistview, "field 'chatlistview'", CustomRefreshListView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    // Field names do not always match ids; progressWheel reads progress_wheel_img, addIv reads add
    // and sendTv reads send, so keep both sides in step when renaming.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel_img, "field 'progressWheel'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", ImageView.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.chatInfoIv = Utils.findRequiredViewAsType(source, R.id.chat_info_iv, "field 'chatInfoIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add, "field 'addIv'", ImageView.class);
    target.functionsCover = Utils.findRequiredViewAsType(source, R.id.footer_for_functions, "field 'functionsCover'", LinearLayout.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendTv'", TextView.class);
    // Uses the app's own recorder button class, so the layout must declare that exact type under
    // btn_recoder.
    target.btnRecoder = Utils.findRequiredViewAsType(source, R.id.btn_recoder, "field 'btnRecoder'", ChatRecoderButton.class);
    target.tvChatTimes = Utils.findRequiredViewAsType(source, R.id.tv_chat_times, "field 'tvChatTimes'", TextView.class);
    target.tvChatCost = Utils.findRequiredViewAsType(source, R.id.tv_chat_cost, "field 'tvChatCost'", TextView.class);
    target.tvChatBalance = Utils.findRequiredViewAsType(source, R.id.tv_chat_balance, "field 'tvChatBalance'", TextView.class);
    target.tvChatCostDescription = Utils.findRequiredViewAsType(source, R.id.tv_chat_cost_description, "field 'tvChatCostDescription'", TextView.class);
    target.tvChatBalanceDescription = Utils.findRequiredViewAsType(source, R.id.tv_chat_balance_description, "field 'tvChatBalanceDescription'", TextView.class);
    target.rlChatTimesStatus = Utils.findRequiredViewAsType(source, R.id.rl_chat_times_status, "field 'rlChatTimesStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against unbinding twice; the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that this binding stops referencing the activity even
    // though the fields are nulled afterward.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.parentLayout = null;
    target.chatBackLl = null;
    target.title = null;
    target.groupMemberNumTv = null;
    target.sendLi = null;
    target.chatlistview = null;
    target.voice = null;
    target.progressWheel = null;
    target.text = null;
    target.pin = null;
    target.input = null;
    target.chatInfoIv = null;
    target.addIv = null;
    target.functionsCover = null;
    target.sendTv = null;
    target.btnRecoder = null;
    target.tvChatTimes = null;
    target.tvChatCost = null;
    target.tvChatBalance = null;
    target.tvChatCostDescription = null;
    target.tvChatBalanceDescription = null;
    target.rlChatTimesStatus = null;
  }
}
