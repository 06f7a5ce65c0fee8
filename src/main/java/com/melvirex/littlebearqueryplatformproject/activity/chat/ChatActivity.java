package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;

import com.alibaba.fastjson.JSON;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatRecoderButton;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatMoreDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRechargeDialog;
import com.zzhoujay.richtext.RichText;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 聊天Activity
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {

    //时间
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private int maxWaitMs = 10 * 1000;
    private String cameraFileName;
    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    SpeexPlayer speexPlayer = null;
    CommandReceiver commandReceiver = new CommandReceiver();
    //消息加载
    private int currentPage = 1;
    private int pageSize = 20;
    private String defaultStart = "0";
    private String defaultCount = "100";
    private List<chat.model.Message> allMessages;
    private List<chat.model.Message> pageMessages;
    //消息列表
    private List<chat.model.Message> messages;
    private ChatListViewAdapter chatListAdapter = null;
    //聊天参数
    private String groupId;
    private String account;
    private String chatType;
    private int lastIndex;
    private String groupCreator;
    private boolean isGrabbingRedEnvelope;
    private boolean isInGroup, isBlocked = false;
    private String groupPic;
    //群成员列表
    private List<UserBean> groupMembers;
    private HashMap<String, UserBean> friendMap;
    private HashMap<String, String> atUserMap;
    private String avatar;
    private String businessId;
    private String goodsMsg;

    //消息记录加载线程
    private volatile MyThread loadThread;//消息记录加载
    private boolean isRefreshing;

    private boolean shouldTrigger = true;//是否可以触发加载
    private int lastLoadCount = 0;

    //加载消息上次操作时间以及响应的限制时间
    private long currentTime;
    /**
     * currentTime is still 0 when this initializer runs, so the value is -200. This lets the first
     * addOrUpdateMessage call refresh immediately.
     */
    private long lastSendTime = currentTime - 200;//默认上次刚刷新完
    private long sessionTimeoutMs = 2 * 60 * 1000;

    //界面元素
    private PopupWindow popupWindow;
    @BindView(R.id.chat_info_iv)
    ImageView chatInfoIv;
    @BindView(R.id.text)
    ImageView text;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.add)
    ImageView addIv;
    @BindView(R.id.send_li)
    LinearLayout sendLi;
    @BindView(R.id.chat_back_ll)
    LinearLayout chatBackLl;
    @BindView(R.id.btn_recoder)
    ChatRecoderButton btnRecoder;
    @BindView(R.id.input)
    EditText input;//输入框
    @BindView(R.id.pin)
    TextView pin;//Pin
    @BindView(R.id.send)
    TextView sendTv;//发送
    @BindView(R.id.rl_chat_times_status)
    RelativeLayout rlChatTimesStatus;
    @BindView(R.id.tv_chat_times)
    TextView tvChatTimes;//剩余次数
    @BindView(R.id.tv_chat_cost)
    TextView tvChatCost;//消费明细
    @BindView(R.id.tv_chat_cost_description)
    TextView tvChatCostDescription;
    @BindView(R.id.tv_chat_balance)
    TextView tvChatBalance;//剩余余额
    @BindView(R.id.tv_chat_balance_description)
    TextView tvChatBalanceDescription;
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheel;//进度条转轮
    @BindView(R.id.list_parent)
    LinearLayout parentLayout;
    @BindView(R.id.chatlistview)
    CustomRefreshListView chatlistview;
    private ChatMoreDialog moreDialog;
    @BindView(R.id.footer_for_functions)
    LinearLayout functionsCover;//“更多”功能的遮罩层
    @BindView(R.id.title)
    TextView title;//标题文字
    @BindView(R.id.group_member_num_tv)
    TextView groupMemberNumTv;//群成员数目
    private ChatRechargeDialog rechargeDialog;

    private int groupType = 0;

    private boolean isFunctionsHidden;

    private int functionsCoverHeight;

    /**
     * 消息处理Handler
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    lastSendTime = currentTime;
                    updateChatList(false);
                }
                break;
                case 2:
                    // The list received here is cut to its first pageSize entries, reversed, and
                    // inserted before everything already shown. With 35 entries, entries 0 to 19
                    // are taken and entry 19 ends up at the top. pageMessages is a subList view,
                    // so the reverse also reorders those entries inside allMessages.
                    allMessages = (List<chat.model.Message>) msg.obj;
                    if (allMessages.size() < pageSize) {
                        pageMessages = allMessages.subList(0, allMessages.size());
                    } else {
                        pageMessages = allMessages.subList(0, pageSize);
                    }
                    Collections.reverse(pageMessages);
                    messages.addAll(0, pageMessages);
                    updateChatList(true);
                    break;
                case 100: {
                    if (!isFinishing()) {
                        handleLoginConflict();
                    }
                    break;
                }
                default:
                    break;
            }
            // This runs after every handler message, including unknown codes. The first pass
            // records the list size as a baseline. After that, every 9 new messages reload the
            // service status: with a baseline of 20, the reload happens at 29 and 29 becomes the
            // new baseline.
            if (isBlocked) {
                if (shouldTrigger) {
                    lastLoadCount = messages.size();
                    shouldTrigger = false;
                }
                // 每新增9条消息重新查询一次聊天服务状态
                if (messages.size() - lastLoadCount >= 9) {
                    lastLoadCount = messages.size();
                    shouldTrigger = true;
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                }
            }
        }
    };

    //处理反馈消息
    private void handleFeedbackMessage(chat.model.Message msg) {
        String uuid;
        chat.model.Message message = (chat.model.Message) msg.clone();
        uuid = msg.Args.getString("uuid");
        if (uuid != null) {
            String feedUuid = msg.uuid;
            // The uuid is switched to the one carried in Args so that contains() looks for the
            // message this feedback refers to, not the feedback itself. It is switched back before
            // the feedback is added to the list.
            msg.uuid = uuid;
            if (messages.contains(msg)) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).uuid.equals(uuid)) {
                        // Only the first entry with that uuid is marked as acknowledged.
                        messages.get(i).Status = 1;
                        break;
                    }
                }
                msg.uuid = feedUuid;
                if (!messages.contains(msg) && groupId != null && !"".equals(groupId)) {
                    // The feedback is stored under the chat id so it belongs to this conversation.
                    // It is skipped when groupId is null or empty.
                    msg.UserId = Long.parseLong(groupId);
                    messages.add(msg);
                }
                Message mMessage = uiHandler.obtainMessage(0);
                uiHandler.sendMessage(mMessage);
                return;
            }
        }
    }

    protected OnMessageReceiveListener messageListener3 = new OnMessageReceiveListener() {

        @Override
        public void onMessageReceived(chat.model.Message msg) {
            if (MessageTypes.TextMessage.getValue() == msg.MessageType && BusinessTypes.BUSI_TYPE_OTHER_LOGIN.getValue().equals(msg.BusinessType)) {
                //异地登录消息
                LogUtils.i("ChatActivity", "收到一条------------异地登录消息");
            } else if (!"-10000".equals("" + groupId) && "-10000".equals("" + msg.UserId) && MessageTypes.FeedBack.getValue() == msg.MessageType) {

                if (msg.Args != null) {
                    handleFeedbackMessage(msg);
                }
                LogUtils.i("ChatActivity", "收到一条------------系统反馈消息");
            } else if (msg.IsGroup == 0 && groupId.equals("" + msg.UserId) && Settings.getString("USER_ID").equals("" + msg.TargetId) ||
                    groupId.equals("" + msg.TargetId) && Settings.getString("USER_ID").equals("" + msg.UserId) && chatType.equals("0") ||
                    msg.IsGroup == 1 && (groupId.equals("" + msg.UserId) || groupId.equals(msg.groupId != 0 ? "" + msg.groupId : msg.Args.getString("groupId"))) && chatType.equals("1")) {

                switch (MessageTypes.fromValue(msg.MessageType)) {
                    case TextMessage://文本消息
                        LogUtils.i("ChatActivity", "收到一条------------文本消息");
                        addOrUpdateMessage(messages, msg);
                        break;
                    case AudioMessage://语音消息
                        LogUtils.i("ChatActivity", "收到一条------------语音消息：" + JSON.toJSONString(msg));
                        addOrUpdateMessage(messages, msg);
                        break;
                    case ImageMessage://图片消息
                        LogUtils.i("ChatActivity", "收到一条------------图片消息");
                        addOrUpdateMessage(messages, msg);
                        break;
                    case RichText://富文本消息
                        LogUtils.i("ChatActivity", "收到一条------------富文本消息");
                        addOrUpdateMessage(messages, msg);
                        break;
                    case RedEnvelope://红包消息
                        LogUtils.i("ChatActivity", "收到一条------------红包消息");
                        addOrUpdateMessage(messages, msg);
                        break;
                    case FeedBack://反馈消息
                        LogUtils.i("ChatActivity", "收到一条------------反馈消息");
                        if (msg.Args != null) {
                            handleFeedbackMessage(msg);
                        }
                        break;
                    case WithdrawnMessage://撤销消息
                        LogUtils.i("ChatActivity", "收到一条------------撤销消息uuid:" + msg.uuid);
                        if (messages.contains(msg)) {
                            // Removing and adding again moves the withdrawn version to the end of
                            // the list and replaces the earlier instance. Nothing happens if the
                            // original is not in the list.
                            messages.remove(msg);
                            messages.add(msg);
                            Message mMessage = uiHandler.obtainMessage(0);
                            uiHandler.sendMessage(mMessage);
                            LogUtils.i("ChatActivity", "删除需要撤销的消息");
                        }
                        break;
                    default:
                        LogUtils.i("ChatActivity", "收到一条------------其他类型消息");
                }
            } else {
                LogUtils.i("ChatActivity", "收到一条非本人------------消息");
            }
        }


        @Override
        public void onConnectStateChanged(Boolean isLogin) {

        }

        @Override
        public void onLoginStateChanged(Boolean isLogin) {

        }
    };

    /**
     * 添加消息
     */
    private void addOrUpdateMessage(List<chat.model.Message> list, chat.model.Message message) {
        // A message that is already present is replaced in place, so it keeps its position. An
        // incoming copy with Status 2 does not overwrite the stored one.
        if (list.contains(message)) {
            if (message.Status != 2) {
                int index = list.indexOf(message);
                list.remove(message);
                list.add(index, message);
                LogUtils.i("ChatActivity", "收到一条---AckMessage消息，更新对应的聊天消息状态为：" + message.Status);
            }
            LogUtils.i("ChatActivity", "收到一条---AckMessage消息，聊天消息状态为：" + message.Status);
        } else {
            list.add(message);
            LogUtils.i("ChatActivity", "收到一条---Message消息" + message.MessageType + "，直接添加");
        }

        // List refreshes are throttled to one per 200 ms. lastSendTime only moves when the handler
        // processes code 0. A call within the window schedules a delayed check instead of
        // refreshing at once.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastSendTime >= 200) {
            Message m = uiHandler.obtainMessage(0);
            uiHandler.sendMessage(m);
        } else {
            uiHandler.postDelayed(sendMessageTask, 200);
        }
    }

    Runnable sendMessageTask = new Runnable() {
        @Override
        public void run() {
            currentTime = System.currentTimeMillis();
            // This check uses > rather than >=. If another refresh ran during the delay, this one
            // is dropped, because the shared list has already been redrawn.
            if (currentTime - lastSendTime > 200) {
                Message m = uiHandler.obtainMessage(0);
                uiHandler.sendMessage(m);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //消息监听
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.addOnMessageReceiveListener(messageListener3);
        }
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        RichText.a(this);
        messages = new ArrayList<>();
        friendMap = new HashMap<>();
        atUserMap = new HashMap<>();

        //获取数据
        Intent i = getIntent();
        account = i.getStringExtra("account");
        if (account != null && !account.equals("null")) {
            title.setText(account);
        }
        groupId = i.getStringExtra("nick");
        // A leading "q" on the "nick" extra is stripped. The rest is used as the chat id and
        // parsed as a number in several places.
        if (groupId.startsWith("q")) {
            groupId = groupId.substring(1);
        }
        chatType = i.getStringExtra("marker");
        // "1" marks a group chat and "0" a one-to-one chat. Any other value skips both setups.
        if (chatType.equals("1")) {
            chatInfoIv.setImageResource(R.mipmap.chat_group_icon);
            initGroupInfo();
            if (BearUtils.isNetworkAvailable()) {
                loadGroupMembers();
            }
            groupCreator = i.getStringExtra("creator");
            groupPic = i.getStringExtra("pic");
            groupType = i.getIntExtra("groupType", 0);
        } else if (chatType.equals("0")) {
            chatInfoIv.setImageResource(R.mipmap.chat_pepole_icon);
            groupMemberNumTv.setText("");
            initPeerInfo();
            if (BearUtils.isNetworkAvailable()) {
                checkPersonRelation(groupId, Settings.getString("USER_ID"));
            }
            avatar = i.getStringExtra("avatar");

            businessId = i.getStringExtra("businessId");
            // When the intent has no businessId, the value stored in the "kf"+USER_ID preferences
            // under this chat id is used instead.
            if ((businessId == null || "".equals(businessId)) && SPUtil.contains(this, "kf" + Settings.getString("USER_ID"), groupId)) {
                businessId = (String) SPUtil.get(this, "kf" + Settings.getString("USER_ID"), groupId);
            }
            goodsMsg = i.getStringExtra("goodsMsg");
            if (goodsMsg != null && !"".equals(goodsMsg)) {
                // A goods message in the intent is sent right away, and only in one-to-one chats.
                sendGoodsMessage(goodsMsg);
            }
        }
        // This overwrites the earlier title. It uses account as filled in by initPeerInfo or
        // initGroupInfo, and shows an empty title when account is null.
        title.setText(account != null ? account : "");
        LogUtils.i("ChatActivity", "onCreate--------------toNick==" + groupId);
        LogUtils.i("ChatActivity", "onCreate--------------toAccount==" + account);
        // The system chat "-10000" cannot be replied to, so the input bar and the info icon are
        // hidden.
        if (groupId.equals("-10000")) {
            sendLi.setVisibility(View.GONE);
            chatInfoIv.setVisibility(View.INVISIBLE);
        }
        initUi();
        ensureDirectory(voiceDir);
        initListeners();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BBBBB");
        registerReceiver(commandReceiver, intentFilter);
    }

    //初始化个人聊天基本数据
    private void initPeerInfo() {
        if (account == null || account.equals("null")) {
            if (groupId != null) {
                if ("-10000".equals(groupId)) {
                    // The system id gets a fixed display name. Other ids take the friend's
                    // trueName, or "" when the friend is not stored locally.
                    account = "系统消息";
                } else {

                    UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(groupId);
                    account = friendInfo != null ? friendInfo.trueName : "";
                }
            }
        }
        LoginUserBean loginUser = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        List<UserBean> mfriendsList = loginUser != null ? loginUser.getMfriendsList() : new ArrayList<UserBean>();
        // The info icon is made visible only when the peer is in the logged-in user's friend list.
        for (UserBean bean : mfriendsList) {
            if (groupId != null && (bean.ID == Long.parseLong(groupId))) {
                chatInfoIv.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    //初始化群聊天基本数据
    private void initGroupInfo() {
        //group from local
        GroupBean groupBean = InfoDatabase.getInstance().getGroupInfo(groupId);

        if (groupBean != null) {//from local

            if (account == null || account.equals("null")) {
                String gBeanName = groupBean.getName();
                if (gBeanName != null) {
                    account = groupBean.getName();
                }
            }
            groupMembers = groupBean.getUserBeanList();
            // Members are keyed by their decimal ID string. The "(n)" count is set only when the
            // list is not empty.
            if (groupMembers.size() > 0) {
                for (UserBean user1 : groupMembers) {
                    // isInGroup becomes true only when the current user appears among the locally
                    // stored members.
                    if (user1.ID == Settings.getInt("USER_ID")) {
                        isInGroup = true;
                        chatInfoIv.setVisibility(isInGroup ? View.VISIBLE : View.INVISIBLE);
                    }
                    friendMap.put("" + user1.ID, user1);
                }
                groupMemberNumTv.setText("(" + groupMembers.size() + ")");
            }
        } else {
            // Without a local group record, the member list is empty rather than null.
            groupMembers = new ArrayList<>();
        }
    }

    /**
     * 发送商品消息
     */
    private void sendGoodsMessage(String goodsMsg) {
        chat.model.Message m = new chat.model.Message();
        m.MessageType = MessageTypes.RichText.getValue();
        m.Content = goodsMsg;
        // Status 2 is the state of a message that has not been acknowledged yet. Feedback for its
        // uuid later sets it to 1.
        m.Status = 2;
        m.UserId = Long.parseLong(Settings.getString("USER_ID"));

        // Only one-to-one chats set the target and business type. In a group chat these fields
        // keep their defaults.
        if (chatType.equals("0")) {
            LogUtils.d("ChatActivity", "-----------------------------------------------商品消息******************");
            m.IsGroup = 0;
            m.TargetId = Long.parseLong(groupId);
            m.BusinessType = chat.enums.BusinessTypes.BUSI_TYPE_CHAT_P2P.getValue();
        }

        //判断当前登录状态
        if (Settings.getBoolean("IS_ASY_LOGIN")) {
            LogUtils.d("ChatActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
            Message mMessage = uiHandler.obtainMessage(100);
            uiHandler.sendMessage(mMessage);
        } else if (BearUtils.isNetworkAvailable()) {
            if (Settings.getBoolean("IS_CHAT_LOGIN") || ClientHandler.isConnected) {
                // The message is listed, mapped by uuid, and saved before it is sent. A send
                // exception is only printed, so the message stays in the list with Status 2.
                messages.add(m);
                CustomConfig.chatMessageMap.put(m.uuid, m);
                MessageUtils.saveMessage(m, this, 1, 2);
                try {

                    MinaClient.sendMessage(MinaClient.getConnectFuture(), m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateChatList(true);
            } else {
                ToastUtils.showShortToast(this, "服务器繁忙或网络超时，请重试");
            }
        } else {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        }
    }
}
