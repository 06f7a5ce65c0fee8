/*
 * Shows a chat contact's profile settings and lets the signed-in user delete that contact.
 * onCreate reads marker, targetId, account and the "contains" flag from the launching Intent,
 * binds the views, decides whether the delete button is visible and registers this activity as the
 * click listener. Most rows only show a toast. The delete button posts a JSON request to the chat
 * server's /friend/delete path. On status 1 it removes the local conversation, gather and
 * friend-link records and then opens MCActivity.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendAddOrDeleteBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinMyFriend;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChatMaterialActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.title_back_img_layout)
  LinearLayout titleBackImgLayout;
  @BindView(R.id.title_layout_tv)
  TextView titleLayoutTv;
  @BindView(R.id.title_rl)
  RelativeLayout titleRl;
  @BindView(R.id.nick_setting)
  TextView nickSetting;
  @BindView(R.id.chat_personal_label_tv)
  TextView chatPersonalLabelTv;
  @BindView(R.id.chat_personal_label_rl)
  RelativeLayout chatPersonalLabelRl;
  @BindView(R.id.chat_recommended_friend)
  RelativeLayout chatRecommendedFriend;
  @BindView(R.id.chat_concern_friend)
  RelativeLayout chatConcernFriend;
  @BindView(R.id.chat_no_looking_me)
  RelativeLayout chatNoLookingMe;
  @BindView(R.id.chat_no_looking_she)
  RelativeLayout chatNoLookingShe;
  @BindView(R.id.chat_add_blacklist)
  RelativeLayout chatAddBlacklist;
  @BindView(R.id.chat_report)
  RelativeLayout chatReport;
  @BindView(R.id.chat_delete_botton)
  TextView chatDeleteBotton;
  /**
   * Compared with "0" to decide whether to show the delete button for a contact not flagged by
   * "contains".
   */
  private String marker;
  /**
   * Id of the contact shown. It must be present in the Intent because the visibility check calls
   * equals on it, and it is parsed as a long after a successful delete.
   */
  private String targetId;
  /**
   * Contact account, used only in the delete result toasts.
   */
  private String account;
  /**
   * Taken from the "contains" extra; false when the extra is absent.
   */
  private boolean containsFriend;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_material_setting);
    // Must come before the two calls below, which read the bound fields.
    ButterKnife.bind(this);
    Intent intent = getIntent();
    marker = intent.getStringExtra("marker");
    targetId = intent.getStringExtra("targetId");
    account = intent.getStringExtra("account");
    containsFriend = intent.getBooleanExtra("contains", false);
    updateDeleteButtonVisibility();
    setClickListeners();

  }

  /**
   * The checks run in order and the first match wins. The signed-in user's own id hides the button
   * even when contains is true. Otherwise contains true shows it, and otherwise marker "0" shows
   * it. Anything else, such as contains false with marker "1", hides it.
   */
  private void updateDeleteButtonVisibility() {
    if (targetId.equals(Settings.getString("USER_ID"))) {
      chatDeleteBotton.setVisibility(View.GONE);
    } else if (containsFriend) {
      chatDeleteBotton.setVisibility(View.VISIBLE);
    } else if ("0".equals(marker)) {
      chatDeleteBotton.setVisibility(View.VISIBLE);
    } else {
      chatDeleteBotton.setVisibility(View.GONE);
    }
  }

  /**
   * Nine views get this listener. The title text, title bar, nick setting and label text are not
   * made clickable here.
   */
  private void setClickListeners() {
    titleBackImgLayout.setOnClickListener(this);
    chatPersonalLabelRl.setOnClickListener(this);
    chatRecommendedFriend.setOnClickListener(this);
    chatConcernFriend.setOnClickListener(this);
    chatNoLookingMe.setOnClickListener(this);
    chatNoLookingShe.setOnClickListener(this);
    chatAddBlacklist.setOnClickListener(this);
    chatReport.setOnClickListener(this);
    chatDeleteBotton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Ids with no matching case do nothing.
    switch (v.getId()) {
      case R.id.title_back_img_layout:
        onBackPressed();
        break;
      case R.id.chat_personal_label_rl:
        ToastUtils.showShortToast(this, "设置备注和标签");
        break;
      case R.id.chat_recommended_friend:
        ToastUtils.showShortToast(this, "把他推荐给朋友");
        break;
      case R.id.chat_concern_friend:
        ToastUtils.showShortToast(this, "设为星标朋友");
        break;
      case R.id.chat_no_looking_me:
        ToastUtils.showShortToast(this, "不让他看我的分享");
        break;
      case R.id.chat_no_looking_she:
        ToastUtils.showShortToast(this, "不看他的分享");
        break;
      case R.id.chat_add_blacklist:
        ToastUtils.showShortToast(this, "加入黑名单");
        break;
      case R.id.chat_report:
        ToastUtils.showShortToast(this, "举报");
        break;
      case R.id.chat_delete_botton:
        // The toast appears before the request is sent, whatever the request's outcome.
        ToastUtils.showShortToast(this, "删除");
        deleteFriend(targetId);
        break;
    }
  }

  private void deleteFriend(String targetId) {
    // A null or empty id returns without a request or any message.
    if (targetId == null || "".equals(targetId)) {
      return;
    }
    Map<String, Object> map = new HashMap<>();
    // The body is a JSON object with user_id, taken from stored settings, and target_id.
    map.put("user_id", Settings.getString("USER_ID"));
    map.put("target_id", targetId);
    String paramsJson = JSON.toJSONString(map);
    LogUtils.logInfoWithTag("ChatMaterialActivity", "删除好友paramsJson:" + paramsJson);
    OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/delete",
        paramsJson, new OkHttpClientManager.ResultCallback<FriendAddOrDeleteBean>() {
          @Override
          public void onError(Request request, Exception e) {
            LogUtils.logError("ChatMaterialActivity", "删除好友出错：" + JSON.toJSONString(request));
            e.printStackTrace();
            ToastUtils.showShortToast(ChatMaterialActivity.this, "服务器繁忙或网络超时，请重试");
          }

          @Override
          public void onResponse(FriendAddOrDeleteBean response) {
            // Status 0 only reports failure. Statuses other than 0 and 1 are ignored without any
            // message.
            switch (response.getStatus()) {
              case 0:
                ToastUtils.showShortToast(ChatMaterialActivity.this, "删除好友:\"" + account + "\"失败");
                break;
              case 1:
                ToastUtils.showShortToast(ChatMaterialActivity.this, "删除好友:\"" + account + "\"成功");
                // Local cleanup runs only after the server confirms the delete. The result is kept
                // to log whether the conversation removal worked, with -1 treated as failure.
                int i = MessageDatabase.getInstance().deleteConversation("tableDB", "0", targetId, Settings.getString("USER_ID"), "0");

                MessageDatabase.getInstance().deleteByIsGroupAndUser("gather", targetId, "0");
                JoinMyFriend joinMyFriend = new JoinMyFriend();
                joinMyFriend.setLoginUserId(Settings.getLong("USER_ID"));
                // Long.parseLong throws NumberFormatException if targetId is not numeric, and by
                // then the conversation records are already deleted.
                joinMyFriend.setFriendId(Long.parseLong(targetId));
                InfoDatabase.getInstance().removeFriend(joinMyFriend);
                // Opened after the local cleanup; this code does not finish the current activity.
                startActivity(new Intent(ChatMaterialActivity.this, MCActivity.class));
                // Only the log line depends on i; the navigation has already happened either way.
                if (i != -1) {
                  LogUtils.logInfoWithTag("ChatMaterialActivity", "删除好友信息成功");
                } else {
                  LogUtils.logInfoWithTag("ChatMaterialActivity", "删除好友信息失败");
                }

                break;
            }
          }
        }
    );
  }
}
