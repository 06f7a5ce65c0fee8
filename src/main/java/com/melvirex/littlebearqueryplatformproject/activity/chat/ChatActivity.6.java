package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.ChatHistoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.ChatTimesResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.PersonRelationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ThreadPoolManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 *******************************************************************************
 *
 *                         CHATACTIVITY
 *
 *               聊天的界面
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {

    //本地录音文件的存放目录
    String voiceDir = Environment.getExternalStorageDirectory().getPath()+"/xxgj/voice";

    //本地播放录音的控件
    SpeexPlayer speexPlayer = null;

    /**
     *            刷新页面业务逻辑参数单元
     */
    //接收广播的对象
    CommandReceiver commandReceiver = new CommandReceiver();
    //用于刷新数据，标志当前刷新到了哪一页 初始为第一页
    private int currentPage = 1;
    //当前刷新的记录数
    private int maxWaitMs = 10000;
    //聊天消息列表
    private List<chat.model.Message> messages;
    //聊天的对方用户id、名字、头像、在线状态、用来做聊天页面的标题
    private String account;
    //聊天类型
    private String chatType;
    //群id
    private String groupId;

    //chatInfoIv图标显示标志
    private boolean isFriend;
    private HashMap<String, UserBean> friendMap;
    private List<UserBean> groupMembers;

    //最后一个显示的位置
    private int lastIndex;

    //余额不足标志
    private boolean isRefreshing;
    //是否存在雇佣关系
    private boolean isBlocked = false;

    //聊天界面右上角的的具体信息界面
    @BindView(R.id.chat_info_iv)
    ImageView chatInfoIv;

    //聊天列表
    @BindView(R.id.chatlistview)
    CustomRefreshListView chatlistview;
    // 群成员数目
    @BindView(R.id.group_member_num_tv)
    TextView groupMemberNumTv;
    //聊天次数、聊天单价、聊天余额
    @BindView(R.id.rl_chat_times_status)
    RelativeLayout rlChatTimesStatus;
    //聊天单价，标志
    @BindView(R.id.tv_chat_cost_description)
    TextView tvChatCostDescription;
    @BindView(R.id.tv_chat_cost)
    TextView tvChatCost;
    //聊天余额，标志
    @BindView(R.id.tv_chat_balance_description)
    TextView tvChatBalanceDescription;
    @BindView(R.id.tv_chat_balance)
    TextView tvChatBalance;
    //聊天时间
    @BindView(R.id.tv_chat_times)
    TextView tvChatTimes;


    /**
     *        核实双方好友信息，以进行相应的操作
     * 1.好友关系，则进入相应的聊天窗口
     * 2.非好友关系，则对其加判断信息
     */
    private void checkPersonRelation(final String userId, final String fromUserId) {
        // The current user's own id hides the info icon without any request. A null or empty id
        // falls through to the server query.
        if(userId!=null && !"".equals(userId) && userId.equals(Settings.getString("USER_ID"))){
            chatInfoIv.setVisibility(View.INVISIBLE);
        }else if(userId!=null && !"".equals(userId) && userId.equals("-10000")){
            chatInfoIv.setVisibility(View.INVISIBLE);
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("from_user_id", fromUserId);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.info("ChatActivity", "好友关系paramsJson为：" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getInstance().apiHost + "/user/getPersonRelation", paramsJson, new MyResultCallback<PersonRelationBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.error("ChatActivity", "好友关系Err_Json为：" + JSON.toJSONString(request));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(PersonRelationBean response) {
                    if (response != null) {
                        int status = response.getStatus();
                        // Only status 0 sets isFriend. Status 1 changes just the icon, so isFriend
                        // keeps its earlier value. Any other status leaves both unchanged.
                        switch (status) {
                            case 0:
                                isFriend = true;
                                chatInfoIv.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                PersonRelationBean.ResultBean result = response.getResult();
                                if (result != null) {
                                    chatInfoIv.setVisibility(result.isIsFriend() ? View.VISIBLE : View.INVISIBLE);
                                } else {
                                    LogUtils.info("ChatActivity", "没有找到-----相对应的用户名");
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     *            加载群成员
     */
    private void loadGroupMembers() {
        //网络请求体
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("relation_type", "1");

        // The group id is sent under "user_id", with relation_type "1" marking a group lookup.
        map.put("user_id", groupId);

        map.put("currentPage", currentPage);

        // maxWaitMs (10000) goes out as the page size, so one request asks for up to 10000 members
        // from page currentPage.
        map.put("pageSize", maxWaitMs);

        String paramsJson = JSON.toJSONString(map);
        //请求
        OkHttpClientManager.postJson(RequestFactory.getInstance().apiHost + "/friend/list", paramsJson, new MyResultCallback<FriendListResult>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                LogUtils.error("ChatActivity", "获取群成员信息onFailure:" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(FriendListResult response) {

                if(response!=null){
                    int status = response.getStatus();
                    switch (status) {
                        case 0:
                            LogUtils.info("ChatActivity", "获取群成员信息失败");
                            ToastUtils.show(ChatActivity.this, "获取群成员信息失败");
                            break;
                        case 1:
                            //请求数据正常
                            groupMembers = response.getResult().getList();
                            // isFriend is reset here and set true only if the stored USER_ID is
                            // among the members. It drives the info icon and the filter on voice
                            // broadcasts.
                            isFriend = false;

                            // Every member, self included, is keyed in friendMap by ID as text. A
                            // repeated ID replaces the earlier entry. friendMap must already exist
                            // before this response arrives.
                            for(UserBean clientUser : groupMembers){
                                if(!(clientUser.ID+"").equals(Settings.getString("USER_ID"))){
                                    friendMap.put(clientUser.ID+"", clientUser);

                                }else {
                                    friendMap.put(clientUser.ID+"", clientUser);
                                    //自己在群成员中
                                    isFriend = true;
                                }
                            }

                            // The count is shown in brackets, e.g. "(12)" for 12 members.
                            groupMemberNumTv.setText("(" + groupMembers.size() + ")");
                            //chatInfoIv是否显示的依据
                            chatInfoIv.setVisibility(isFriend ? View.VISIBLE : View.INVISIBLE);

                            //通知界面刷新
                            if(CustomConfig.needRefresh){
                                // Message 0 is posted to uiHandler only while
                                // CustomConfig.needRefresh is set.
                                Message mMessage = uiHandler.obtainMessage(0);
                                uiHandler.sendMessage(mMessage);
                            }

                            // The database writes run on the pool. The loop reads the groupMembers
                            // field when the task runs, so a later response that replaces the
                            // field changes what is written.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    for(UserBean clientUser : groupMembers){
                                        // A stored user gets only NickName, trueName and Avatar
                                        // overwritten, and its other fields are kept. An unknown
                                        // user is inserted whole.
                                        UserBean user = InfoDatabase.getInstance().getUser(clientUser.ID+"");

                                        if(user!=null){
                                            user.NickName = clientUser.NickName;
                                            user.trueName = clientUser.trueName;
                                            user.Avatar = clientUser.Avatar;

                                            //更新用户信息
                                            InfoDatabase.getInstance().updateUser(user);
                                        }else {
                                            //新增用户信息
                                            InfoDatabase.getInstance().insertUser(clientUser);
                                        }

                                        //添加群成员
                                        JoinFriendToGroup joinFriendToGroup = new JoinFriendToGroup();
                                        // groupId must parse as a long. A non-numeric id throws
                                        // NumberFormatException inside the pool task. A member
                                        // link is inserted for every member on every load.
                                        joinFriendToGroup.setGroupId(Long.parseLong(groupId));
                                        joinFriendToGroup.setUserId(clientUser.ID);
                                        InfoDatabase.getInstance().insertGroupMember(joinFriendToGroup);
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /**
     *        加载历史聊天记录
     */
    private void loadHistoryMessages(String ownerId, final String friendId, String chatType, long termHistoryMessageId, long currentMaxMessageId, int count) {
        //网络请求体
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", ownerId);
        map.put("targetId", friendId);
        map.put("isGroup", chatType);
        // currentMaxMessageId is sent as "timestamp". termHistoryMessageId is not sent.
        map.put("timestamp", currentMaxMessageId);
        map.put("pageSize", count);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.debug("ChatActivity", "获取历史聊天记录paramsJson:" + paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getInstance().apiHost + "/message/queryLastHistoryList", paramsJson, new MyResultCallback<ChatHistoryBean>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                // The refresh header is closed on failure as well, so pull-to-refresh can be used
                // again.
                chatlistview.onRefreshComplete();
            }

            @Override
            public void onResponse(ChatHistoryBean response) {
                if(response!=null){
                    int status = response.getStatus();
                    switch (status) {
                        case 0:
                            chatlistview.onRefreshComplete();
                            LogUtils.info("ChatActivity", "获取聊天记录失败");
                            break;
                        case 1:
                            LogUtils.info("ChatActivity", "获取聊天记录成功");
                            List<chat.model.Message> messageList = response.getResult();
                            if(messageList != null && messageList.size()>0){
                                // Older messages are put in front at index 0. lastIndex keeps the
                                // count inserted so the previous top message stays in view. For
                                // example, 20 loaded over 5 existing selects position 20.
                                lastIndex = messageList.size();
                                messages.addAll(0, messageList);
                                refreshChatList(false);

                                // No selection is made when the page is the whole list, that is
                                // when lastIndex equals the size.
                                if ((chatlistview != null) && (lastIndex < messages.size())) {
                                    chatlistview.setSelection(lastIndex);
                                }
                            }

                            // The refresh also completes when the page is empty.
                            chatlistview.onRefreshComplete();
                            break;
                    }
                }
            }
        });
    }

    /**
     *         普通聊天状态加载（雇佣关系）
     * @param ownerId
     * @param memberId
     */
    private void loadChatServiceStatus(final String ownerId, final String memberId) {

        if(BearUtils.isNetworkConnected()){
            //网络请求体
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("senderId", ownerId);
            map.put("receiverId", memberId);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.debug("ChatActivity", "获取聊天资费paramsJson:" + paramsJson);
            // The path has no leading slash, so quanApiHost has to end with one.
            OkHttpClientManager.postJson(RequestFactory.getInstance().quanApiHost + "home/chatServiceNotice", paramsJson, new MyResultCallback<ChatTimesResult>() {

                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    LogUtils.error("ChatActivity", "获取聊天资费出错啦:" + JSON.toJSONString(request));
                }

                @Override
                public void onResponse(ChatTimesResult response) {
                    if(response!=null){
                        ChatTimesResult.StatusBean status = response.getStatus();
                        ChatTimesResult.DataBean data = response.getData();

                        if(status.getCode() == 0){
                            //雇佣关系
                            isBlocked = data.isHireStatus();

                            if(isBlocked) {
                                // The pattern gives at least one integer digit and exactly two
                                // decimals, e.g. 0.5 → "0.50" and 3 → "3.00".
                                DecimalFormat df = new DecimalFormat("######0.00");
                                rlChatTimesStatus.setVisibility(View.VISIBLE);
                                LogUtils.info("ChatActivity", "为雇佣关系");

                                long id = data.getOwnerId();//雇主id
                                double serviceMoney = data.getServiceMoney();//聊天单价
                                double serviceChatTime = data.getResidueMoney();//余额

                                // At zero or below, the dialog depends on whether ownerId is the
                                // employer. The employer's side gets "1" with memberId, and the
                                // other side gets "2" with ownerId. isRefreshing true then marks
                                // the balance as used up.
                                if (serviceChatTime <= 0) {
                                    if (ownerId.equals(id + "")) {
                                        //雇主需要充值
                                        showRechargeDialog("1", memberId);
                                    } else {
                                        showRechargeDialog("2", ownerId);
                                    }
                                    //余额不足
                                    isRefreshing = true;
                                } else {
                                    if (ownerId.equals(id + "")) {
                                        // A balance above 0 but under 20 prompts only the
                                        // employer, with "0". Either way isRefreshing is cleared
                                        // here.
                                        if(serviceChatTime < 20) {
                                            //余额不多，提醒雇主充值
                                            showRechargeDialog("0", memberId);
                                        }
                                    }
                                    //余额可用
                                    isRefreshing = false;
                                }

                                tvChatCost.setText("¥" + df.format(serviceMoney));
                                tvChatBalance.setText("¥" + df.format(serviceChatTime));

                                // This compares the stored USER_ID rather than the ownerId
                                // argument. A non-employer sees "收入" and no balance. For the
                                // employer the labels are not set here and keep their layout
                                // values.
                                if(!Settings.getString("USER_ID").equals(id + "")) {
                                    //非雇主，显示为收入，不显示余额
                                    tvChatCostDescription.setText("收入");
                                    tvChatBalanceDescription.setVisibility(View.GONE);
                                    tvChatBalance.setVisibility(View.GONE);
                                }

                                //服务时长
                                double serviceChatTime2 = data.getServiceTime();

                                // The service time is rounded to a whole long before formatting,
                                // e.g. 90.6 → 91, in whatever unit TimeUtils.formatDuration takes.
                                long serviceChatTime3 = Math.round(serviceChatTime2);

                                String result = TimeUtils.formatDuration(serviceChatTime3);
                                tvChatTimes.setText(result);

                                data.getResidueTime();
                            }else {
                                LogUtils.info("ChatActivity", "不存在雇佣关系");
                                rlChatTimesStatus.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     *           在线客服状态加载
     * @param ownerId
     * @param memberId
     */
    private void loadCustomerServiceStatus(final String ownerId, final String memberId, String merchantId) {
        if(BearUtils.isNetworkConnected()){
            //网络请求体
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ownerId", ownerId);
            map.put("memberId", memberId);
            map.put("merchantId", merchantId);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.debug("ChatActivity", "获取聊天资费paramsJson:" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getInstance().quanApiHost + "home/chatServiceCustomerService", paramsJson, new MyResultCallback<ChatTimesResult>() {

                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    LogUtils.error("ChatActivity", "获取聊天资费出错啦:" + JSON.toJSONString(request));
                }

                @Override
                public void onResponse(ChatTimesResult response) {
                    if (response != null) {
                        ChatTimesResult.StatusBean status = response.getStatus();
                        ChatTimesResult.DataBean data = response.getData();

                        // This path checks data for null. Its dialog codes are the other way round
                        // from the hired path: the employer gets "2" with ownerId, the other side
                        // "1" with memberId. isRefreshing is only ever set true here, never
                        // cleared.
                        if (status.getCode() == 0 && data!=null) {
                            long id = data.getOwnerId();//雇主id
                            double serviceMoney = data.getServiceMoney();
                            double serviceChatTime = data.getResidueMoney();
                            if (serviceChatTime <= 0) {
                                if (ownerId.equals(id + "")) {
                                    showRechargeDialog("2", ownerId);
                                } else {
                                    showRechargeDialog("1", memberId);
                                }
                                //余额不足
                                isRefreshing = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     *             创建广播接收者
     */
    public class CommandReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String cmd = intent.getStringExtra("cmd");


            // A voice message is kept when chatType is not "1", or when isFriend is true.
            // Otherwise the broadcast is dropped.
            if("sendVoice".equals(cmd)){

                //排除非好友关系
                if(!"1".equals(chatType) || isFriend) {
                    chat.model.Message msg = (chat.model.Message) intent.getSerializableExtra("msg");
                    addOrUpdateMessage(messages, msg);
                    refreshChatList(true);

                    LogUtils.info("ChatActivity", "-------------------------接收并处理录音发送的广播。。。。");
                }
            }else if("finish".equals(cmd)) {
                finish();
                LogUtils.info("ChatActivity", "-------------------------接收finish聊天页的广播。。。。");
            }else if("notify".equals(cmd)) {
                //清除个人的聊天记录
                messages.clear();
                refreshChatList(true);

                LogUtils.info("ChatActivity", "-------------------------接收聊天记录删除，并刷新的广播。。。。");
            }
        }
    }
}
