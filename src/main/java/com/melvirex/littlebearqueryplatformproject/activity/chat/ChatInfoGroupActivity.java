/*
 * Drives the settings screen for one group chat: it reads the group's id, name, creator, picture
 * and type from the launching intent, then shows the member preview, the do-not-disturb switch and
 * the quit button. Members are drawn first from the local InfoDatabase and then replaced by a
 * server list fetched over OkHttpClientManager, with refreshMemberGrid rebuilding the grid and the
 * derived member lists each time. The do-not-disturb flag is kept both in a per-user preference
 * entry and on the server. A broadcast receiver on the "BBBBB" action is registered in onCreate
 * and unregistered in onDestroy. A successful quit broadcasts "finish" on that action, which
 * closes this screen too. Each return from another screen reloads everything through handler7.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.GroupFriendAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.GroupSettingResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 群聊信息界面
 */
public class ChatInfoGroupActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.group_friend_gv)
    GridView groupFriendGv;

    @BindView(R.id.group_chat_member_tv)
    TextView groupChatMemberTv;
    @BindView(R.id.group_chat_member)
    RelativeLayout groupChatMember;
    @BindView(R.id.group_chat_name)
    RelativeLayout groupChatName;
    @BindView(R.id.group_chat_code)
    RelativeLayout groupChatCode;
    @BindView(R.id.group_chat_name_tv)
    TextView groupChatNameTv;

    /**
     * The top switch only shows a toast for each state; nothing is stored or sent to the server.
     */
    @BindView(R.id.chat_top_botton)
    SlideSwitchView chatTopBotton;
    @BindView(R.id.chat_no_disturbing_botton)
    SlideSwitchView chatNoDisturbingBotton;

    @BindView(R.id.group_chat_nick_of_me_tv)
    TextView groupChatNickOfMeTv;
    @BindView(R.id.group_chat_nick_of_me)
    RelativeLayout groupChatNickOfMe;
    @BindView(R.id.chat_top)
    RelativeLayout chatTop;
    @BindView(R.id.chat_no_disturbing)
    RelativeLayout chatNoDisturbing;

    @BindView(R.id.chat_file)
    RelativeLayout chatFile;
    @BindView(R.id.chat_background_setting)
    RelativeLayout chatBackgroundSetting;
    @BindView(R.id.chat_content_show)
    RelativeLayout chatContentShow;
    @BindView(R.id.chat_content_clear)
    RelativeLayout chatContentClear;

    @BindView(R.id.chat_report)
    RelativeLayout chatReport;
    /**
     * Hidden by initData when no network is available, and by refreshMemberGrid when the current
     * user's own member entry is a system relation; nothing in this class makes it visible again.
     */
    @BindView(R.id.chat_delete_botton)
    TextView chatDeleteBotton;

    /**
     * Replaced wholesale by loadGroupMembers (local database) and by fetchGroupMembers (server
     * reply), and passed as-is to the invite, full-list and removal screens.
     */
    private List<UserBean> groupMembers;
    private GroupFriendAdapter memberAdapter;
    /**
     * Number of members previewed in the grid, set by refreshMemberGrid to the member count capped
     * at 3. It is also the grid position that separates member cells from the invite and removal
     * cells in the click listener.
     */
    private int showCount = 3;
    private String chatGroupId;
    private String chatName;
    /**
     * Only "1" loads anything; for "0" and any other value, onCreate reads no group extras and
     * initData only sets the title text.
     */
    private String marker;
    private String creator;
    private String pic;

    /**
     * Runs initData on the thread that owns this handler's looper when a message with what 0
     * arrives. onRestart posts that message, so the reload happens after the restart callbacks
     * return rather than inside them.
     */
    Handler handler7 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initData();
                    break;
            }
        }
    };

    /**
     * Sent as the page index of the member request; nothing in this class changes it from 1.
     */
    int currentPage = 1;
    /**
     * A page size of 10000 lets the single request to /friend/list return the whole group in one
     * page.
     */
    private int pageSize = 10000;
    /**
     * Members whose isSysRelation flag is false. Rebuilt on every non-empty refresh and used as
     * the removal candidates for group types 1 and 2.
     */
    private ArrayList<UserBean> nonSystemMembers;
    /**
     * Read from the intent with a default of 0. Type 3 hides the QR code entry, only type 0 may
     * rename the group, and types 1 and 2 take removal candidates from nonSystemMembers.
     */
    private int groupType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_info_setting);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        marker = intent.getStringExtra("marker");
        // The extras are read before initData runs, because every request and preference key below
        // is built from chatGroupId.
        if ("0".equals(marker)) {

        } else if ("1".equals(marker)) {
            chatGroupId = intent.getStringExtra("chatGroupId");
            chatName = intent.getStringExtra("account");
            creator = intent.getStringExtra("creator");
            pic = intent.getStringExtra("pic");
            groupType = intent.getIntExtra("groupType", 0);
            if (groupType == 3) {//群类型为3时隐藏二维码入口
                groupChatCode.setVisibility(View.GONE);
            }
            LogUtils.logDebugWithTag("ChatInfoGroupActivity", "群类型为：" + groupType);
        }

        //注册广播
        commandReceiver = new CommandReceiver();
        // The receiver is registered with a permission string built from the package name, so only
        // senders holding that permission reach it. It is registered before initData, so a
        // "finish" broadcast sent while this screen is open closes it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BBBBB");
        registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_COMMAND", null);
        initData();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindListeners() {
        // The switch listeners are attached only after initData has set the initial do-not-disturb
        // state.
        chatTopBotton.setOnStateChangedListener(new SlideSwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean state) {
                if (state) {
                    ToastUtils.showShortToast(ChatInfoGroupActivity.this, "置顶打开");
                } else {
                    ToastUtils.showShortToast(ChatInfoGroupActivity.this, "置顶关闭");
                }
            }
        });
        chatNoDisturbingBotton.setOnStateChangedListener(new SlideSwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean state) {
                // Offline, only a toast is shown and neither the preference nor the server is
                // updated. When online, the new state is written locally first and then sent to
                // the server.
                if (BearUtils.isNetworkAvailable()) {
                    if (state) {//在spUtil存储
                        // The preference file is named by the current user id and the key is "q"
                        // plus the group id. Example: group 42 is stored under "q42". initData and
                        // loadGroupSettings read and write this same key.
                        SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, true);

                        //到服务器修改
                        updateAvoidRemind(chatGroupId, true);//群消息免打扰开启的标记
                    } else {
                        SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, false);

                        //到服务器修改
                        updateAvoidRemind(chatGroupId, false);//群消息免打扰关闭的标记
                    }
                } else {
                    ToastUtils.showShortToast(ChatInfoGroupActivity.this, "网络链接不可用，请检查网络");
                }

            }
        });

        // The grid positions map to three actions by comparing against showCount. Example: with 5
        // members, showCount is 3. Positions 0 to 2 open a member's details, position 3 opens the
        // invite screen, and position 4 or above opens the removal screen.
        groupFriendGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < showCount) {
                    Intent intent = new Intent(ChatInfoGroupActivity.this, PersonalDetailsActivity.class);
                    // Only positions below showCount reach here, and refreshMemberGrid places
                    // groupMembers' first showCount entries in the preview in order, so the index
                    // matches the same member.
                    intent.putExtra("targetId", groupMembers.get(position).ID + "");//当前被点击好友id
                    intent.putExtra("groupType", groupType);
                    intent.putExtra("groupId", chatGroupId);
                    intent.putExtra("marker", "1");
                    startActivity(intent);

                } else if (position == showCount) {//进入邀请好友界面
                    //判断群内人数是否已满
                    if (groupMembers != null && groupMembers.size() >= RequestFactory.getRequestFactory().maxJoin) {
                        ToastUtils.showShortToast(ChatInfoGroupActivity.this, "群人数已达最高上限");
                    } else {
                        Intent intent = new Intent(ChatInfoGroupActivity.this, AddGroupChatActivity.class);
                        intent.putExtra("marker", "2");
                        intent.putExtra("chatGroupId", chatGroupId);
                        intent.putExtra("chatName", chatName);
                        intent.putExtra("creator", creator);
                        intent.putExtra("groupType", groupType);
                        intent.putExtra("groupMember", (Serializable) groupMembers);
                        startActivity(intent);
                    }
                } else {//创建者的情况下才能进入移除好友界面（删除得好友）
                    // The creator extra is compared as a string against the stored user id, so
                    // anyone else tapping a removal cell gets no response.
                    if (Settings.getString("USER_ID").equals(creator)) {
                        Intent intent = new Intent(ChatInfoGroupActivity.this, AddGroupChatActivity.class);
                        intent.putExtra("marker", "3");
                        intent.putExtra("chatGroupId", chatGroupId);
                        if (groupType == 1 || groupType == 2) {
                            BearUtils.sortFriendsByPinyin(nonSystemMembers);
                            intent.putExtra("groupMember", nonSystemMembers);
                        } else {
                            // In this branch groupMembers itself loses its first entry and is
                            // re-sorted. The reload on return (onRestart) rebuilds the list.
                            groupMembers.remove(0);//移除列表中的第一个成员
                            //先排序
                            BearUtils.sortFriendsByPinyin(groupMembers);
                            intent.putExtra("groupMember", (Serializable) groupMembers);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Runs from onCreate and again from handler7 after each restart, so it must be repeatable.
     * Each run reapplies the stored switch state, reloads local members and, when online, requests
     * fresh members.
     */
    private void initData() {
        groupChatNameTv.setText(chatName);
        if ("0".equals(marker)) {

        } else if ("1".equals(marker)) {

            // The server is asked for the do-not-disturb state only when no local entry exists
            // yet. Once loadGroupSettings stores an answer, later calls read the preference and
            // send no request.
            if (SPUtil.contains(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId)) {//如果之前存过
                Boolean status = (Boolean) SPUtil.get(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, false);
                if (!status) {
                    LogUtils.logInfoWithTag("ChatInfoGroupActivity", "获取群设置false");
                    chatNoDisturbingBotton.setChecked(false);
                } else {
                    LogUtils.logInfoWithTag("ChatInfoGroupActivity", "获取群设置true");
                    chatNoDisturbingBotton.setChecked(true);
                }
            } else {
                LogUtils.logInfoWithTag("ChatInfoGroupActivity", "获取群设置null");
                if (BearUtils.isNetworkAvailable()) {
                    loadGroupSettings();//是否消息提醒设置
                } else {
                    //do nothing
                }
            }
            //先从本地数据库取出来显示
            loadGroupMembers();
            //请求服务器再刷新
            if (BearUtils.isNetworkAvailable()) {
                fetchGroupMembers();
            } else {//没有网不能退出群
                chatDeleteBotton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the user id, the group id as friend_id and type "1" to /relation/localSet. On status 1
     * it stores the result in the shared preference and updates the switch.
     */
    private void loadGroupSettings() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Settings.getString("USER_ID"));
        params.put("friend_id", chatGroupId);
        params.put("type", "1");

        String paramsJson = JSON.toJSONString(params);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/relation/localSet", paramsJson, new MyResultCallback<GroupSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("ChatInfoGroupActivity", "获取群设置信息出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(GroupSettingResult response) {
                // Status 0 is only logged, and any status other than 0 or 1 is ignored, leaving
                // both the preference and the switch unchanged.
                int status = response.getStatus();
                switch (status) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "获取群设置信息失败:" + response.getStatusText());
                        break;
                    case 1:
                        String result = response.getResult();
                        // Only a result of "1" turns do-not-disturb on. "0", an unexpected value
                        // or null all store false.
                        if ("0".equals(result)) {//群设置关闭
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, false);//保存到preference
                            chatNoDisturbingBotton.setChecked(false);
                        } else if ("1".equals(result)) {
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, true);//保存到preference

                            chatNoDisturbingBotton.setChecked(true);
                        } else {
                            SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + chatGroupId, false);//保存到preference
                            chatNoDisturbingBotton.setChecked(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * A group missing from the local database yields an empty list. refreshMemberGrid then changes
     * nothing, so the grid, showCount and nonSystemMembers keep their previous state.
     */
    private void loadGroupMembers() {
        GroupBean group = InfoDatabase.getInstance().getGroupInfo(chatGroupId);//加载群组成员信息
        if (group != null) {
            groupMembers = group.getUserBeanList();//加载群成员信息
        } else {
            groupMembers = new ArrayList<>();
        }
        refreshMemberGrid();
    }

    //更新界面
    private void refreshMemberGrid() {
        // An empty member list skips the whole refresh, including the member count text and the
        // adapter update.
        if (groupMembers.size() > 0) {
            // showCount becomes the member count capped at 3. Example: 2 members give showCount 2,
            // and 7 members give 3.
            if (groupMembers.size() < 3) {
                showCount = groupMembers.size();
            } else {
                showCount = 3;
            }
            int i = 0;
            nonSystemMembers = new ArrayList<>();

            List<UserBean> showUsers = new ArrayList<UserBean>();
            // One pass does three jobs: it copies the first showCount members into the preview,
            // hides the quit button if the current user is a system-relation member, and collects
            // every non-system member.
            for (UserBean user : groupMembers) {
                if (i < showCount) {
                    showUsers.add(groupMembers.get(i));
                    i++;
                }
                //当前用户是系统关联成员时隐藏删除按钮
                if (Settings.getString("USER_ID").equals(user.ID + "")) {
                    if (user.isSysRelation) {
                        chatDeleteBotton.setVisibility(View.GONE);
                    }
                }
                if (!user.isSysRelation) nonSystemMembers.add(user);
            }
            groupChatMemberTv.setText("全部成员（" + groupMembers.size() + "）");
            //设置数据源
            if (memberAdapter == null) {
                memberAdapter = new GroupFriendAdapter(this, showUsers, creator, groupType);
                groupFriendGv.setAdapter(memberAdapter);

            } else {
                memberAdapter.setUsers(showUsers);
                memberAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Requests the member list with relation_type "1", passing the group id as user_id. A status 1
     * reply replaces groupMembers and redraws the grid. The reply is not written back to
     * InfoDatabase here, so the next loadGroupMembers still shows the local data first.
     */
    private void fetchGroupMembers() {
        Map<String, Object> params = new HashMap<>();
        params.put("relation_type", "1");
        params.put("user_id", chatGroupId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        String paramsJson = JSON.toJSONString(params);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/friend/list", paramsJson, new MyResultCallback<FriendListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("ChatInfoGroupActivity", "获取群成员信息出错啦:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(FriendListResult response) {
                int status = response.getStatus();
                switch (status) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "获取群成员信息失败");
                        break;

                    case 1:
                        // This replaces the list object rather than merging into it, so any
                        // entries removed before opening the removal screen are restored by this
                        // fetch.
                        groupMembers = response.getResult().getList();//服务器返回的最新群成员
                        //获取到数据就刷新界面
                        refreshMemberGrid();
                        break;
                }
            }
        });
    }

    /**
     * Any id bound here that has no case below, such as the do-not-disturb switch, falls through
     * the switch with no action.
     */
    @OnClick({R.id.title_back_img_layout, R.id.group_chat_member, R.id.group_chat_name, R.id.group_chat_code, R.id.chat_top_botton, R.id.chat_no_disturbing_botton, R.id.group_chat_nick_of_me, R.id.chat_file, R.id.chat_background_setting, R.id.chat_content_show, R.id.chat_content_clear, R.id.chat_delete_botton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                onBackPressed();
                break;
            case R.id.group_chat_member:
                Intent intentALL = new Intent(ChatInfoGroupActivity.this, AddGroupChatActivity.class);
                intentALL.putExtra("marker", "5");
                intentALL.putExtra("groupType", groupType);
                intentALL.putExtra("chatGroupId", chatGroupId);
                intentALL.putExtra("groupMember", (Serializable) groupMembers);
                startActivity(intentALL);
                break;
            case R.id.group_chat_name:
                // Only groups of type 0 can be renamed; for other types the tap does nothing.
                if (groupType == 0) {
                    Intent intent = new Intent(ChatInfoGroupActivity.this, UpdateChatNameActivity.class);
                    intent.putExtra("chatName", chatName);
                    intent.putExtra("chatGroupId", chatGroupId);
                    intent.putExtra("groupType", groupType);
                    // Request code 10 must match the check in onActivityResult, which reads the
                    // new name back.
                    startActivityForResult(intent, 10);//修改群名称后回调
                }
                break;
            case R.id.group_chat_code:
                Intent intent1 = new Intent(ChatInfoGroupActivity.this, ChatInfoGroupCodeActivity.class);
                intent1.putExtra("isGroup", "1");
                intent1.putExtra("chatName", chatName);
                intent1.putExtra("chatGroupId", chatGroupId);
                intent1.putExtra("pic", pic);
                startActivity(intent1);
                break;
            case R.id.chat_top_botton:
                ToastUtils.showShortToast(this, "置顶");
                break;
            case R.id.group_chat_nick_of_me:
                ToastUtils.showShortToast(this, "我在本群的昵称");
                break;
            case R.id.chat_file:
                ToastUtils.showShortToast(this, "聊天文件");
                break;
            case R.id.chat_background_setting:
                ToastUtils.showShortToast(this, "设置当前背景");
                break;
            case R.id.chat_content_show:
                ToastUtils.showShortToast(this, "查找聊天内容");
                break;
            case R.id.chat_content_clear:
                ToastUtils.showShortToast(this, "清空聊天内容");
                // The deletes run on a separate thread, while the "notify" broadcast below is sent
                // at once. This screen's own receiver acts only on "finish", so it ignores
                // "notify".
                clearChatMessages(chatGroupId);
                //通知Chat刷新界面
                Intent finish = new Intent();
                finish.setAction("BBBBB");
                finish.putExtra("cmd", "notify");
                sendBroadcast(finish);//发送广播
                break;
            case R.id.chat_delete_botton:
                // The quit button is already hidden when initData runs offline; this check also
                // covers the network dropping after that.
                if (BearUtils.isNetworkAvailable()) {//有网的时候才能退出群
                    quitGroup(chatGroupId);
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }
                break;
        }
    }

    /**
     * The database deletes run on a new thread so that they stay off the calling thread. Nothing
     * waits for them to finish.
     */
    private void clearChatMessages(final String chatGroupId) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The "gather" table holds the conversation entry and "tableDB" the group
                // messages. "1" marks the group variants.
                MessageDatabase.getInstance().deleteByIsGroupAndUser("gather", chatGroupId, "1");//删除群聊
                MessageDatabase.getInstance().deleteConversation("tableDB", "0", chatGroupId, null, "1");//删除会话
            }
        }).start();
    }

    //退出群
    private void quitGroup(final String chatGroupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Settings.getString("USER_ID"));
        params.put("group_id", chatGroupId);

        String paramsJson = JSON.toJSONString(params);
        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "退出群的paramsJson：" + paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/group/leave", paramsJson, new MyResultCallback<GroupSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("ChatInfoGroupActivity", "退出群出错：" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(ChatInfoGroupActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GroupSettingResult response) {
                int status = response.getStatus();
                switch (status) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "退出群失败:" + response.getStatus());
                        ToastUtils.showShortToast(ChatInfoGroupActivity.this, response.getStatusText());

                        break;
                    case 1:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "退出群成功");
                        // Only a quit the server accepted closes the chat screens. This activity's
                        // own receiver also catches it and closes this screen.
                        Intent finishIntent = new Intent();
                        finishIntent.setAction("BBBBB");
                        finishIntent.putExtra("cmd", "finish");
                        sendBroadcast(finishIntent);//发送广播
                        // This is the same thread-based delete that the clear-content entry uses.
                        clearChatMessages(chatGroupId);
                        //做完操作之后返回主界面
                        Intent intent = new Intent(ChatInfoGroupActivity.this, MCActivity.class);
                        startActivity(intent);
                        //本地移除自己与该群的关系
                        JoinFriendToGroup join = new JoinFriendToGroup();
                        join.setUserId(Settings.getLong("USER_ID"));
                        // Long.parseLong throws NumberFormatException unless chatGroupId is a
                        // decimal number. A non-numeric group id therefore stops this branch here,
                        // after the broadcast, the message delete and MCActivity have already been
                        // started.
                        join.setGroupId(Long.parseLong(chatGroupId));
                        InfoDatabase.getInstance().removeFriendFromGroup(join);
                        break;
                }
            }

        });
    }

    //开启/关闭免打扰
    private void updateAvoidRemind(String chatGroupId, boolean isCheck) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", Settings.getString("USER_ID"));
        params.put("friend_id", chatGroupId);
        params.put("type", "1");
        params.put("status", isCheck ? "1" : "0");

        String paramsJson = JSON.toJSONString(params);
        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "免打扰状态修改的paramsJson：" + paramsJson);
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/user/avoidRemind", paramsJson, new MyResultCallback<GroupSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("ChatInfoGroupActivity", "免打扰状态修改onError:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(ChatInfoGroupActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GroupSettingResult response) {
                int status = response.getStatus();
                switch (status) {
                    case 0:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "免打扰状态修改失败:" + response.getStatus());
                        ToastUtils.showShortToast(ChatInfoGroupActivity.this, "免打扰状态修改失败:" + response.getStatusText());

                        break;
                    case 1:
                        LogUtils.logInfoWithTag("ChatInfoGroupActivity", "免打扰状态修改成功");
                        break;
                }
            }
        });
    }

    //更新群名称
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the rename screen started with request code 10 updates the
        // name. Any other result leaves chatName and the title unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            chatName = data.getStringExtra("newGroupName");
            groupChatNameTv.setText(chatName);
        }
    }

    @Override
    protected void onRestart() {
        Intent intent = new Intent(ChatInfoGroupActivity.this, ChatActivity.class);
        intent.putExtra("newGroupName", chatName);
        setResult(RESULT_OK, intent);
        super.onRestart();
        // Members may have been invited or removed on the screen just left.
        //重新请求数据并且刷新界面
        handler7.sendEmptyMessage(0);
    }

    CommandReceiver commandReceiver;

    @Override
    protected void onDestroy() {
        // This unregisters the receiver from onCreate. Registration and unregistration happen once
        // each per instance, so they stay paired.
        super.onDestroy();
        unregisterReceiver(commandReceiver);
    }

    /**
     * A non-static inner class, so it can call this activity's finish(). Any cmd other than
     * "finish", including the "notify" sent by the clear-content entry, is ignored.
     */
    public class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("cmd");
            if ("finish".equals(cmd)) {
                finish();
                LogUtils.logInfoWithTag("ChatInfoGroupActivity", "-------------------------关闭ChatInfoNewActivity页面。。。。");
            }
        }
    }
}
