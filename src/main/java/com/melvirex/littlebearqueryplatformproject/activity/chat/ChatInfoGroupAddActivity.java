/*
 * Shows a chat group's name, picture and member count, and lets the current user either open the
 * group chat or join it. onCreate takes the group id and a user id from the intent, then posts a
 * group-relation request. The reply fills the header and sets the fields that the join button and
 * openGroupChat rely on: isInGroup, joinCount, groupName, groupCreator and groupPic. The join
 * button either opens ChatActivity straight away or posts an addMember request. A successful join
 * sets isInGroup, reloads the relation and opens the chat.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupExitResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 群聊信息及加入群聊
 */

public class ChatInfoGroupAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate. These fields are null until that call, so nothing
     * may touch them before setContentView and bind have run.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.img_chat_group_head)
    SimpleDraweeView imgChatGroupHead;
    @BindView(R.id.tv_chat_group_name)
    TextView tvChatGroupName;
    @BindView(R.id.tv_chat_group_num)
    TextView tvChatGroupNum;
    @BindView(R.id.tv_chat_group_add_btn)
    TextView tvChatGroupAddBtn;
    @BindView(R.id.tv_chat_group_description)
    TextView tvChatGroupDescription;

    /**
     * Until a relation response with a result arrives, these fields keep their defaults: null
     * strings, isInGroup false and joinCount 0.
     */
    private String chatGroupId;
    private String groupName;
    private String groupCreator;
    private String groupPic;
    private String userId;
    private boolean isInGroup;
    private int joinCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_add);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle isWebJumpBundle = intent.getBundleExtra("isWebJumpBundle");

        // Two launch paths exist. If the bundle is present but the bean is missing or isWebJump()
        // is false, chatGroupId and userId both stay null.
        if (isWebJumpBundle != null) {  //网页跳转
            WebJumpBean webJumpBean = (WebJumpBean) isWebJumpBundle.getSerializable("webJumpBean");
            if (webJumpBean != null && webJumpBean.isWebJump()) {
                chatGroupId = webJumpBean.getChatGroupId();
                userId = webJumpBean.getUserId();
            }
        } else {
            // On the plain-extras path, getStringExtra returns null for any key the caller did not
            // supply.
            chatGroupId = intent.getStringExtra("chatGroupId");
            userId = intent.getStringExtra("userId");
        }

        // Must come after the id fields are assigned, because loadGroupInfo reads chatGroupId.
        loadGroupInfo();
        setClickListeners();
    }

    private void loadGroupInfo() {
        // The relation is checked for the logged-in user stored in Settings, not for the userId
        // taken from the intent.
        requestGroupRelation(Settings.getString("USER_ID"), chatGroupId);
    }

    private void setClickListeners() {
        titleBackImgLayout.setOnClickListener(this);
        tvChatGroupAddBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in setClickListeners reach this method, so other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.title_back_img_layout:    //返回
                finish();
                break;
            case R.id.tv_chat_group_add_btn:    //群聊加入
                if (isInGroup) {    //已在群聊
                    openGroupChat();
                    ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, "进行群聊");
                } else {    //不在群聊
                    // A join is only requested while the last known count is below the limit. For
                    // example, with maxJoin 500, a joinCount of 499 sends the request, but 500
                    // shows the full-group toast.
                    if (joinCount < RequestFactory.getRequestFactory().maxJoin) {
                        addGroupMember(userId, chatGroupId);
                    } else {
                        ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, "该群人数已达最高上限");
                    }
                }
                break;
        }
    }

    /**
     * Posts a JSON body with user_id taken from the argument, friend_id taken from the logged-in
     * user in Settings, group_id, and is_system set to false.
     */
    public void addGroupMember(String userId, String chatGroupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("friend_id", Settings.getString("USER_ID"));
        map.put("group_id", chatGroupId);
        map.put("is_system", false);
        String paramsJson = JSON.toJSONString(map);

        // The reply is parsed as a GroupExitResult, and either callback reports the outcome to the
        // user with a toast.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/group/addMember", paramsJson, new MyResultCallback<GroupExitResult>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ChatInfoGroupAddActivity", "添加群聊成员出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GroupExitResult response) {
                // Status 0 shows the server's own statusText. Any status other than 0 or 1 is
                // ignored with no feedback.
                switch (response.getStatus()) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoGroupAddActivity", "添加群聊成员失败");
                        ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, response.getStatusText());
                        break;
                    case 1:
                        LogUtils.logInfoWithTag("ChatInfoGroupAddActivity", "添加群聊成员成功");
                        ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, "添加群聊成员成功");
                        // Set before the reload, so the button opens the chat at once even before
                        // the new relation response updates isInGroup.
                        isInGroup = true;
                        loadGroupInfo();
                        // Opens the chat with whatever name, creator and picture are stored from
                        // the earlier relation response.
                        openGroupChat();
                        break;
                }
            }
        });
    }

    /**
     * ChatActivity receives the group id under "nick" and the group name under "account". The
     * name, creator and picture are null if no relation response with a result has arrived yet.
     */
    private void openGroupChat() {  //跳转群聊
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("nick", chatGroupId);
        intent.putExtra("account", groupName);
        intent.putExtra("creator", groupCreator);
        intent.putExtra("pic", groupPic);
        intent.putExtra("groupType", 0);
        intent.putExtra("marker", "1");
        startActivity(intent);
    }

    /**
     * Asks the chat server how the given user relates to the group. The reply drives both the
     * header and the join state.
     */
    private void requestGroupRelation(String userId, String groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("group_id", groupId);

        String paramsJson = JSON.toJSONString(map);
        LogUtils.logInfoWithTag("ChatInfoGroupAddActivity", "群关系paramsJson为：" + paramsJson);

        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/group/getGroupRelation", paramsJson, new MyResultCallback<GroupResult>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(ChatInfoGroupAddActivity.this, "服务器繁忙或网络超时，请重试");
                LogUtils.logError("ChatInfoGroupAddActivity", "群关系onError：" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(GroupResult response) {
                // Status 0, and any value other than 1, leaves the screen and all state unchanged.
                switch (response.getStatus()) {
                    case 0: //失败
                        break;
                    case 1: //成功
                        if (response.getResult() != null) {
                            // The join button is made visible here, and only when a result is
                            // returned.
                            tvChatGroupAddBtn.setVisibility(View.VISIBLE);
                            groupName = response.getResult().getName();
                            // The + "" concatenation turns the creator and picture values into
                            // Strings before they are stored for later intents.
                            groupCreator = response.getResult().getCreator() + "";
                            groupPic = response.getResult().getPic() + "";
                            joinCount = response.getResult().getJoinCount();

                            tvChatGroupName.setText(groupName);
                            // The image URL is the image server prefix followed by the stored
                            // picture path, with img_default_head used as the placeholder.
                            BitmapUtils.loadImage(ChatInfoGroupAddActivity.this, imgChatGroupHead, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + groupPic);
                            // Shows the member count in brackets. For example, a joinCount of 12
                            // becomes "（共12人）".
                            tvChatGroupNum.setText("（共" + joinCount + "人）");

                            // The button label and description follow this flag, so the label
                            // always matches what a tap on the button will do.
                            isInGroup = response.getResult().getIsInGroup();
                            if (isInGroup) {
                                tvChatGroupDescription.setText("已在该群聊中");
                                tvChatGroupAddBtn.setText("进行群聊");
                            } else {
                                tvChatGroupDescription.setText("确定加入群聊");
                                tvChatGroupAddBtn.setText("加入该群聊");
                            }
                        } else {
                            LogUtils.logInfoWithTag("ChatInfoGroupAddActivity", "没有找到-----相对应的群名");
                        }
                        break;
                }
            }
        });
    }
}
