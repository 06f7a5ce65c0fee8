package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import chat.enums.MessageTypes;
import com.alibaba.fastjson.JSONObject;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.VoiceData;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatRecoderButton;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {
    private String account;
    private String chatType;
    private HashMap<String, String> atUserMap;
    private String groupCreator;
    private String groupPic;
    private boolean isGroupMember;
    private List<UserBean> groupMembers;


    @BindView(R.id.input) EditText input;
    @BindView(R.id.voice) ImageView voice;
    @BindView(R.id.text) ImageView text;
    @BindView(R.id.add) ImageView addIv;
    @BindView(R.id.send) TextView sendTv;
    @BindView(R.id.send_li) LinearLayout sendLi;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.chatlistview) CustomRefreshListView chatlistview;
    @BindView(R.id.list_parent) LinearLayout parentLayout;
    @BindView(R.id.btn_recoder) ChatRecoderButton btnRecoder;
    @BindView(R.id.chat_back_ll) LinearLayout chatBackLl;
    @BindView(R.id.chat_info_iv) ImageView chatInfoIv;
    @BindView(R.id.group_member_num_tv) TextView groupMemberNumTv;
    @BindView(R.id.footer_for_functions) LinearLayout functionsCover;

    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";

    SpeexPlayer speexPlayer = null;

    CommandReceiver commandReceiver = new CommandReceiver();
    private ChatListViewAdapter chatListAdapter = null;
    private PopupWindow popupWindow;
    private int functionsCoverHeight;
    private List<chat.model.Message> messages;
    private boolean isFunctionsHidden;
    private int groupType = 0;

    private boolean isRefreshing;
    private boolean isBlocked = false;

    private String businessId;
    private String groupId, avatar;

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        account = intent.getStringExtra("account");
        groupId = intent.getStringExtra("nick");
        // A leading "q" is stripped so groupId stays numeric; Long.parseLong(groupId) runs later
        // when voice or text is sent. Requires the "nick" and "marker" extras to be present.
        if (groupId.startsWith("q")) {
            groupId = groupId.substring(1);
        }
        chatType = intent.getStringExtra("marker");
        atUserMap = new HashMap<String, String>();
        //"1"是群聊，"0"是单聊
        if (chatType.equals("1")) {
            chatInfoIv.setImageResource(R.mipmap.chat_group_icon);
            initGroupInfo();
            if (BearUtils.isNetworkAvailable()) loadGroupMembers();
            groupCreator = intent.getStringExtra("creator");
            groupType = intent.getIntExtra("groupType", 0);
        } else if (chatType.equals("0")) {
            chatInfoIv.setImageResource(R.mipmap.chat_pepole_icon);
            groupMemberNumTv.setText("");
            initPeerInfo();
            if (BearUtils.isNetworkAvailable())
                checkPersonRelation(groupId, Settings.getString("USER_ID"));
            avatar = intent.getStringExtra("avatar");
        }
        LogUtils.logInfoWithTag("ChatActivity", "onNewIntent--------------toNick==" + groupId);
        LogUtils.logInfoWithTag("ChatActivity", "onNewIntent--------------toAccount==" + account);
        title.setText(account != null ? account : "");
        // The adapter is dropped and the list emptied before loading, so rows from the previous
        // conversation are never shown. messages must already exist here.
        chatListAdapter = null;
        messages.clear();
        loadMessages();
        initListeners();
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        //聊天列表下拉刷新
        chatlistview.setOnRefreshListener(this);
        chatlistview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the list still gets the touch for scrolling and
                // pull-to-refresh; the popup is only dismissed on the way.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        //返回
        chatBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (speexPlayer != null) {
                    speexPlayer.b();
                }
                // A one-to-one chat with a non-empty businessId asks before leaving instead of
                // finishing at once.
                if ("0".equals(chatType) && (businessId != null && !businessId.equals(""))) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });

        //点击聊天头部icon，跳转
        chatInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(chatType)) {
                    Intent intent = new Intent(ChatActivity.this, ChatInfoPersonalActivity.class);
                    intent.putExtra("marker", "0");
                    intent.putExtra("targetId", groupId);
                    intent.putExtra("account", account);
                    // When the stored avatar equals the current user's own image, the "avatar"
                    // extra of the current intent is passed on instead.
                    if (avatar.equals(Settings.getString("USER_IMG"))) {
                        intent.putExtra("avatar", getIntent().getStringExtra("avatar"));
                    } else {
                        intent.putExtra("avatar", avatar);
                    }
                    startActivity(intent);
                } else if ("1".equals(chatType)) {
                    Intent intent = new Intent(ChatActivity.this, ChatInfoGroupActivity.class);
                    intent.putExtra("marker", "1");
                    intent.putExtra("chatGroupId", groupId);
                    intent.putExtra("account", account);
                    intent.putExtra("creator", groupCreator);
                    intent.putExtra("pic", groupPic);
                    intent.putExtra("groupType", groupType);
                    startActivityForResult(intent, 20);
                }
                if (speexPlayer != null) {
                    speexPlayer.b();
                }
            }
        });

        //切换至语音输入
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when both flags are set is the service status rechecked instead of
                // switching the input mode; the same guard is used by every input control below.
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    input.setVisibility(View.GONE);
                    voice.setVisibility(View.GONE);
                    btnRecoder.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    BearUtils.hideSoftInput(addIv, ChatActivity.this);
                }
            }
        });

        //切换至文字输入
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    input.setVisibility(View.VISIBLE);
                    voice.setVisibility(View.VISIBLE);
                    btnRecoder.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    // Selecting position messages.size() scrolls to the end of the list; this is
                    // skipped while the list is empty.
                    if (messages.size() >= 1) {
                        chatlistview.setSelection(messages.size());
                    }
                    BearUtils.hideSoftInput(input, ChatActivity.this);
                }
            }
        });

        btnRecoder.setOnRecoderButtonListener(new ChatRecoderButton.RecoderButtonListener() {
            @Override
            public void onRecord(VoiceData voiceData) {
                if (!BearUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(getBaseContext(), "网络链接不可用，请检查网络");
                    return;
                }
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                    return;
                }
                if ("1".equals(chatType) && !isGroupMember) {
                    ToastUtils.showShortToast(getBaseContext(), "你不是群成员，申请后才可交流");
                } else {
                    voiceData.setGroup("1".equals(chatType));
                    // Only a numeric groupId parses here.
                    voiceData.setTargetId(Long.parseLong(groupId));
                }
            }
        });

        //聊天文字输入框
        // @相关
        input.addTextChangedListener(new TextWatcher() {
            String lastAtName;
            private boolean isAtUser;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.logInfoWithTag("ChatActivity", "输入框---前:" + s + ",start=" + start + ",count=" + count + ",after=" + after);

                String str = s.toString();

                // after == 0 means characters are only being removed. For "hi @Tom " the name is
                // "Tom": trim gives "hi @Tom", lastIndexOf("@") is 3, substring(4) is "Tom". The
                // index comes from the untrimmed text, so it lines up only without leading blanks.
                if (after == 0 && "1".equals(chatType) && str.endsWith(" ") && str.contains("@")) {

                    String name = str.trim().substring(str.lastIndexOf("@") + 1);

                    LogUtils.logError("ChatActivity", "@---前:" + name);

                    Iterator<Map.Entry<String, String>> iterator = atUserMap.entrySet().iterator();

                    isAtUser = false;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        lastAtName = entry.getValue();
                        // A match means the trailing space of a picked mention is about to be
                        // deleted; lastAtName keeps that name for onTextChanged.
                        if (name.equals(lastAtName)) {
                            isAtUser = true;
                            LogUtils.logInfoWithTag("ChatActivity", "isAt:" + isAtUser);
                            return;
                        }
                    }

                } else {
                    isAtUser = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                LogUtils.logInfoWithTag("ChatActivity", "输入框---中：" + str + ",start=" + start + ",before=" + before + ",count=" + count);

                // Deleting the space after a mention removes the whole "@name": "hi @Tom " becomes
                // "hi ". The setText call re-enters this watcher, and beforeTextChanged resets
                // isAtUser there, so the truncation does not run twice.
                if (before > 0 && isAtUser && !str.endsWith(" ") && str.contains("@")) {
                    try {
                        String str1 = s.toString().substring(0, str.lastIndexOf("@"));
                        LogUtils.logInfoWithTag("ChatActivity", "@---中：" + str1);
                        input.setText(str1);
                        input.setSelection(str1.length());

                        Iterator<Map.Entry<String, String>> iterator = atUserMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String value = entry.getValue();
                            // Only the first entry with that name is removed. The break stops
                            // iteration right after removing from the map, so next() is never
                            // called on the changed map.
                            if (value.equals(lastAtName)) {
                                atUserMap.remove(entry.getKey());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Empty input shows the add button instead of send and forgets all mentions.
                if (str.equals("")) {
                    atUserMap.clear();
                    addIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    addIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                // Without any "@" no mention can remain, so stored mentions are dropped.
                if (!str.contains("@")) {
                    atUserMap.clear();
                }
                // Typing "@" in a group chat opens the member picker with request code 4.
                // groupMembers is sorted in place before it is passed.
                if ("1".equals(chatType) && str.endsWith("@")) {
                    Intent intent = new Intent(ChatActivity.this, AddGroupChatActivity.class);
                    intent.putExtra("chatGroupId", groupId);
                    BearUtils.sortFriendsByPinyin(groupMembers);
                    intent.putExtra("groupMember", (Serializable) groupMembers);
                    intent.putExtra("marker", "4");
                    startActivityForResult(intent, 4);
                }
            }
        });
        //点击输入框
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    if (messages.size() >= 1) {
                        chatlistview.setSelection(messages.size());
                    }
                }
            }
        });
        //添加弹窗事件
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    BearUtils.hideSoftInput(addIv, ChatActivity.this);
                    showFunctionsPopup();
                    // 240 dp in pixels, e.g. 720 px at density 3.
                    float popUpheight = DisplayUtils.dpToPx(ChatActivity.this, 240.0F);
                    setFunctionsCoverHeight((int) popUpheight);
                    if (!popupWindow.isShowing()) {
                        // The popup was built before this click's height was set, with whatever
                        // functionsCoverHeight held then, so the height is applied again before
                        // showing.
                        popupWindow.setHeight(functionsCoverHeight);
                        if (isFunctionsHidden) {
                            functionsCover.setVisibility(View.GONE);
                        } else {
                            functionsCover.setVisibility(View.VISIBLE);
                        }
                        popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
                    } else {
                        popupWindow.dismiss();
                    }
                    LogUtils.logInfoWithTag("ChatActivity", "弹出附加功能");
                }
            }
        });
        //发送文字消息
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BearUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(getBaseContext(), "网络链接不可用，请检查网络");
                    return;
                }
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                    return;
                }
                // Order of checks: network, blocked state, group membership, then empty text.
                if ("1".equals(chatType) && !isGroupMember) {
                    ToastUtils.showShortToast(getBaseContext(), "你不是群成员，申请后才可交流");
                } else {
                    String oldInputStr = input.getText().toString();
                    String inputStr = oldInputStr.trim();
                    // Emptiness is judged on the trimmed text, but the untrimmed text is sent.
                    if ("".equals(inputStr)) {
                        ToastUtils.showShortToast(getBaseContext(), "消息不以为空");
                    } else {
                        final chat.model.Message msg = new chat.model.Message();
                        msg.MessageType = MessageTypes.TextMessage.getValue();
                        msg.Content = oldInputStr;
                        msg.Status = 2;
                        msg.UserId = Long.parseLong(Settings.getString("USER_ID"));

                        JSONObject obj = new JSONObject();
                        if (atUserMap.size() > 0) {
                            Iterator<String> iterator = atUserMap.keySet().iterator();
                            StringBuilder builder = new StringBuilder();
                            while (iterator.hasNext()) {
                                // Every key gets a trailing comma, e.g. keys "12" and "34" give
                                // "12,34,"; the order follows HashMap iteration.
                                builder.append(iterator.next()+",");
                            }
                            obj.put("atUserId",builder);
                        }

                        fillChatTarget(chatType, msg, groupId, obj);

                        msg.Args = obj;

                        // A login elsewhere sends message 100 to uiHandler; nothing is sent or
                        // saved.
                        if (Settings.getBoolean("IS_ASY_LOGIN")) {
                            LogUtils.logDebugWithTag("ChatActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
                            Message mMessage = uiHandler.obtainMessage(100);
                            uiHandler.sendMessage(mMessage);
                        } else if (BearUtils.isNetworkAvailable()) {
                            // Sending needs either the stored chat-login flag or a live login on
                            // the client handler.
                            if (!Settings.getBoolean("IS_CHAT_LOGIN") && !ClientHandler.isLoggedIn) {
                                ToastUtils.showShortToast(ChatActivity.this,"服务器繁忙或网络超时，请重试");
                            } else {
                                // Clearing the input fires afterTextChanged, which empties
                                // atUserMap; the mentions were already copied into obj above, so
                                // this must stay after that.
                                input.setText("");
                                messages.add(msg);
                                CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                // The message is already listed, mapped by uuid and saved before
                                // sending, so a send exception is only logged and the message
                                // stays in the list.
                                try {
                                    MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                refreshChatList(true);
                            }
                        } else {
                            ToastUtils.showShortToast(ChatActivity.this,"网络链接不可用，请检查网络");
                        }

                    }
                }
            }
        });
    }

    public void showFunctionsPopup() {
        GridView mGridView = createFunctionsGrid();
        sendLi.getMeasuredHeight();
        popupWindow = new PopupWindow(mGridView, ViewGroup.LayoutParams.MATCH_PARENT, functionsCoverHeight, false);
        // Focusable plus outside-touchable lets a tap outside close the popup; the background
        // drawable is needed for that on older platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_f8)));
        int gridViewHeight = popupWindow.getHeight();
        LogUtils.logInfoWithTag("ChatActivity", "gridViewHeight==" + gridViewHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup by any path also hides the footer cover.
                functionsCover.setVisibility(View.GONE);
            }
        });
    }

}
