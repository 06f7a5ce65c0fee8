/*
 * Runs one chat screen, either a one-to-one chat (chatType "0") or a group chat (chatType "1"),
 * picked from the launching intent's extras. History comes first from the local message table on
 * the MyThread loader, which hands it to uiHandler as LOAD_SUCCESS; later pages come from that
 * cached list and then from the server. Live traffic arrives through messageListener3 and the
 * sendVoice broadcast, and every outgoing message follows the same order: add to messages,
 * register by uuid in CustomConfig.chatMessageMap, save locally, send with MinaClient, then
 * refresh. ChatListViewAdapter draws messages with thirteen row types. For hired chats,
 * loadChatServiceStatus sets isBlocked and isRefreshing, and these two flags hold back most input
 * controls until the balance allows chatting.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gauss.recorder.SpeexPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location.LocationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location.PointMapActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.ChatMoreFunctionAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.ChatHistoryBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.ChatTimesResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.FriendListResult;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.PersonRelationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGrabResultVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGradBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.VoiceData;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.JoinFriendToGroup;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.LoginUserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UploadFileCallBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.CompressBitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ThreadPoolManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.soundMessage.TalkActivity;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.chat.BubbleImageView;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatRecoderButton;
import com.melvirex.littlebearqueryplatformproject.view.chat.ChatVoicePlayAnimation;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatMoreDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRechargeDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRedEnvelopeDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * Description: 聊天Activity
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {

    /**
     * Log tag for the loader thread's log calls; every other log call in this activity passes the
     * literal "ChatActivity" instead.
     */
    private final static String TAG = "ChatActivity";
    /**
     * The what code the loader uses to post its row list to uiHandler. restartLoadThread removes
     * pending messages with this code before starting a new loader, so a list built for an earlier
     * conversation is never prepended after a switch. uiHandler also handles 0 (refresh the list)
     * and 100 (other-login dialog).
     */
    private final static int LOAD_SUCCESS = 2;

    /**
     * Parses the text in the local table's "created" column inside MyThread.run. A row whose text
     * does not match this pattern keeps a null Created, because the ParseException is only
     * printed.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//时间格式化
    //当前刷新的记录数
    private int maxWaitMs = 10 * 1000;
    //拍照图片文件名
    private String cameraFileName;
    //本地录音文件的存放目录
    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    /**
     * Holds the player for the clip that is playing now. Each tap on a voice bubble builds a new
     * one after the download. The back button, the info icon and onDestroy all call stopPlay on
     * whichever player was built last.
     */
    SpeexPlayer speexPlayer = null;
    //接收广播的对象
    CommandReceiver commandReceiver = new CommandReceiver();
    //消息加载
    private int currentPage = 1;// 当前分页，初始为第一页
    /**
     * Page size for the cached history slices and for each server history request. With 45 cached
     * rows, pages 1, 2 and 3 are rows 0–19, 20–39 and 40–44. Page 4 then goes to the server.
     */
    private int pageSize = 20;// 每页显示的条目数
    /**
     * The loader passes offset and limit to queryMessages as strings. The local query therefore
     * starts at row "0" and asks for at most "100" rows, which is five pages of 20 before
     * loadMessagePage has to go to the server.
     */
    private String offset = "0";
    private String limit = "100";
    /**
     * The cached rows from the local table, set by LOAD_SUCCESS. It is null before the loader
     * reports and again after onNewIntent, and loadMessagePage treats null as "ask the server".
     */
    private List<chat.model.Message> allMessages;//数据库中聊天信息总集合
    /**
     * The page now being shown. It is a subList view of allMessages, so reversing it also reorders
     * that range inside allMessages. Later pages read other ranges and are not affected.
     */
    private List<chat.model.Message> pageMessages;//每页数据集合
    //消息列表
    private List<chat.model.Message> messages;//聊天数据集合
    //适配聊天消息
    private ChatListViewAdapter chatListAdapter = null;
    //聊天参数
    private String groupId;//聊天对象Id(userId或groupId)
    /**
     * Title text. It comes from the "account" extra, or from the local friend or group record when
     * the extra is missing or the literal "null". Extra 20 from the group info screen can replace
     * it.
     */
    private String account;
    /**
     * The code compares this against "0" and "1". A value matching neither skips both setup
     * branches in onCreate and onNewIntent. It is also sent unchanged as "isGroup" in server
     * history requests.
     */
    private String chatType;// "0":point to point chat(singer)-数字或字符串，这个都无所谓，因为接口说传字符串
    /**
     * Number of rows just prepended by paging. After a refresh the list is placed on that index,
     * so the row that was on top before the load stays in view.
     */
    private int lastIndex;// 加载完毕后的listview的最后一项的位置
    /**
     * Forwarded unchanged to the group info screen as "creator".
     */
    private String groupCreator;
    /**
     * Prevents overlapping grab requests. grabRedEnvelope sends nothing while this is true. The
     * request's onError clears it, and so does the end of onResponse.
     */
    private boolean isGrabbingRedEnvelope;//是否正在抢红包
    //判断是否是群成员 (in a one-to-one chat: the peer is a friend; shows chatInfoIv)
    private boolean isGroupMember, isBlocked = false;
    /**
     * Forwarded to the group info screen as "pic". onNewIntent resets it to null before the new
     * intent is read.
     */
    private String groupPic;
    //群成员列表
    private List<UserBean> groupMembers;
    /**
     * Maps a member id string to its UserBean, for group avatars and nick names in setHeadAndName.
     * initGroupInfo fills it from the local store and loadGroupMembers from the server, and the
     * current user is included. onNewIntent starts it over empty.
     */
    private HashMap<String, UserBean> friendMap;
    //@的人的列表
    private HashMap<String, String> atUserMap;
    /**
     * Overwritten by getItemViewType for every row it classifies: the user's own USER_IMG for rows
     * the user sent, otherwise the intent's "avatar" extra. getView reads it right after that
     * call, which makes the order of calls the contract. The info icon click relies on the same
     * field.
     */
    private String avatar;
    /**
     * When this is non-empty in a one-to-one chat, leaving goes through showExitDialog, and
     * onDestroy reports through loadCustomerServiceStatus. onCreate falls back to a value stored
     * with SPUtil when the extra is missing.
     */
    private String businessId;
    /**
     * A rich-text payload from the intent. LOAD_SUCCESS sends it once after the history is listed,
     * and then clears it, so it shows below the history and is not sent again.
     */
    private String goodsMsg;
    private boolean isLoadingMore; //加载更多数据标识符

    //消息记录加载线程
    /**
     * Volatile so a cancel on one thread is seen by the loader's null check in run(), and a value
     * written by another thread is seen when onDestroy reads it.
     */
    private volatile MyThread loadThread;//消息记录加载
    //余额不足标志
    private boolean isRefreshing;

    /**
     * Starts a new count of messages for the paid-chat status check. The first handled uiHandler
     * message while isBlocked records the baseline and clears this flag. The flag is set again
     * each time a status query fires.
     */
    private boolean shouldTrigger = true;//是否可以触发加载
    /**
     * Size of messages when counting last started. Once the list has grown by 9 since then,
     * uiHandler queries the service status again.
     */
    private int lastLoadCount = 0;

    //加载消息上次操作时间以及响应的限制时间
    private long currentTime;
    /**
     * currentTime is still 0 when this initializer runs, so the value starts at -200. The first
     * addOrUpdateMessage call therefore sees a gap of at least 200 ms and refreshes at once.
     */
    private long lastSendTime = currentTime - 200;//默认上次刚刷新完
    /**
     * Window in which a sent message can still be withdrawn: 2 × 60 × 1000 = 120000 ms.
     * showMoreDialog compares a message's age against it.
     */
    private long sessionTimeoutMs = 2 * 60 * 1000;//消息撤回的时间限制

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
    /**
     * Shown only when loadChatServiceStatus reports a hire relation, and hidden when it reports
     * none.
     */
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
    /**
     * Visible while a red-envelope status request is running. It is hidden in both onError and
     * onResponse.
     */
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheel;//进度条转轮
    @BindView(R.id.list_parent)
    LinearLayout parentLayout;
    @BindView(R.id.chatlistview)
    CustomRefreshListView chatlistview;
    /**
     * The last long-press dialog. More_DialogListener dismisses this instance first when one of
     * its buttons is clicked.
     */
    private ChatMoreDialog moreDialog;
    /**
     * The overlay shown under the functions popup. setFunctionsCoverHeight sets its height, and
     * the popup's dismiss listener hides it.
     */
    @BindView(R.id.footer_for_functions)
    LinearLayout functionsCover;//“更多”功能的遮罩层
    @BindView(R.id.title)
    TextView title;//标题文字
    /**
     * Shows "(n)" for the member count in group chats. It is cleared for one-to-one chats.
     */
    @BindView(R.id.group_member_num_tv)
    TextView groupMemberNumTv;//群成员数目
    /**
     * Kept so that showRechargeDialog builds a new dialog only when none is showing. Repeated
     * status replies then do not stack dialogs.
     */
    private ChatRechargeDialog rechargeDialog;

    /**
     * Group type from the intent, default 0. It is passed on to the group info screen and to every
     * personal details screen opened from a row.
     */
    private int groupType = 0;

    private boolean isFunctionsHidden;

    /**
     * Height given to the functions popup and its cover. It stays 0 until the first tap on the add
     * button calls setFunctionsCoverHeight.
     */
    private int functionsCoverHeight;

    /**
     * 消息处理Handler
     */
    Handler uiHandler = new Handler() {
        // Runs on the main thread. Code 0 redraws the list, LOAD_SUCCESS takes the first page of
        // local history, and 100 shows the other-login dialog. After any code, the paid-chat
        // counter below runs as well.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Records when the list was last redrawn. addOrUpdateMessage and sendMessageTask
                // use this time to limit redraws to one every 200 ms.
                case 0: {
                    lastSendTime = currentTime;
                    refreshListView(false);
                }
                break;
                case LOAD_SUCCESS:
                    allMessages = (List<chat.model.Message>) msg.obj;
                    // First page of local history. With 7 cached rows this takes rows 0–6. With 45
                    // rows it takes rows 0–19, and the rest stays in allMessages for onRefresh.
                    if (allMessages.size() < pageSize) {
                        pageMessages = allMessages.subList(0, allMessages.size());
                    } else {
                        pageMessages = allMessages.subList(0, pageSize);
                    }
                    // The slice is reversed before it goes to the top of the list, so it reads
                    // oldest to newest, with the newest row last.
                    Collections.reverse(pageMessages);
                    // Inserting at index 0 keeps messages that arrived live before the loader
                    // finished below the history.
                    messages.addAll(0, pageMessages);
                    refreshListView(true);
                    // Runs only after the first page is in the list, so the goods message appears
                    // after the history.
                    if (goodsMsg != null && !"".equals(goodsMsg)) {
                        sendGoodsMessage(goodsMsg);
                        goodsMsg = null;
                    }
                    break;
                // Posted by every send path when the IS_ASY_LOGIN setting is true. The isFinishing
                // check keeps the dialog from showing on an activity that is closing.
                case 100: {
                    if (!isFinishing()) {
                        showOtherLoginDialog();
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs for every handled uiHandler message. With a baseline of 30 rows, the status
            // query fires once the list reaches 39 rows. The baseline then becomes 39, and
            // shouldTrigger is true again.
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
        // Handles a receipt whose Args carry the uuid of a message this user sent. msg is given
        // that uuid for the contains check, and the first row with that uuid gets Status 1, which
        // setSendStatus draws as sent. msg then gets its own uuid back and is appended with UserId
        // set to groupId unless the list already contains it. Nothing happens when Args has no
        // "uuid" or no row matches.
        String uuid;
        chat.model.Message message = (chat.model.Message) msg.clone();
        uuid = msg.Args.getString("uuid");
        if (uuid != null) {
            String feedUuid = msg.uuid;
            msg.uuid = uuid;
            if (messages.contains(msg)) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).uuid.equals(uuid)) {
                        messages.get(i).Status = 1;
                        break;
                    }
                }
                msg.uuid = feedUuid;
                if (!messages.contains(msg) && groupId != null && !"".equals(groupId)) {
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

        // Called on the IM client's thread; the message list is changed on the main thread only.
        @Override
        public void onMessageReceived(final chat.model.Message msg) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(msg);
                }
            });
        }

        // The condition has three branches. A text message of the other-login business type is
        // only logged. A receipt from user -10000 is handled while this screen is not that
        // conversation. Any message for the open conversation goes to the type switch. That
        // conversation test has three alternatives joined by ||: one-to-one from the peer to me;
        // one-to-one from me to the peer, when chatType is "0"; or a group message whose UserId or
        // group id equals groupId, when chatType is "1". The group id comes from msg.groupId, or
        // from Args "groupId" when msg.groupId is 0.
        private void receive(chat.model.Message msg) {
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

                // Text, audio, image, rich text and red envelope messages all go through
                // addOrUpdateMessage, which either replaces a row (for example a receipt of a sent
                // message) or appends a new one.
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
                        // Removing the matching row and appending msg puts the withdrawn message
                        // at the end. Its type then makes getItemViewType draw it with the
                        // withdrawn-message layout. A withdrawal for a row that is not in the list
                        // is ignored.
                        if (messages.contains(msg)) {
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
        // Adds a row or updates one in place. A known message whose Status is not 2 replaces the
        // stored row at the same index, which keeps the order. One still marked 2 (sending) leaves
        // the stored row as it is. An unknown message is appended. Redraws are limited: with the
        // last redraw at 1000 ms and now at 1150 ms, the 150 ms gap is under 200 ms, so
        // sendMessageTask runs at 1350 ms, finds a gap of 350 ms, and redraws.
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

        // Shared with sendMessageTask and with the code-0 handler, which copies it into
        // lastSendTime.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastSendTime >= 200) {
            Message m = uiHandler.obtainMessage(0);
            uiHandler.sendMessage(m);
        } else {
            // Each call inside the 200 ms window posts another delayed task. A task finds nothing
            // to do when a redraw has happened in the meantime, because of its own gap check.
            uiHandler.postDelayed(sendMessageTask, 200);
        }
    }

    Runnable sendMessageTask = new Runnable() {
        @Override
        public void run() {
            currentTime = System.currentTimeMillis();
            // Strictly greater than 200 here, while addOrUpdateMessage uses ≥ 200. A task that
            // runs exactly 200 ms after the last redraw does nothing.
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
            CustomConfig.clientHandler.addListener(messageListener3);
        }
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        messages = new ArrayList<>();
        friendMap = new HashMap<>();
        atUserMap = new HashMap<>();

        //获取数据
        Intent i = getIntent();
        account = i.getStringExtra("account");
        // The extra can hold the literal string "null", which counts as missing here and in the
        // init methods.
        if (account != null && !account.equals("null")) {
            title.setText(account);
        }
        groupId = i.getStringExtra("nick");
        // A leading "q" on the nick extra is removed, so groupId holds only the digits. The many
        // Long.parseLong calls on groupId need this.
        if (groupId.startsWith("q")) {
            groupId = groupId.substring(1);
        }
        chatType = i.getStringExtra("marker");
        // Group chats load the local member list first, and refresh it from the server when the
        // network is up. The server reply replaces isGroupMember and the member count.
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
            // The fallback reads a SharedPreferences file named "kf" plus the user's id, with
            // groupId as the key. If USER_ID is 42 and the peer is 7, it reads key "7" in file
            // "kf42".
            if ((businessId == null || "".equals(businessId)) && SPUtil.contains(this, "kf" + Settings.getString("USER_ID"), groupId)) {
                businessId = (String) SPUtil.getParam(this, "kf" + Settings.getString("USER_ID"), groupId, "");
            }
            // A goods message in the intent is sent, only in one-to-one chats, once the history is listed.
            goodsMsg = i.getStringExtra("goodsMsg");
        }
        // Set again because initPeerInfo or initGroupInfo may have filled account from the local
        // store after the first setText.
        title.setText(account != null ? account : "");
        LogUtils.i("ChatActivity", "onCreate--------------toNick==" + groupId);
        LogUtils.i("ChatActivity", "onCreate--------------toAccount==" + account);
        // For the conversation with id -10000, the input bar and the info icon are hidden, so no
        // messages can be typed or sent there.
        if (groupId.equals("-10000")) {
            sendLi.setVisibility(View.GONE);
            chatInfoIv.setVisibility(View.INVISIBLE);
        }
        // The list is bound, and the loader started, before the listeners are attached.
        initUi();
        ensureDirectory(voiceDir);
        initListeners();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver gets only broadcasts with this action whose sender holds the permission
        // named by the package name plus ".permission.APP_COMMAND", which Android checks for the
        // four-argument registerReceiver.
        intentFilter.addAction("BBBBB");
        registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_COMMAND", null);
    }

    /**
     * Sets the (still empty) message list and starts loading the local history in the background
     * (MyThread posts it to uiHandler as LOAD_SUCCESS).
     */
    private void initUi() {
        refreshListView(false);
        restartLoadThread();
    }

    //初始化个人聊天基本数据
    private void initPeerInfo() {
        // Fills the title for a one-to-one chat when the intent gave none. Id -10000 gets a fixed
        // label, any other id gets the friend's trueName from the local store, and an empty string
        // is used when the friend is not stored.
        if (account == null || account.equals("null")) {
            if (groupId != null) {
                if ("-10000".equals(groupId)) {
                    account = "系统消息";
                } else {

                    UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(groupId);
                    account = friendInfo != null ? friendInfo.trueName : "";
                }
            }
        }
        // Shows the info icon as soon as the peer appears in the logged-in user's stored friend
        // list. If no login record is stored, the list is empty and the icon keeps its layout
        // default.
        LoginUserBean loginUser = InfoDatabase.getInstance().getLoginUser(Settings.getLong("USER_ID"));
        List<UserBean> mfriendsList = loginUser != null ? loginUser.getMfriendsList() : new ArrayList<UserBean>();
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

        // A stored group provides the title (when the intent gave none), the member list,
        // friendMap entries and the member count. Otherwise groupMembers becomes an empty list, so
        // the size and sort calls made before the server reply still have a list to work on.
        if (groupBean != null) {//from local

            if (account == null || account.equals("null")) {
                String gBeanName = groupBean.getName();
                if (gBeanName != null) {
                    account = groupBean.getName();
                }
            }
            groupMembers = groupBean.getUserBeanList();
            if (groupMembers.size() > 0) {
                for (UserBean user1 : groupMembers) {
                    // isGroupMember becomes true only when the current user appears among the locally
                    // stored members.
                    if (user1.ID == Settings.getInt("USER_ID")) {
                        isGroupMember = true;
                        chatInfoIv.setVisibility(isGroupMember ? View.VISIBLE : View.INVISIBLE);
                    }
                    friendMap.put("" + user1.ID, user1);
                }
                // The count is written only when the stored group has members. An empty group
                // keeps the text that was there before.
                groupMemberNumTv.setText("(" + groupMembers.size() + ")");
            }
        } else {
            groupMembers = new ArrayList<>();
        }
    }

    /**
     * 发送商品消息
     */
    private void sendGoodsMessage(String goodsMsg) {
        // Builds a rich-text message from the goods payload and marks it sending (Status 2). The
        // one-to-one target and business type are set only when chatType is "0".
        chat.model.Message m = new chat.model.Message();
        m.MessageType = MessageTypes.RichText.getValue();
        m.Content = goodsMsg;
        m.Status = 2;
        m.UserId = Long.parseLong(Settings.getString("USER_ID"));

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
            // Either the stored IS_CHAT_LOGIN setting or ClientHandler.isLogin counts as logged in
            // to the chat server.
            if (Settings.getBoolean("IS_CHAT_LOGIN") || ClientHandler.isLogin) {
                // Same order as every send path: the row is shown first, then registered by uuid
                // so a receipt can find it, then saved, then sent. If sendMessage throws, the
                // exception is only printed, and the row keeps Status 2.
                messages.add(m);
                CustomConfig.chatMessageMap.put(m.uuid, m);
                MessageUtils.saveMessage(m, this, 1, 2);
                try {

                    MinaClient.sendMessage(MinaClient.getConnectFuture(), m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshListView(true);
            } else {
                ToastUtils.showShortToast(this, "服务器繁忙或网络超时，请重试");
            }
        } else {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        account = intent.getStringExtra("account");
        groupId = intent.getStringExtra("nick");
        if (groupId.startsWith("q")) {
            groupId = groupId.substring(1);
        }
        chatType = intent.getStringExtra("marker");
        atUserMap = new HashMap<String, String>();
        // Nothing of the previous conversation is kept: paging starts again, members and flags are reloaded.
        currentPage = 1;
        allMessages = null;
        pageMessages = null;
        friendMap = new HashMap<>();
        isGroupMember = false;
        businessId = null;
        groupPic = null;
        //"1"是群聊，"0"是单聊
        if (chatType.equals("1")) {
            chatInfoIv.setImageResource(R.mipmap.chat_group_icon);
            initGroupInfo();
            if (BearUtils.isNetworkAvailable()) loadGroupMembers();
            groupCreator = intent.getStringExtra("creator");
            groupPic = intent.getStringExtra("pic");
            groupType = intent.getIntExtra("groupType", 0);
        } else if (chatType.equals("0")) {
            chatInfoIv.setImageResource(R.mipmap.chat_pepole_icon);
            groupMemberNumTv.setText("");
            initPeerInfo();
            if (BearUtils.isNetworkAvailable())
                checkPersonRelation(groupId, Settings.getString("USER_ID"));
            avatar = intent.getStringExtra("avatar");
            businessId = intent.getStringExtra("businessId");
        }
        LogUtils.logInfoWithTag("ChatActivity", "onNewIntent--------------toNick==" + groupId);
        LogUtils.logInfoWithTag("ChatActivity", "onNewIntent--------------toAccount==" + account);
        title.setText(account != null ? account : "");
        // Nulling the adapter makes refreshListView build and set a new one on the now empty list,
        // instead of calling setData on the old adapter.
        chatListAdapter = null;
        messages.clear();
        refreshListView(false);
        // Cancels any running loader and starts one for the new groupId and chatType.
        restartLoadThread();
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        //聊天列表下拉刷新
        chatlistview.setOnRefreshListener(this);
        // Touching the list closes the functions popup. It returns false, so the list still
        // scrolls and handles clicks.
        chatlistview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                // Playback stops before leaving the screen, so a clip does not keep playing after
                // the activity closes.
                if (speexPlayer != null) {
                    speexPlayer.stopPlay();
                }
                // A one-to-one chat with a businessId must confirm through showExitDialog, which
                // deletes the conversation before finishing.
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
                // Opens the personal or group info screen for the current chat. The group screen
                // is started for result 20, whose reply can carry a new group name.
                if ("0".equals(chatType)) {
                    Intent intent = new Intent(ChatActivity.this, ChatInfoPersonalActivity.class);
                    intent.putExtra("marker", "0");
                    intent.putExtra("targetId", groupId);
                    intent.putExtra("account", account);
                    // The avatar field holds whatever getItemViewType last stored. If that is the
                    // user's own image, the peer's avatar is read again from the intent.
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
                    speexPlayer.stopPlay();
                }
            }
        });

        //切换至语音输入
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the hired chat has no balance (isBlocked and isRefreshing), this control
                // does not switch modes. It asks the server for the status again, and the reply
                // shows the recharge dialog.
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    input.setVisibility(View.GONE);
                    voice.setVisibility(View.GONE);
                    btnRecoder.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    // The add icon's window token is used here to close the keyboard while the
                    // record button is shown.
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
                    // setSelection with the list size puts the last row in view, and is skipped
                    // for an empty list.
                    if (messages.size() >= 1) {
                        chatlistview.setSelection(messages.size());
                    }
                    BearUtils.hideSoftInput(input, ChatActivity.this);
                }
            }
        });

        // Fills in the target of a finished recording. Without a network, or while blocked with no
        // balance, it returns before any target is set.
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
                    // A group clip without a target is refused by the button and dropped.
                    voiceData.setGroup(true);
                } else {
                    voiceData.setGroup("1".equals(chatType));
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

                // Detects deletion of an @mention. When nothing is being inserted (after is 0),
                // the chat is a group, and the text ends with a space, the name after the last "@"
                // is compared with the stored mention names. The compare uses both "Tom" and
                // "@Tom". For "hi @Tom " with a stored value "@Tom", isAtUser becomes true and
                // lastAtName becomes "@Tom".
                if (after == 0 && "1".equals(chatType) && str.endsWith(" ") && str.contains("@")) {

                    String name = str.trim().substring(str.lastIndexOf("@") + 1);

                    LogUtils.logError("ChatActivity", "@---前:" + name);

                    Iterator<Map.Entry<String, String>> iterator = atUserMap.entrySet().iterator();

                    isAtUser = false;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        lastAtName = entry.getValue();
                        if (name.equals(lastAtName) || ("@" + name).equals(lastAtName)) {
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

                // Runs after a deletion flagged in beforeTextChanged, once the text no longer ends
                // with a space. Everything from the last "@" onward is cut, and the matching map
                // entry is removed. Backspace on "hi @Tom " gives "hi @Tom", which this turns into
                // "hi ". The exception handler catches any failure during this rewrite.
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
                // An empty box clears all mentions and swaps the send button back to the add icon.
                if (str.equals("")) {
                    atUserMap.clear();
                    addIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    addIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                // When no "@" is left in the text, no mention can remain, so the map is cleared.
                if (!str.contains("@")) {
                    atUserMap.clear();
                }
                // Typing a trailing "@" in a group opens the member picker, with the members
                // sorted by pinyin, for request 4. onActivityResult then passes the choice to
                // addAtUser.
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
                // Builds a new popup for each tap, sets the cover to 240 dp, and then either shows
                // the popup at the bottom of the screen or closes it. The build runs before the
                // height is known, so the height is applied to the popup afterwards with
                // setHeight.
                if (isBlocked && isRefreshing) {
                    loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
                } else {
                    BearUtils.hideSoftInput(addIv, ChatActivity.this);
                    showFunctionsPopup();
                    float popUpheight = DisplayUtils.dip2px(ChatActivity.this, 240.0F);
                    setFunctionsCoverHeight((int) popUpheight);
                    if (!popupWindow.isShowing()) {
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
                // Text send path. It checks the network, then the paid-chat block, then group
                // membership, then empty input. After that comes the login state: other-login goes
                // to code 100, not logged in shows a toast and keeps the text, and otherwise the
                // text is sent.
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
                    String oldInputStr = input.getText().toString();
                    // The trimmed text only decides whether the input is empty. The message
                    // carries the untrimmed text, so spaces before and after it are sent.
                    String inputStr = oldInputStr.trim();
                    if ("".equals(inputStr)) {
                        ToastUtils.showShortToast(getBaseContext(), "消息不以为空");
                    } else {
                        final chat.model.Message msg = new chat.model.Message();
                        msg.MessageType = MessageTypes.TextMessage.getValue();
                        msg.Content = oldInputStr;
                        msg.Status = 2;
                        msg.UserId = Long.parseLong(Settings.getString("USER_ID"));

                        JSONObject obj = new JSONObject();
                        // Mentioned ids are joined with a comma after each one, so ids 12 and 34
                        // give "12,34,". Their order follows the HashMap's iteration order.
                        if (atUserMap.size() > 0) {
                            Iterator<String> iterator = atUserMap.keySet().iterator();
                            StringBuilder builder = new StringBuilder();
                            while (iterator.hasNext()) {
                                builder.append(iterator.next()+",");
                            }
                            obj.put("atUserId",builder);
                        }

                        // Called before Args is assigned, so the group id that fillChatTarget puts
                        // in obj is sent as part of Args.
                        fillChatTarget(chatType, msg, groupId, obj);

                        msg.Args = obj;

                        if (Settings.getBoolean("IS_ASY_LOGIN")) {
                            LogUtils.logDebugWithTag("ChatActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
                            Message mMessage = uiHandler.obtainMessage(100);
                            uiHandler.sendMessage(mMessage);
                        } else if (BearUtils.isNetworkAvailable()) {
                            if (!Settings.getBoolean("IS_CHAT_LOGIN") && !ClientHandler.isLogin) {
                                ToastUtils.showShortToast(ChatActivity.this,"服务器繁忙或网络超时，请重试");
                            } else {
                                // Clearing the box runs afterTextChanged with empty text, which
                                // also clears atUserMap for the next message.
                                input.setText("");
                                messages.add(msg);
                                CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                try {
                                    MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                refreshListView(true);
                            }
                        } else {
                            ToastUtils.showShortToast(ChatActivity.this,"网络链接不可用，请检查网络");
                        }

                    }
                }
            }
        });
    }

    /**
     * Each call builds a new grid and a new popup. Focusable together with outside-touchable lets
     * a tap outside close it, and closing it also hides the cover.
     */
    public void showFunctionsPopup() {
        GridView mGridView = buildFunctionGrid();
        sendLi.getMeasuredHeight();
        popupWindow = new PopupWindow(mGridView, ViewGroup.LayoutParams.MATCH_PARENT, functionsCoverHeight, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_f8)));
        int gridViewHeight = popupWindow.getHeight();
        LogUtils.logInfoWithTag("ChatActivity", "gridViewHeight==" + gridViewHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                functionsCover.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Locks the activity, the same lock MyThread holds while it checks whether it is still current
     * and posts. Once this block has removed pending LOAD_SUCCESS messages and replaced
     * loadThread, an older loader can no longer post.
     */
    private void restartLoadThread() {
        synchronized (this) {
            uiHandler.removeMessages(LOAD_SUCCESS);
            if (loadThread != null) {
                loadThread.cancel();
            }

            loadThread = new MyThread(this);
            loadThread.start();
        }
    }

    /**
     * Requests location, body sensors, external storage, microphone and camera in one call,
     * whichever grid item asked for it.
     */
    private void requestAppPermissions() {
        BearUtils.checkAndRequestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA});
    }

    //弹出更多功能键
    private GridView buildFunctionGrid() {
        // Icons and labels are matched by index, and the index is the position handled in the
        // click switch below. The last label depends on chatType, but position 6 acts only in
        // one-to-one chats.
        int[] styleImage = new int[]{
                R.mipmap.chat_pick_photo,
                R.mipmap.chat_take_photo,
                R.mipmap.chat_process,
                R.mipmap.chat_standard,
                R.mipmap.chat_position,
                R.mipmap.chat_wallet,
                R.mipmap.chat_card
        };
        String[] styleName = new String[]{
                "图片",
                "拍摄",
                "装修流程",
                "装修标准",
                "位置",
                "红包",
                chatType.equals("0")?"语音聊天":"名片"
        };
        GridView group = (GridView) View.inflate(this,
                R.layout.popup_more_function, null);
        group.setAdapter(new ChatMoreFunctionAdapter(this, styleImage, styleName));
        group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Group chats refuse every item to non-members, before the switch.
                if ("1".equals(chatType)&&!isGroupMember){
                    ToastUtils.show(getBaseContext(), "你不是群成员，申请后才可交流");
                    return;
                }

                switch (position) {
                    case 0:
                        //图片
                        //存在相机权限
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "相机权限已申请");
                            // Opens the gallery for 1 to 6 images with request code 0. Each chosen
                            // image is later sent as its own message.
                            PictureSelector.create(ChatActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(6)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .compressGrade(3)
                                    .isCamera(false)
                                    .enableCrop(false)
                                    .compress(false)
                                    .compressMode(2)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(0, 0)
                                    .hideBottomControls(true)
                                    .isGif(true)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .forResult(0);
                        }
                        break;
                    case 1:
                        //拍摄
                        //存在相机权限
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "相机权限已申请");
                            // 调用系统相机
                            Intent intentFromCapture = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // 判断存储卡是否可用，存储照片文件
                            if (BearUtils.isSdCardMounted()) {
                                // The photo is written to a file named after the current time in
                                // milliseconds, for example 1700000000000.png. cameraFileName
                                // keeps the name, so the result handler for request 1 can rebuild
                                // the path.
                                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/xxgj/camera/");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                cameraFileName = System.currentTimeMillis() + ".png";
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(file, cameraFileName)));
                            }
                            startActivityForResult(intentFromCapture, 1);
                        }
                        break;
                    case 2:
                        //装修流程
                        ToastUtils.show(ChatActivity.this, "暂未开通");
                        break;
                    case 3:
                        //装修标准
                        ToastUtils.show(ChatActivity.this, "暂未开通");
                        break;
                    case 4:
                        //获取定位信息
                        if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestAppPermissions();
                        } else {
                            LogUtils.debug("ChatActivity", "定位权限已申请");
                            Intent intent = new Intent(ChatActivity.this, LocationActivity.class);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case 5:
                        //激活红包
                        Intent intent = new Intent(ChatActivity.this, RedEnvelopeInfoSettingActivity.class);
                        //判断是私聊还是群聊
                        intent.putExtra("marker", chatType);
                        // The red-envelope setup screen gets the chat type and target. Group chats
                        // also get the member count as a string, and the result returns with
                        // request 3.
                        intent.putExtra("toNick", groupId);
                        if (chatType.equals("1")) {
                            intent.putExtra("groupNum", "" + groupMembers.size());
                        }
                        startActivityForResult(intent, 3);
                        break;
                    case 6:
                        //对话语音聊天
                        if ("0".equals(chatType)) {
                            if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.RECORD_AUDIO)
                                    != PackageManager.PERMISSION_GRANTED) {
                                requestAppPermissions();
                            } else {
                                LogUtils.debug("ChatActivity", "录音权限已申请");
                                // Sends a call request carrying the user's avatar and name to the
                                // peer. TalkActivity is then opened in call mode, whether or not
                                // the send threw.
                                chat.model.Message conMsg = new chat.model.Message();
                                conMsg.MessageType = MessageTypes.PhoneMessage.getValue();
                                conMsg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_REQUESTTALK.getValue();
                                JSONObject obj = new JSONObject();
                                obj.put("userAvatar", Settings.getString("USER_IMG"));
                                obj.put("userName", Settings.getString("TRUE_NAME"));
                                conMsg.Args = obj;
                                conMsg.Content = "";
                                conMsg.TargetId = Long.parseLong(groupId);
                                conMsg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                try {
                                    MinaClient.sendMessage(MinaClient.getConnectFuture(), conMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent = new Intent(ChatActivity.this, TalkActivity.class);
                                intent.putExtra("TALK_MODEL", TalkActivity.MODE_CALL);
                                intent.putExtra("toUserId", groupId);
                                intent.putExtra("toUserAvatar", getIntent().getStringExtra("avatar"));
                                intent.putExtra("toUserName", account);
                                startActivity(intent);
                            }

                        }
                        break;
                }
                // Runs after every position, including the ones that only asked for a permission
                // or showed a toast.
                popupWindow.dismiss();
            }
        });
        return group;
    }

    //填充ListView控件
    private void refreshListView(boolean isSelesct) {
        // The adapter keeps its own copy of the list, refreshed through setData. getCount, getItem
        // and getItemViewType read messages directly. When isSelesct is true and the list is not
        // empty, the view moves to the last row.
        if (chatListAdapter == null) {
            chatListAdapter = new ChatListViewAdapter(messages);
            chatlistview.setAdapter(chatListAdapter);
        } else {
            chatListAdapter.setData(messages);
        }
        if (isSelesct && messages.size() >= 1) {
            chatlistview.setSelection(messages.size());
        }
    }

    /**
     * Sizes an image or rich-text bubble from the picture's pixel size. Zero or negative sizes
     * leave the view untouched. 100×50 (both ≤120) is given the width of 60 dp, and height = width
     * × 50 / 100. 400×300 gets 120 dp width, with height at 3/4 of that. 100×300 gets 120 dp
     * height, with width at 1/3 of that. Only in the larger case does rich text get an extra 40 dp
     * of height.
     */
    private void setImageViewSize(View view, int bitmapHeight, int bitmapWidth, boolean isRich) {
        if (bitmapHeight > 0 && bitmapWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int showMaxPx = 120; //最长边预显示最大宽度dp
            int showMinPx = 60;
            if (bitmapHeight <= showMaxPx && bitmapWidth <= showMaxPx) {  //宽高都小于等于120dp的按比例拉伸显示
                int showWidth = DisplayUtils.dip2px(BaseApplication.getContext(), showMinPx);
                int showHeight = showWidth * bitmapHeight / bitmapWidth;
                layoutParams.width = showWidth;
                layoutParams.height = showHeight;
            } else {//宽高其中一个大于120dp的按比例压缩显示
                int showWidth;
                int showHeight;
                if (bitmapWidth > showMaxPx) {//宽度大于120dp时
                    showWidth = DisplayUtils.dip2px(BaseApplication.getContext(), showMaxPx);
                    showHeight = showWidth * bitmapHeight / bitmapWidth;
                } else { //高度大于120dp时
                    showHeight = DisplayUtils.dip2px(BaseApplication.getContext(), showMaxPx);
                    showWidth = showHeight * bitmapWidth / bitmapHeight;
                }
                if (isRich) {
                    int addHight = DisplayUtils.dip2px(BaseApplication.getContext(), 40.0F);
                    layoutParams.height = showHeight + addHight;
                } else {
                    layoutParams.height = showHeight;
                }
                layoutParams.width = showWidth;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置富文本内容
     *
     * @param msg
     * @param contentTv
     */
    private void setRichContent(final chat.model.Message msg, TextView contentTv) {
        // A message whose Args carry latitude, longitude, address and imgUrl (all non-empty)
        // becomes HTML. That HTML is the encoded name and address, followed by an img tag pointing
        // at the image URL. Any other message shows its Content. When Args is null, the text stays
        // empty.
        String contentStr = "";
        if (msg.Args != null) {
            int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
            int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
            setImageViewSize(contentTv, bitmapHeight, bitmapWidth, true);

            String latitude = msg.Args.getString("latitude");
            String longitude = msg.Args.getString("longitude");
            String address = msg.Args.getString("address");
            String name = msg.Args.getString("name");
            String imageUrl = msg.Args.getString("imgUrl");

            if (latitude != null && longitude != null && address != null && imageUrl != null
                    && !"".equals(latitude) && !"".equals(longitude) && !"".equals(address) && !"".equals(imageUrl)) {
                String imageurl = BearUtils.toAbsoluteUrl(imageUrl);
                if (name != null) {
                    contentStr = "[位置]" + TextUtils.htmlEncode(name) + TextUtils.htmlEncode(address) + "<br><img src=\"" + imageurl + "\"/>";
                } else {
                    contentStr = "[位置]" + TextUtils.htmlEncode(address) + "<br><img src=\"" + imageurl + "\"/>";
                }
            } else {
                if (msg.Content == null) {
                    contentStr = "";
                } else {
                    contentStr = msg.Content;
                }
            }
            LogUtils.verbose("ChatActivity", "富文本消息内容：" + contentStr);
        }

        Pattern.compile("").matcher("");

        // Text with <a href> links is shown as spans by applyHrefLinks. Only text without links
        // goes to RichText for HTML and image rendering.
        if (!applyHrefLinks(contentTv, contentStr)) {

            // Link clicks open WebViewActivity with the URL. Image clicks call showLocation, which
            // does nothing unless the message has a location.
            RichText.from(contentStr)
                    .autoFix(false)
                    .resetSize(true)
                    .scaleType(1)
                    .urlClick(new OnUrlClickListener() { //富文本的超链接监听
                        @Override
                        public boolean urlClicked(String url) {
                            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
                            intent.putExtra("webUrl", url);
                            startActivity(intent);
                            LogUtils.info("ChatActivity", "富文本的超链接url=" + url);
                            return true;
                        }
                    })
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            LogUtils.info("ChatActivity", "富文本的onInit===holder=" + holder);
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                            LogUtils.info("ChatActivity", "富文本的onLoading===holder=" + holder);
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            LogUtils.info("ChatActivity", "富文本的onSizeReady===holder=" + holder + ",imageWidth=" + imageWidth + ",imageHeight=" + imageHeight + ",sizeHolder=" + sizeHolder);}

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            LogUtils.info("ChatActivity", "富文本的onImageReady===holder=" + holder + ",width=" + width + ",height=" + height);
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                            LogUtils.info("ChatActivity", "富文本的onFailure===holder=" + holder);
                            e.printStackTrace();
                        }
                    })
                    .imageClick(new OnImageClickListener() { //富文本的图片监听
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            showLocation(msg);
                        }
                    })
                    .placeHolder(R.mipmap.img_placeholder)
                    .error(R.mipmap.img_error)
                    .cache(2)
                    .into(contentTv);
        }
    }
    /**
     * 显示位置信息
     *
     * @param msg
     */
    private void showLocation(chat.model.Message msg) {
        // Opens the map only when latitude, longitude and address are all non-empty. The name may
        // be null and is passed as it is.
        String latitude = msg.Args.getString("latitude");
        String longitude = msg.Args.getString("longitude");
        String address = msg.Args.getString("address");
        String name = msg.Args.getString("name");
        if (latitude == null || longitude == null || address == null
                || "".equals(latitude) || "".equals(longitude) || "".equals(address)) {
            return;
        }
        Intent intent = new Intent(ChatActivity.this, PointMapActivity.class);
        LocationBean l = new LocationBean();
        l.setLatitude(Double.valueOf(latitude));
        l.setLongitude(Double.valueOf(longitude));
        l.setAddress(address);
        l.setLocName(name);
        intent.putExtra("pointInfo", (Serializable) l);
        startActivity(intent);
    }

    /**
     * 设置位置信息
     *
     * @param msg
     * @param locationNameTv
     * @param locationAdressTv
     */
    private void setLocationInfo(chat.model.Message msg, TextView locationNameTv, TextView locationAdressTv) {
        // Fills the name and address only when they are present and non-empty. A missing field
        // leaves the text the view already had.
        if (msg.Args != null) {
            String name = msg.Args.getString("name");
            String address = msg.Args.getString("address");
            if (name != null && !"".equals(name)) {
                locationNameTv.setText(name);
            }
            if (address != null && !"".equals(address)) {
                locationAdressTv.setText(address);
            }
            LogUtils.verbose("ChatActivity", "定位消息内容：" + name + address);
        }
    }

    // 把<a href=...>链接转成可点击的文本，没有链接时返回false
    private boolean applyHrefLinks(TextView textView, String htmlText) {
        // Removes each link tag from htmlText and puts a span on the matching text in the stripped
        // string. For a<a href="u">b</a>c: str1 "a", str2 "b", and str3 "c", cut 4 characters past
        // clickEnd, the length of "</a>". The href starts 8 characters past hrefStart, the length
        // of "<a href=". The value must be quoted: the outer quotes are removed, and also one
        // trailing space. Unquoted links lose their tag but get no span. Returns true only if at
        // least one tag was found.
        try {
            String delHTMLStr = StrUtils.parseRichText(htmlText);
            SpannableString spannableString = new SpannableString(delHTMLStr);

            boolean isRichText = false;
            int lastStartIndex = 0;
            while (htmlText.contains("<a href=") && htmlText.contains("</a>")) {
                isRichText = true;
                int hrefStart = htmlText.indexOf("<a href=");
                int hrefEnd = htmlText.indexOf(">", hrefStart);
                int clickEnd = htmlText.indexOf("<", hrefEnd);
                String str1 = htmlText.substring(0, hrefStart);
                String str2 = htmlText.substring(hrefEnd + 1, clickEnd);
                String str3 = htmlText.substring(clickEnd + 4);
                String hrefStr = StrUtils.substringWithSuffix(htmlText, hrefStart + 8, hrefEnd, null);
                htmlText = str1 + str2 + str3;
                LogUtils.verbose("ChatActivity", "链接000：" + hrefStr);
                if (hrefStr != null && !"".equals(hrefStr)) {
                    if (hrefStr.startsWith("'") || hrefStr.startsWith("\"")) {
                        if (hrefStr.endsWith("'") || hrefStr.endsWith("' ") || hrefStr.endsWith("\"") || hrefStr.endsWith("\" ")) {

                            String hrefString = StrUtils.substringWithSuffix(hrefStr, 1,
                                    !(hrefStr.endsWith("'") || hrefStr.endsWith("\"")) ? hrefStr.length() - 2 : hrefStr.length() - 1, null);
                            LogUtils.verbose("ChatActivity", "链接111：" + hrefString);
                            if (hrefString != null && !"".equals(hrefString)) {
                                MyURLSpan clickableSpan = new MyURLSpan(hrefString);
                                // Searching from the end of the previous span keeps two links with
                                // the same text from being attached to the same words.
                                int indexStart = delHTMLStr.indexOf(str2, lastStartIndex);
                                lastStartIndex = indexStart + str2.length();
                                spannableString.setSpan(clickableSpan, indexStart, lastStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                // 设置 textView点击时的背景色
                                textView.setHighlightColor(Color.parseColor("#36969696"));
                            }
                        }
                    }
                }
            }
            if (isRichText) {
                textView.setText(spannableString);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens links in WebViewActivity instead of the default URLSpan handling.
     */
    private class MyURLSpan extends URLSpan {
        private String url;

        public MyURLSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
            intent.putExtra("webUrl", url);
            startActivity(intent);
            LogUtils.debug("ChatActivity", "SpannableStr富文本的超链接url=" + url);
        }
    }

    /**
     * 判断消息的显示时间
     */
    private void showMessageTime(Date ms_inface, Date msg, TextView txt_msg_time) {
        // The first row compares with itself. Every other row compares with the row above it,
        // passing 5 to TimeUtils.isTimeout, and the time label shows only when that call returns
        // true.
        if (TimeUtils.isTimeout(ms_inface, msg, 5)) {
            txt_msg_time.setVisibility(View.VISIBLE);
            txt_msg_time.setText(TimeUtils.formatShowTime(msg));
        } else {
            txt_msg_time.setVisibility(View.GONE);
        }
    }

    /**
     * 设置语音气泡的区域
     *
     * @param voiceTime 语音时长
     */
    private void setVoiceBubbleWidth(int voiceTime, RelativeLayout ll_voice) {
        // Bubble width = 15% of the screen plus (70% of the screen / 60) per second, with the
        // seconds capped at 30. On a 1080 px screen the base is 162 and each second adds 12.6, so
        // a 10 s clip is 288 px wide and anything 30 s or longer is 540 px.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int mMaxItemWidth = (int) (outMetrics.widthPixels * 0.7f);
        int mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        ViewGroup.LayoutParams lParams = ll_voice.getLayoutParams();
        if (voiceTime > 30) {
            voiceTime = 30;
        }
        float lenth = mMaxItemWidth / 60f;
        lParams.width = (int) (lenth
                * voiceTime + mMinItemWidth);
    }

    /**
     * 设置聊天昵称和头像
     */
    private void setHeadAndName(boolean isMySelf, ImageView ivAvatar, TextView txt, String avatarStr
            , HashMap<String, UserBean> historyHead, final String ID) {
        // User -10000 gets the launcher icon and no name. In groups, the member is looked up in
        // friendMap: the user's own rows hide the name, and other members show NickName, or their
        // id when it is null. A long press on another member's avatar adds an "@name" mention.
        // One-to-one chats only load the avatar. Nothing changes for a group member missing from
        // the map.
        String nickName = "";
        final String userName;
        if ("-10000".equals(ID)) {
            ivAvatar.setImageResource(R.mipmap.ic_launcher);
            txt.setVisibility(View.GONE);
        } else if ("1".equals(chatType)) {
            if (historyHead != null) {//群聊
                UserBean clientUser = historyHead.get(ID);
                LogUtils.logInfoWithTag("ChatActivity", "clientUser===" + clientUser);
                if (clientUser != null) {
                    LogUtils.logInfoWithTag("ChatActivity", "head===" + clientUser.Avatar);
                    if (clientUser.Avatar != null) {
                        BitmapUtils.displayImage(this, ivAvatar, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + clientUser.Avatar);
                    }
                    txt.setVisibility(isMySelf ? View.GONE : View.VISIBLE);
                    nickName = isMySelf ? Settings.getString("TRUE_NAME") : (clientUser.NickName != null ? clientUser.NickName : clientUser.ID + "");
                    txt.setText(nickName);
                    userName = nickName;
                    if (!isMySelf) {
                        ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                addAtUser(ID, "@" + userName);
                                return true;
                            }
                        });
                    }
                }

            }
        } else {//私聊
            if (avatarStr != null) {
                BitmapUtils.displayImage(this, ivAvatar, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + avatarStr);
            }
        }
    }

    /**
     * 设置消息的发送状态
     */
    private void setSendStatus(ViewHolder holder, int status) {
        // Status 0 hides the status area, 1 shows the sent mark, -1 shows only the resend icon,
        // and 2 shows the animated wheel. Any other value leaves the views as the recycled row had
        // them.
        switch (status) {
            case 0://无需设置发送状态
                holder.sendStatusView.setVisibility(View.GONE);
                holder.resendView.setVisibility(View.GONE);
                break;
            case 1://发送成功
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendSucceededView.setVisibility(View.VISIBLE);
                holder.sendingView.setVisibility(View.GONE);
                holder.resendView.setVisibility(View.GONE);
                break;
            case -1://发送失败
                holder.sendStatusView.setVisibility(View.GONE);
                holder.resendView.setVisibility(View.VISIBLE);
                break;
            case 2://发送中
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendSucceededView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.VISIBLE);
                holder.resendView.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.webview_progress_wheel).asGif().into(holder.sendingView);
                break;
        }
    }

    /**
     * 重发信息方法
     */
    private void resendMessage(List<chat.model.Message> datas, chat.model.Message message) {
        // Requires a network and a chat login, with either flag counting. Otherwise only a toast
        // is shown and the message stays as it is.
        if (BearUtils.isNetworkAvailable()) {
            if (Settings.getBoolean("IS_CHAT_LOGIN") || ClientHandler.isLogin) {
                try {
                    // Steps run in this order: move to the end of the list, delete the old row by
                    // uuid, mark as sending, register for the receipt, save again, then send (as a
                    // new message is saved before it is sent, so the receipt finds the row). An
                    // exception at any step is only printed, and the list has already been
                    // reordered by then.
                    moveMessageToEnd(datas, message);//将重发消息移至消息列表的最后
                    //将要重发的信息的状态改为发送中
                    ContentValues values = new ContentValues();
                    values.put("status", 2);
                    //删除原来的本地消息记录 --添加新的本地消息记录
                    int result = MessageDatabase.getInstance().deleteMessageByUuid("tableDB",
                            message.UserId + "", message.TargetId + "", message.uuid);
                    LogUtils.logDebugWithTag("ChatActivity", "重发的消息删除：" + (result == -1 ? "失败" : "成功"));
                    message.Status = 2;
                    // 发送的聊天消息对象存储到map中,用于等待接收回执
                    CustomConfig.chatMessageMap.put(message.uuid, message);
                    MessageUtils.saveMessage(message, ChatActivity.this, 1, 2);
                    // 发送消息
                    MinaClient.sendMessage(MinaClient.getConnectFuture(), message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshListView(true);
            } else {
                ToastUtils.showShortToast(this, "服务器繁忙或网络超时，请重试");
            }
        } else {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        }
    }

    /**
     * 在重发消息传入消息集合删除重发的这一条数据并重新添加（目的是让新发送消息显示在集合最后展示）
     */
    private void moveMessageToEnd(List<chat.model.Message> datas, chat.model.Message message) {
        // Removes the row if it is in the list and appends it again, so a resent message moves to
        // the bottom, as a new one would.
        if (datas.contains(message)) {
            datas.remove(message);
            LogUtils.logInfoWithTag("ChatActivity", "删除重发消息");
        }
        datas.add(message);
        LogUtils.logInfoWithTag("ChatActivity", "重新添加");
    }

    private void showRedEnvelopeDialog(String status, int redEnvelopeStatus, String redEnvelopeInfoStr,
                                       String requestRedEnvelope, RedEnvelopeGrabResultVo result) {
        ChatRedEnvelopeDialog redEnvelopeDialog =
                new ChatRedEnvelopeDialog(this, status, redEnvelopeStatus,
                        redEnvelopeInfoStr, requestRedEnvelope, result);
        Window dialogWindow = redEnvelopeDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        redEnvelopeDialog.show();
    }

    private void showRechargeDialog(String userId, String id) {
        // Builds a new dialog only when none exists or the previous one has closed. This keeps at
        // most one recharge dialog on screen.
        if (rechargeDialog == null || !rechargeDialog.isShowing()) {
            rechargeDialog = new ChatRechargeDialog(ChatActivity.this, userId, id);
            Window dialogWindow = rechargeDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            rechargeDialog.show();
        }
    }

    /**
     * 显示更多操作的对话框
     */
    private void showMoreDialog(List<chat.model.Message> datas, boolean isResend, boolean isCopy, boolean isWithdraw,
                                int postion) {
        // 设置是否能撤回消息
        if (isWithdraw) {
            // Withdraw is offered only while the message is at most 120000 ms old. At 90 s it is
            // offered, at 150 s it is not. The absolute difference also covers a Created time that
            // lies ahead of the device clock.
            long msgTime = datas.get(postion).Created.getTime();
            long currentTime = (new Date()).getTime();
            long timePeriod = Math.abs(currentTime - msgTime);
            isWithdraw = timePeriod <= sessionTimeoutMs ? true : false;
        }
        moreDialog = new ChatMoreDialog(this, isResend, isCopy, isWithdraw, new
                More_DialogListener(datas, postion));
        Window dialogWindow = moreDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.AnimBottom); // 添加动画
        moreDialog.show();
    }

    /**
     * 抢红包
     */
    private void grabRedEnvelope(final String marker, final String redEnvelopeId,
                                 final String description) {
        // Asks the server for the envelope's status, then either opens the detail page or shows
        // the grab dialog. The status code decides, together with whether the envelope belongs to
        // this user. Taps while a request is running are ignored.
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        } else {
            if (!isGrabbingRedEnvelope) {
                isGrabbingRedEnvelope = true;//当前正在抢红包
                progressWheel.setVisibility(View.VISIBLE);
                Map<String, Object> params = new HashMap<>();
                params.put("sessionKey", ClientHandler.sessionKey);
                params.put("userId", Settings.getString("USER_ID"));
                params.put("redEnvelopeId", redEnvelopeId);
                String str = JSON.toJSONString(params);
                LogUtils.logInfoWithTag("ChatActivity", "获取红包状态的参数：" + str);
                OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerChat + "/redEnvelope/grabRedEnvelopeStatus", str,
                        new MyResultCallback<RedEnvelopeGradBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                isGrabbingRedEnvelope = false;//抢红包动作结束
                                progressWheel.setVisibility(View.GONE);
                                LogUtils.logError("ChatActivity", "获取红包状态onError:" + JSON.toJSONString(request.body()));
                                e.printStackTrace();
                                ToastUtils.showShortToast(ChatActivity.this, "服务器繁忙或网络超时，请重试");
                            }

                            @Override
                            public void onResponse(RedEnvelopeGradBean response) {
                                progressWheel.setVisibility(View.GONE);
                                if (null != response) {
                                    if (response.getCode() == 200) {
                                        RedEnvelopeGrabResultVo result = response.getResult();
                                        // grabUserId is the owner of the envelope. Comparing it
                                        // with USER_ID decides whether the detail page opens
                                        // directly or the grab dialog is shown. A failed status may come without a result.
                                        String grabUserId = result != null && result.getRedEnvelope() != null ? result.getRedEnvelope().getUserEntity().ID + "" : "";//红包所属用户id
                                        // Status 1, in a one-to-one chat, opens the user's own
                                        // envelope straight away. Statuses 3 and 4 open the
                                        // owner's envelope, and other users get the dialog. Status
                                        // 2 always opens the detail page. An unknown status, or
                                        // status 0, only logs.
                                        switch (response.getStatus()) {
                                            case 0://失败
                                                LogUtils.logInfoWithTag("ChatActivity", "获取红包状态——失败");
                                                break;
                                            case 1://未抢到过
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——未抢到过");
                                                if ((marker != null && ("0".equals(marker)) && grabUserId.equals(Settings.getString("USER_ID")))) {
                                                    openRedEnvelopeInfo("0", description, result);//自己发的红包，当前直接打开红包信息页面
                                                } else {
                                                    showRedEnvelopeDialog(marker, 1, description, redEnvelopeId, result);
                                                }
                                                break;
                                            case 2://已抢到过
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——已抢到过");
                                                openRedEnvelopeInfo("1", description, result);
                                                break;
                                            case 3://已过期
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——已过期");
                                                if (grabUserId.equals(Settings.getString("USER_ID"))) {
                                                    openRedEnvelopeInfo("3", description, result);
                                                } else {
                                                    showRedEnvelopeDialog(marker, 3, description, redEnvelopeId, result);
                                                }
                                                break;
                                            case 4://已抢完
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——已抢完");
                                                if (grabUserId.equals(Settings.getString("USER_ID"))) {
                                                    openRedEnvelopeInfo("0", description, result);
                                                } else {
                                                    showRedEnvelopeDialog(marker, 4, description, redEnvelopeId, result);
                                                }
                                                break;
                                        }
                                    } else {
                                        LogUtils.logInfoWithTag("ChatActivity", "服务器错误状态：" + response.getCode());
                                        ToastUtils.showShortToast(ChatActivity.this, response.getStatusText());
                                    }
                                }
                                isGrabbingRedEnvelope = false;//抢红包动作结束
                            }
                        });
            }
        }
    }

    /**
     * 打开红包详情页面
     *
     * @param status 状态值
     */
    private void openRedEnvelopeInfo(String status, String description, RedEnvelopeGrabResultVo t) {
        // The marker is the status string chosen by the caller ("0", "1" or "3"). The result
        // object goes inside a Bundle under the key "bundle".
        Intent intent = new Intent(ChatActivity.this, RedEnvelopeInfoShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("redEnvelopeGrabResultVo", t);
        intent.putExtra("marker", status);
        intent.putExtra("isGroup", chatType);
        intent.putExtra("description", description);
        intent.putExtra("bundle", mBundle);
        startActivity(intent);
    }


    /**
     * 删除本地消息
     */
    private void deleteMessageFromDb(final chat.model.Message message, final String chatFlag) {
        // The Runnable is called with run() directly, so the delete runs on the calling thread.
        // The row is found by the conversation ids, the content and the uuid passed as chatFlag.
        final MessageDatabase messageDBHelper = MessageDatabase.getInstance();
        final String content = message.Content;
        new Runnable() {
            @Override
            public void run() {
                int result;
                if ("0".equals(chatType)) {
                    result = messageDBHelper.deleteConversationMessage("tableDB", "0", groupId, Settings.getString("USER_ID"), "0", null, content, chatFlag);
                } else {
                    // For a group the other party's id is used: TargetId when this user sent the
                    // message, otherwise UserId.
                    String deleteId = (Settings.getString("USER_ID").equals(message.UserId + "") ? (message.TargetId + "") : (message.UserId + ""));
                    result = messageDBHelper.deleteConversationMessage("tableDB", "0", deleteId, Settings.getString("USER_ID"), "1", groupId, content, chatFlag);
                }


                LogUtils.logDebugWithTag("ChatActivity", "marker=" + chatType + ",toNick=" + groupId);

                LogUtils.logDebugWithTag("ChatActivity", -1 == result ? "删除失败" : "删除成功");
            }
        }.run();
    }

    /**
     * 更新语音消息
     */
    private void updateVoiceStatusInDb(final String chatFlag) {
        // Sets status 0 on the row with this uuid. It is called after a received clip has
        // downloaded, together with hiding its dot. Like the delete, it runs on the calling
        // thread.
        final MessageDatabase messageDBHelper = MessageDatabase.getInstance();
        new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("status", 0);
                int result = messageDBHelper.updateByUuid("tableDB", values, chatFlag);
                LogUtils.logDebugWithTag("ChatActivity", "更新语音信息" + (-1 == result ? "失败" : "成功"));
            }
        }.run();
    }

    @Override
    public void onRefresh() {
        // Pulling down asks for the next older page.
        currentPage++;
        LogUtils.logError("ChatActivity", "滑到第一位:" + currentPage);
        loadMessagePage();
    }

    private void loadMessagePage() {
        // Works from the cache when it exists and the list is not empty. With 45 cached rows: page
        // 2 gives rows 20–39 (45 is not under 40). Page 3 gives rows 40–44 (45 < 60 and 40 < 45).
        // Page 4 hits 60 ≥ 45, so the oldest visible row's id and time are sent to the server.
        if (allMessages != null && pageMessages != null && messages.size() > 0) {
            if (allMessages.size() < pageSize * currentPage) {
                if (pageSize * (currentPage - 1) >= allMessages.size()) {
                    LogUtils.logDebugWithTag("ChatActivity", "第一条信息：" + messages.get(0).Content);
                    //加载历史
                    long messageId = messages.get(0).ID;
                    long timestamp = messages.get(0).Created.getTime();
                    loadHistoryMessages(Settings.getString("USER_ID"), groupId, chatType, messageId, timestamp, pageSize);
                    return;
                }
                pageMessages = allMessages.subList(pageSize * (currentPage - 1), allMessages.size());
            } else {
                pageMessages = allMessages.subList(pageSize * (currentPage - 1), pageSize * currentPage);
            }
            Collections.reverse(pageMessages);//将按日期逆序排列的列表集合正序排列
            lastIndex = pageMessages.size();
            messages.addAll(0, pageMessages);
            refreshListView(false);
            if (chatlistview != null && lastIndex < messages.size()) {
                chatlistview.setSelection(lastIndex);
            }
            chatlistview.onRefreshComplete();// 加载完成后通知刷新界面
        } else {
            // Without a cache, the server request uses the time of the last heartbeat, or the
            // current time when there has been none.
            long messageId = 10000000;
            long timestamp = (ClientHandler.lastHeartbeatTime != null ? ClientHandler.lastHeartbeatTime : new Date()).getTime();
            loadHistoryMessages(Settings.getString("USER_ID"), groupId, chatType, messageId, timestamp, pageSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored. Codes: 1 camera, 0 gallery, 2 location, 3 red envelope, 4
        // @member, 20 group info.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1://照相
                    if (BearUtils.isSdCardMounted()) {
                        try {
                            // 图片路径
                            String path = Environment.getExternalStorageDirectory().getPath() + "/xxgj/camera/" + cameraFileName;

                            if (!"".equals(path)) {
                                LogUtils.d("ChatActivity", "从相机返回图片path：" + path);
                                if (BearUtils.isNetworkAvailable()) {
                                    sendImageMessage(chatType, groupId, uiHandler, messages, path);
                                } else {
                                    ToastUtils.showToast(ChatActivity.this, "网络链接不可用，请检查网络");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 0:     // 添加图片返回处理
                    if (data != null) {
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                        if (BearUtils.isNetworkAvailable()) {
                            for (LocalMedia media : selectList) {
                                sendImageMessage(chatType, groupId, uiHandler, messages, media.getPath());
                            }
                        } else {
                            ToastUtils.showToast(this, "网络链接不可用，请检查网络");
                        }
                    }
                    break;
                case 2://添加位置
                    if (BearUtils.isSdCardMounted()) {
                        // LocationActivity returns the point and a snapshot as bytes. The snapshot
                        // is saved and uploaded. Only after the upload succeeds is a location
                        // message built, with the image size info, the URL, the coordinates, the
                        // name and the address, and then sent.
                        PoiInfo locationPoiInfo = data.getParcelableExtra("locationPoiInfo");
                        byte[] bytes = data.getByteArrayExtra("locationBitmap");
                        final Bitmap locationBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        LogUtils.d("ChatActivity", "locationText:" + locationPoiInfo.name + locationPoiInfo.address + "-----" + locationBitmap);

                        // 压缩图片
                        CompressBitmapUtils.saveBitmap(locationBitmap, "xxgj/photo", new CompressBitmapUtils.Callback() {
                            @Override
                            public void onSaved(final String filePath) {
                                // 上传图片
                                OkHttpClientManager.uploadFileAsync(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", new File(filePath),
                                        new MyResultCallback<UploadFileCallBean>() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                LogUtils.e("ChatActivity", "上传失败onFailure ");
                                                ToastUtils.showToast(ChatActivity.this, "发送位置失败，请稍后重试");
                                                e.printStackTrace();
                                            }

                                            @Override
                                            public void onResponse(UploadFileCallBean response) {
                                                LogUtils.i("ChatActivity", "上传成功 ");
                                                if (response != null) {
                                                    String imageUrl = response.getData().getUrl();
                                                    String imageName = response.getData().getFileName();
                                                    LogUtils.d("ChatActivity", "图片上传成功imageUrl：" + imageUrl + "，imageName:" + imageName);

                                                    chat.model.Message msg = new chat.model.Message();
                                                    msg.MessageType = MessageTypes.RichText.getValue();
                                                    msg.Content = "[位置]" + locationPoiInfo.name + locationPoiInfo.address;
                                                    LogUtils.d("ChatActivity", "我的位置发送的消息内容为---：" + msg.Content);
                                                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                                    msg.Status = 2;

                                                    JSONObject obj = new JSONObject();

                                                    // 组装图片附加信息
                                                    putImageInfo(locationBitmap, filePath, obj);
                                                    obj.put("imgUrl", imageUrl);

                                                    // 填充聊天对象数据
                                                    fillChatTarget(chatType, msg, groupId, obj);

                                                    // 业务类型为 位置信息
                                                    msg.BusinessType = BusinessTypes.BUSI_TYPE_POSITION.getValue();

                                                    // 地理位置信息
                                                    obj.put("latitude", locationPoiInfo.location.latitude);
                                                    obj.put("longitude", locationPoiInfo.location.longitude);
                                                    obj.put("name", locationPoiInfo.name);
                                                    obj.put("address", locationPoiInfo.address);

                                                    msg.Args = obj;

                                                    messages.add(msg);

                                                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                                    // 消息发送部分
                                                    try {
                                                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    Message mMessage = uiHandler.obtainMessage(0);
                                                    uiHandler.sendMessage(mMessage);
                                                }
                                            }
                                        });
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case 3://添加红包
                    // The setup screen returns the envelope id and description, and they are sent
                    // as a RedEnvelope message in the same order as other sends.
                    String redEnvelopeId = data.getStringExtra("redEnvelopeId");
                    String redEnvelopeDescription = data.getStringExtra("redEnvelopeDescription");

                    chat.model.Message msg = new chat.model.Message();
                    msg.MessageType = MessageTypes.RedEnvelope.getValue();
                    msg.Content = "[红包]" + redEnvelopeDescription;
                    LogUtils.d("ChatActivity", "我的红包描述内容为---：" + msg.Content);
                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                    msg.Status = 2;

                    JSONObject obj = new JSONObject();

                    obj.put("redEnvelopeId", redEnvelopeId);
                    obj.put("redEnvelopeDescription", redEnvelopeDescription);

                    // 填充聊天对象数据
                    fillChatTarget(chatType, msg, groupId, obj);

                    msg.Args = obj;

                    messages.add(msg);

                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                    // 消息发送部分
                    try {
                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message mMessage = uiHandler.obtainMessage(0);
                    uiHandler.sendMessage(mMessage);
                    break;
                case 4://@联系人
                    // The member picker returns the chosen id and the display name to insert.
                    String atUserId = data.getStringExtra("atUserId");
                    String atUserName = data.getStringExtra("atUserName");
                    addAtUser(atUserId, atUserName);
                    break;
                case 20:
                    // The group info screen returns the group's new name for the title.
                    account = data.getStringExtra("newGroupName");
                    title.setText(account != null ? account : "");
                    break;
                default:
                    break;
            }
        }
    }

    private void addAtUser(String atUserId, String atUserName) {
        atUserMap.put(atUserId, atUserName);
        try {
            String tempText = input.getText().toString();
            if (!tempText.endsWith(atUserName + " ")) {
                String atUserStr = tempText + atUserName + " ";
                input.setText(atUserStr);
                input.setSelection(atUserStr.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("ChatActivity", "@id=" + atUserId + ",@Name=" + atUserName
                + ",@atUserMap大小=" + atUserMap.size() + ",@atUserMap地址=" + atUserMap);
    }


    /**
     * 填充IM消息对象的成员数据
     */
    private void fillChatTarget(String marker, chat.model.Message msg, String toNick, JSONObject obj) {
        // marker 0：（不是群聊）个人聊天（单聊）或者点对点聊天（客服聊天室聊天），1：群聊
        if (marker.equals("0")) {
            // One-to-one sets the peer as target with the P2P business type. Group sets the group
            // id as the target, as msg.groupId and as Args "groupId", with the chat-room business
            // type. Any marker other than "0" is treated as a group.
            LogUtils.i("ChatActivity", "-----------------------------------------------p2p消息******************");
            msg.IsGroup = 0;
            msg.TargetId = Long.parseLong(toNick);
            // 业务类型为 p2p 点对点即时通信 或者 客服聊天
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_P2P.getValue();
        } else {
            LogUtils.i("ChatActivity", "-----------------------------------------------群消息******************");
            obj.put("groupId", toNick);
            msg.IsGroup = 1;
            msg.TargetId = Long.parseLong(toNick);
            msg.groupId = Long.parseLong(toNick);
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_ROOM.getValue();
        }
    }

    // 处理图片消息的发送
    private void sendImageMessage(String marker, String toNick, Handler mHandler, List<chat.model.Message> list, String path) {
        // Compresses and saves the image, uploads it, and then builds and sends an image message
        // carrying its size info and URL. The passed handler gets code 0 to redraw. An upload
        // failure shows a toast and adds no row.
        Bitmap compBitmap = CompressBitmapUtils.getCompressedBitmap(path);// 通过图片文件路径生成压缩图片
        // 压缩图片
        CompressBitmapUtils.saveBitmap(compBitmap, "xxgj/photo", new CompressBitmapUtils.Callback() {
            @Override
            public void onSaved(final String filePath) {
                // 上传图片
                OkHttpClientManager.uploadFileAsync(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", new File(filePath),
                        new MyResultCallback<UploadFileCallBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                LogUtils.e("ChatActivity", "上传失败onFailure ");
                                ToastUtils.showToast(ChatActivity.this, "上传图片失败，请稍后重试");
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(UploadFileCallBean response) {
                                if (response != null) {
                                    String imageUrl = response.getData().getUrl();
                                    String imageName = response.getData().getFileName();
                                    LogUtils.d("ChatActivity", "图片上传成功imageUrl：" + imageUrl + "，imageName:" + imageName);

                                    chat.model.Message msg = new chat.model.Message();
                                    msg.MessageType = MessageTypes.ImageMessage.getValue();
                                    msg.Content = "[图片消息]";
                                    msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                                    msg.Status = 2;

                                    JSONObject obj = new JSONObject();
                                    // 组装图片附加信息
                                    putImageInfo(compBitmap, filePath, obj);
                                    obj.put("imgUrl", imageUrl);

                                    // 填充聊天对象数据
                                    fillChatTarget(marker, msg, toNick, obj);

                                    msg.Args = obj;

                                    list.add(msg);

                                    MessageUtils.saveMessage(msg, ChatActivity.this, 1, 2);
                                    // 消息发送部分
                                    try {
                                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                                        MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Message mMessage = mHandler.obtainMessage(0);
                                    mHandler.sendMessage(mMessage);
                                }
                            }
                        });
            }
        });
    }


    /**
     * Adds width, height, size in KB rounded to two places, the EXIF date-time and the current
     * time. 1000 bytes gives 0.9765625 KB, times 100 is 97.66, rounded to 98, which gives 0.98. A
     * file without EXIF date-time stores null. A file whose EXIF read throws stores "".
     */
    private void putImageInfo(Bitmap compBitmap, String path, JSONObject obj) {
        int bitmapWidth = compBitmap.getWidth();
        int bitmapHeight = compBitmap.getHeight();
        long length = new File(path).length();
        float bitmapSize = Math.round(((float) length / 1024f) * 100) / 100f;
        String time = "";
        try {
            ExifInterface exif = new ExifInterface(path);
            String tag = ExifInterface.TAG_DATETIME;
            time = exif.getAttribute(tag);
        } catch (IOException e) {
            e.printStackTrace();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String updateTime = sdf.format(c.getTime());

        obj.put("bitmapWidth", bitmapWidth);
        obj.put("bitmapHeight", bitmapHeight);
        obj.put("bitmapSize", bitmapSize);
        obj.put("bitmapTime", time);
        obj.put("updateTime", updateTime);

        LogUtils.d("ChatActivity", "图片的宽度：" + bitmapWidth
                + "，高度：" + bitmapHeight + "，内存大小：" + bitmapSize + "K，时间：" + time + "，上传时间：" + updateTime);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // CustomConfig.isInitialized is true only while this screen is in the foreground.
        // One-to-one chats refresh the paid-chat status on each resume.
        CustomConfig.isInitialized = true;

        if ("0".equals(chatType)) {
            loadChatServiceStatus(Settings.getString("USER_ID"), groupId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        CustomConfig.isInitialized = false;

        // On leaving, the conversation's unread count and @ flag in the "gather" table are set to
        // 0.
        ContentValues values = new ContentValues();
        values.put("unReadNum", 0);
        values.put("isAt", 0);
        MessageDatabase.getInstance().updateByIsGroupAndUser("gather", values, chatType, groupId);
    }

    @Override
    protected void onDestroy() {
        // Removes the IM listener, reports the end of a customer-service chat, stops the loader,
        // clears the list, stops playback, unregisters the receiver, and drops pending handler
        // work.
        super.onDestroy();

        // 消息监听取消
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.removeListener(messageListener3);
        }

        if ("0".equals(chatType) && businessId != null && !businessId.equals("")) {
            loadCustomerServiceStatus(Settings.getString("USER_ID"), groupId, businessId);
        }

        if (loadThread != null) {
            loadThread.cancel();
        }
        messages.clear();

        // 释放播放语音的对象
        if (speexPlayer != null) {
            speexPlayer.stopPlay();
        }

        unregisterReceiver(commandReceiver);

        // 移除所有待处理的消息，防止内存泄露
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if ("0".equals(chatType) && businessId != null && !businessId.equals("")) {
                showExitDialog();
            } else {
                finish();
            }
        }
        // Only back is consumed here; other keys (volume ...) keep the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出客服聊天结束的对话框
     */
    public void showExitDialog() {
        // The dialog cannot be cancelled. Confirming deletes the conversation's "gather" entry on
        // a new thread and finishes at once, without waiting for the delete.
        LogUtils.d("ChatActivity", "弹出客服聊天结束的提示框");

        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("客服聊天结束提醒");
        builer.setCancelable(false);
        builer.setMessage("离开此页面就会中断会话，想再与此人聊天需要在此商家的联系客服里找他哦");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.d("ChatActivity", "-------------确定");

                // 移除客服所有聊天记录
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int delete = MessageDatabase.getInstance().deleteByIsGroupAndUser("gather", groupId, "0");
                        LogUtils.d("ChatActivity", "删除客服记录" + (delete != -1 ? "成功" : "失败"));
                    }
                };
                new Thread(runnable).start();

                dialog.dismiss();
                finish();
            }
        });

        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.d("ChatActivity", "-------------取消");
                // 点击取消
                dialog.dismiss();
            }
        });
        builer.show();
    }

    /**
     * Creates the voice directory when external storage is mounted. Otherwise it only logs.
     */
    public void ensureDirectory(String fileName) {
        if (BearUtils.isSdCardMounted()) {
            File file = new File(fileName);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils.d(getClass().getName(), "没有准备好sd卡");
        }
    }

    /**
     * 设置功能图标布局的高度
     *
     * @param heightFormRoot
     */
    private void setFunctionsCoverHeight(int heightFormRoot) {
        // Heights of 100 px or less are ignored, so the previous height stays.
        if (heightFormRoot > 100) {
            functionsCoverHeight = heightFormRoot;
            LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, functionsCoverHeight);
            functionsCover.setLayoutParams(fl);
        }
    }

    /**
     *        核实双方好友信息，以进行相应的操作
     * 1.好友关系，则进入相应的聊天窗口
     * 2.非好友关系，则对其加判断信息
     */
    private void checkPersonRelation(final String userId, final String fromUserId) {
        // Chatting with oneself or with user -10000 hides the icon without a request. Otherwise
        // the server's relation reply decides.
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
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/user/getPersonRelation", paramsJson, new MyResultCallback<PersonRelationBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.error("ChatActivity", "好友关系Err_Json为：" + JSON.toJSONString(request));
                    e.printStackTrace();
                }

                @Override
                public void onResponse(PersonRelationBean response) {
                    if (response != null) {
                        int status = response.getStatus();
                        // Only status 0 sets isGroupMember. Status 1 changes just the icon, so isGroupMember
                        // keeps its earlier value. Any other status leaves both unchanged.
                        switch (status) {
                            case 0:
                                isGroupMember = true;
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

        map.put("user_id", groupId);

        map.put("currentPage", currentPage);

        map.put("pageSize", maxWaitMs);

        String paramsJson = JSON.toJSONString(map);
        //请求
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/friend/list", paramsJson, new MyResultCallback<FriendListResult>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                LogUtils.error("ChatActivity", "获取群成员信息onFailure:" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(FriendListResult response) {

                if(response!=null){
                    int status = response.getStatus();
                    // Status 0 shows a failure toast. Status 1 replaces groupMembers, friendMap
                    // entries, the count and the icon, and may redraw the list. Other statuses do
                    // nothing.
                    switch (status) {
                        case 0:
                            LogUtils.info("ChatActivity", "获取群成员信息失败");
                            ToastUtils.show(ChatActivity.this, "获取群成员信息失败");
                            break;
                        case 1:
                            //请求数据正常
                            groupMembers = response.getResult().getList();
                            // isGroupMember is reset here and set true only if the stored USER_ID is
                            // among the members. It drives the info icon and the filter on voice
                            // broadcasts.
                            isGroupMember = false;

                            for(UserBean clientUser : groupMembers){
                                if(!(clientUser.ID+"").equals(Settings.getString("USER_ID"))){
                                    friendMap.put(clientUser.ID+"", clientUser);

                                }else {
                                    friendMap.put(clientUser.ID+"", clientUser);
                                    //自己在群成员中
                                    isGroupMember = true;
                                }
                            }

                            groupMemberNumTv.setText("(" + groupMembers.size() + ")");
                            //chatInfoIv是否显示的依据
                            chatInfoIv.setVisibility(isGroupMember ? View.VISIBLE : View.INVISIBLE);

                            //通知界面刷新
                            if(CustomConfig.needRefresh){
                                Message mMessage = uiHandler.obtainMessage(0);
                                uiHandler.sendMessage(mMessage);
                            }

                            // Each member is written to the local store on the pool thread,
                            // updated when already known and saved otherwise, and then linked to
                            // this group.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    for(UserBean clientUser : groupMembers){
                                        UserBean user = InfoDatabase.getInstance().getFriendInfo(clientUser.ID+"");

                                        if(user!=null){
                                            user.NickName = clientUser.NickName;
                                            user.trueName = clientUser.trueName;
                                            user.Avatar = clientUser.Avatar;

                                            //更新用户信息
                                            InfoDatabase.getInstance().updateUser(user);
                                        }else {
                                            //新增用户信息
                                            InfoDatabase.getInstance().saveUser(clientUser);
                                        }

                                        //添加群成员
                                        JoinFriendToGroup joinFriendToGroup = new JoinFriendToGroup();
                                        joinFriendToGroup.setGroupId(Long.parseLong(groupId));
                                        joinFriendToGroup.setUserId(clientUser.ID);
                                        InfoDatabase.getInstance().addFriendToGroup(joinFriendToGroup);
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
        // The timestamp and page size go in the request body. A status 1 reply with rows puts them
        // at the top, and the view stays on the first newly visible row. Every path through the
        // reply ends the refresh spinner, except a null response.
        map.put("userId", ownerId);
        map.put("targetId", friendId);
        map.put("isGroup", chatType);
        map.put("timestamp", currentMaxMessageId);
        map.put("pageSize", count);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.debug("ChatActivity", "获取历史聊天记录paramsJson:" + paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/message/queryLastHistoryList", paramsJson, new MyResultCallback<ChatHistoryBean>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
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
                                lastIndex = messageList.size();
                                messages.addAll(0, messageList);
                                refreshListView(false);

                                if ((chatlistview != null) && (lastIndex < messages.size())) {
                                    chatlistview.setSelection(lastIndex);
                                }
                            }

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

        // Only runs when the network is up. Code 0 sets isBlocked from hireStatus. For a hired
        // chat, the balance (residueMoney, held in serviceChatTime) decides isRefreshing and
        // whether a recharge dialog opens.
        if(BearUtils.isNetworkAvailable()){
            //网络请求体
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("senderId", ownerId);
            map.put("receiverId", memberId);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.debug("ChatActivity", "获取聊天资费paramsJson:" + paramsJson);
            // The path has no leading slash, so socketServerWww has to end with one.
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/chatServiceNotice", paramsJson, new MyResultCallback<ChatTimesResult>() {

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
                                DecimalFormat df = new DecimalFormat("######0.00");
                                rlChatTimesStatus.setVisibility(View.VISIBLE);
                                LogUtils.info("ChatActivity", "为雇佣关系");

                                long id = data.getOwnerId();//雇主id
                                double serviceMoney = data.getServiceMoney();//聊天单价
                                double serviceChatTime = data.getResidueMoney();//余额

                                // A balance of 0 or less opens mode "1" with the member id for the
                                // owner, and mode "2" with the owner id for the other side.
                                // isRefreshing then holds back the input controls.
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
                                        // Only the owner is reminded, in mode "0", when the
                                        // balance is above 0 but under 20. At 15 the reminder
                                        // shows, at 25 it does not.
                                        if(serviceChatTime < 20) {
                                            //余额不多，提醒雇主充值
                                            showRechargeDialog("0", memberId);
                                        }
                                    }
                                    //余额可用
                                    isRefreshing = false;
                                }

                                // The pattern keeps two decimals, so 3.5 shows as ¥3.50 and 0 as
                                // ¥0.00.
                                tvChatCost.setText("¥" + df.format(serviceMoney));
                                tvChatBalance.setText("¥" + df.format(serviceChatTime));

                                // For anyone other than the owner, the cost row is labelled as
                                // income and the balance is hidden.
                                if(!Settings.getString("USER_ID").equals(id + "")) {
                                    //非雇主，显示为收入，不显示余额
                                    tvChatCostDescription.setText("收入");
                                    tvChatBalanceDescription.setVisibility(View.GONE);
                                    tvChatBalance.setVisibility(View.GONE);
                                }

                                //服务时长
                                double serviceChatTime2 = data.getServiceTime();

                                // The service time is rounded to a whole number before formatting,
                                // so 59.6 becomes 60.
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
        // Sent when a customer-service chat closes. A code-0 reply with data and a balance of 0 or
        // less opens a recharge dialog, with mode "2" for the owner and "1" for the other side.
        if(BearUtils.isNetworkAvailable()){
            //网络请求体
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ownerId", ownerId);
            map.put("memberId", memberId);
            map.put("merchantId", merchantId);
            String paramsJson = JSON.toJSONString(map);
            LogUtils.debug("ChatActivity", "获取聊天资费paramsJson:" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/chatServiceCustomerService", paramsJson, new MyResultCallback<ChatTimesResult>() {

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
            // The "cmd" extra selects the action: "sendVoice" adds a recorded message, "finish"
            // closes the screen, and "notify" empties the list. Anything else is ignored.
            String cmd = intent.getStringExtra("cmd");


            // A voice message is kept when chatType is not "1", or when isGroupMember is true.
            // Otherwise the broadcast is dropped.
            if("sendVoice".equals(cmd)){

                //排除非好友关系
                if(!"1".equals(chatType) || isGroupMember) {
                    chat.model.Message msg = (chat.model.Message) intent.getSerializableExtra("msg");
                    addOrUpdateMessage(messages, msg);
                    refreshListView(true);

                    LogUtils.info("ChatActivity", "-------------------------接收并处理录音发送的广播。。。。");
                }
            }else if("finish".equals(cmd)) {
                finish();
                LogUtils.info("ChatActivity", "-------------------------接收finish聊天页的广播。。。。");
            }else if("notify".equals(cmd)) {
                //清除个人的聊天记录
                messages.clear();
                refreshListView(true);

                LogUtils.info("ChatActivity", "-------------------------接收聊天记录删除，并刷新的广播。。。。");
            }
        }
    }

    public class More_DialogListener implements View.OnClickListener {

        List<chat.model.Message> messageList;
        int position;

        /**
         * The position is captured when the dialog opens. The button acts on whatever row is at
         * that index when it is clicked.
         */
        public More_DialogListener(List<chat.model.Message> messageList, int position) {
            this.messageList = messageList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            moreDialog.dismiss();
            final chat.model.Message message = messageList.get(position);
            switch (v.getId()) {
                //转发其他人
                case R.id.btn_resend_other:
                    Intent intent1 = new Intent(ChatActivity.this,RecentContactsActivity.class);
                    intent1.putExtra("msg",message);
                    startActivity(intent1);
                    break;

                case R.id.btn_copy:
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(messageList.get(position).Content);
                    break;

                case R.id.btn_delete:
                    // Removes the row from messages, notifies the adapter, and deletes the stored
                    // row by content and uuid.
                    messageList.remove(position);
                    chatListAdapter.notifyDataSetChanged();

                    deleteMessageFromDb(message,message.uuid);
                    break;
                //撤回
                case R.id.btn_withdraw:
                    // Builds a withdraw message that points to the original through Args
                    // "targetUuid", and adds the group id for group messages. Peers get text
                    // naming this user. After sending, the local copy is saved with the "you
                    // withdrew" text instead.
                    final chat.model.Message msg = new chat.model.Message();
                    msg.MessageType = MessageTypes.WithdrawnMessage.getValue();
                    msg.Status = 2;
                    msg.IsGroup = message.IsGroup;
                    msg.TargetId = message.TargetId;
                    msg.UserId = message.UserId;
                    msg.Content = "'" + Settings.getString("TRUE_NAME") + "'撤销了一条消息";

                    JSONObject args = new JSONObject();
                    if(message.IsGroup == 1){
                        args.put("groupId",message.Args.get("groupId"));
                    }
                    args.put("targetUuid",message.uuid);
                    msg.Args = args;
                    if (Settings.getBoolean("IS_ASY_LOGIN")) {
                        LogUtils.warn("ChatActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
                        Message mMessage = uiHandler.obtainMessage(100);
                        uiHandler.sendMessage(mMessage);
                        return;
                    }

                    if (BearUtils.isNetworkAvailable()) {
                        // Sending needs one of the two login flags: with IS_CHAT_LOGIN false,
                        // ClientHandler.isLogin must be true.
                        if (!Settings.getBoolean("IS_CHAT_LOGIN")) {
                            if (!ClientHandler.isLogin) {
                                ToastUtils.show(ChatActivity.this, "服务器繁忙或网络超时，请重试");
                                return;
                            }
                        }
                        CustomConfig.chatMessageMap.put(msg.uuid, msg);
                        try {
                            MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                            msg.Content = "你撤销了一条消息";
                            MessageUtils.saveMessage(msg,ChatActivity.this,1, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(ChatActivity.this, "网络链接不可用，请检查网络");
                        return;
                    }

                    break;
            }
        }
    }

    /**
     * Views that every row layout has in common. The send-status views are used only by
     * setSendStatus, for rows the user sent.
     */
    class ViewHolder {

        TextView nameView;
        TextView timeView;
        ImageView avatarView;
        ImageView resendView;//发送失败重新发送的图标
        ImageView sendingView;//发送过程中的轮子图标
        ImageView sendSucceededView;//声音发送成功的小点
        FrameLayout sendStatusView;//轮子+重发的根布局

        public ViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.time);
            avatarView = (ImageView) view.findViewById(R.id.head);
            nameView = (TextView) view.findViewById(R.id.name);
            sendSucceededView = (ImageView) view.findViewById(R.id.voice_stutas);
            sendStatusView = (FrameLayout) view.findViewById(R.id.chat_message_status_fl);
            sendingView = (ImageView) view.findViewById(R.id.chat_message_wheel_img);
            resendView = (ImageView) view.findViewById(R.id.chat_message_resend_img);
        }
    }

    /**
     * Withdrawn and notice rows. The only content view is the notice text.
     */
    class ViewHolder0 extends ViewHolder {
        TextView contentView;

        public ViewHolder0(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_chat_withdraw);
        }
    }

    class ViewHolder1 extends ViewHolder {
        TextView contentView;

        public ViewHolder1(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
        }
    }

    class ViewHolder2 extends ViewHolder {
        TextView contentView;

        public ViewHolder2(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * Sent image rows. The bubble is sized by setImageViewSize and filled by Glide.
     */
    class ViewHolder3 extends ViewHolder {
        BubbleImageView imageView;

        public ViewHolder3(View view) {
            super(view);
            imageView = (BubbleImageView) view.findViewById(R.id.image);
        }
    }

    class ViewHolder12 extends ViewHolder {

        public ViewHolder12(View v) {
            super(v);
            locationLayout = (LinearLayout) v.findViewById(R.id.location_receive_ll);
            locationNameView = (TextView) v.findViewById(R.id.location_receive_name);
            addressView = (TextView) v.findViewById(R.id.location_receive_adress);
        }

        LinearLayout locationLayout;
        TextView locationNameView;
        TextView addressView;
    }

    class ViewHolder11 extends ViewHolder {
        public ViewHolder11(View v) {
            super(v);
            locationLayout = (LinearLayout) v.findViewById(R.id.location_send_ll);
            locationNameView = (TextView) v.findViewById(R.id.location_send_name);
            addressView = (TextView) v.findViewById(R.id.location_send_adress);
        }

        LinearLayout locationLayout;
        TextView locationNameView;
        TextView addressView;
    }

    class ViewHolder10 extends ViewHolder {
        public ViewHolder10(View v) {
            super(v);
            stateView = (TextView) v.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) v.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) v.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) v.findViewById(R.id.rl_red_envelope_receive);
        }

        TextView stateView;
        TextView typeView;
        TextView descriptionView;
        RelativeLayout envelopeLayout;
    }

    /**
     * Sent red-envelope rows. Tapping the envelope area runs grabRedEnvelope.
     */
    class ViewHolder9 extends ViewHolder {
        public ViewHolder9(View v) {
            super(v);
            stateView = (TextView) v.findViewById(R.id.tv_red_envelope_state);
            typeView = (TextView) v.findViewById(R.id.red_envelope_type_tv);
            descriptionView = (TextView) v.findViewById(R.id.tv_red_envelope_description);
            envelopeLayout = (RelativeLayout) v.findViewById(R.id.rl_red_envelope_send);
        }

        TextView stateView;
        TextView typeView;
        TextView descriptionView;
        RelativeLayout envelopeLayout;
    }

    /**
     * Received voice rows. The icon is animated while playing, and the layout's width tracks the
     * clip length.
     */
    class ViewHolder6 extends ViewHolder {
        public ViewHolder6(View v) {
            super(v);
            contentView = (TextView) v.findViewById(R.id.content);
            voiceIcon = (ImageView) v.findViewById(R.id.voice_receive_icon);
            voiceLayout = (RelativeLayout) v.findViewById(R.id.voice_receive_ll);
        }

        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;
    }

    class ViewHolder5 extends ViewHolder {
        public ViewHolder5(View v) {
            super(v);
            contentView = (TextView) v.findViewById(R.id.content);
            voiceIcon = (ImageView) v.findViewById(R.id.voice_send_icon);
            voiceLayout = (RelativeLayout) v.findViewById(R.id.voice_send_ll);
        }

        TextView contentView;
        ImageView voiceIcon;
        RelativeLayout voiceLayout;
    }

    class ViewHolder4 extends ViewHolder {
        public ViewHolder4(View v) {
            super(v);
            imageView = (BubbleImageView) v.findViewById(R.id.image);
        }

        BubbleImageView imageView;
    }

    /**
     * Declares 13 row types, numbered 0 to 12 by getItemViewType. Each type has its own layout,
     * except that rich text (7 and 8) reuses the text layouts of types 1 and 2.
     */
    public class ChatListViewAdapter extends BaseAdapter {

        private List<chat.model.Message> items = new ArrayList<chat.model.Message>();

        ChatListViewAdapter(List<chat.model.Message> data) {
            items.addAll(data);
        }

        public void setData(List<chat.model.Message> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 13;
        }

        //对不同类型的消息用holder进行封装
        @Override
        public int getItemViewType(int position) {
            // Rows are split first by sender (USER_ID equals UserId means the user sent it), then
            // by message type. Text of the red-envelope-pick business type, receipts and
            // withdrawals share type 0. Rich text of the position business type becomes a location
            // row. As a side effect, avatar is set for the getView call that follows.
            chat.model.Message msg = messages.get(position);
            long id = Long.parseLong(Settings.getString("USER_ID"));
            if (id == msg.UserId) {//我发给别人的
                avatar = Settings.getString("USER_IMG");
                switch (MessageTypes.fromValue(msg.MessageType)) {
                    case TextMessage:
                        if(BusinessTypes.BUSI_TYPE_RED_ENVELOPE_PICK.getValue().equals(msg.BusinessType)) {
                            return 0;
                        } else {
                            return 1;
                        }
                    case ImageMessage:
                        return 3;
                    case AudioMessage:
                        return 5;
                    case RichText:
                        if(BusinessTypes.BUSI_TYPE_POSITION.getValue().equals(msg.BusinessType)) {
                            return 11;
                        } else {
                            return 7;
                        }
                    case RedEnvelope:
                        return 9;
                    case FeedBack:
                        return 0;
                    case WithdrawnMessage:
                        return 0;
                    default:
                        return -1;
                }
            } else {//别人发给我的
                avatar = getIntent().getStringExtra("avatar");
                switch (MessageTypes.fromValue(msg.MessageType)) {
                    case TextMessage:
                        if(BusinessTypes.BUSI_TYPE_RED_ENVELOPE_PICK.getValue().equals(msg.BusinessType)) {
                            return 0;
                        } else {
                            return 2;
                        }
                    case ImageMessage:
                        return 4;
                    case AudioMessage:
                        return 6;
                    case RichText:
                        if(BusinessTypes.BUSI_TYPE_POSITION.getValue().equals(msg.BusinessType)) {
                            return 12;
                        } else {
                            return 8;
                        }
                    case RedEnvelope:
                        return 10;
                    case FeedBack:
                        return 0;
                    case WithdrawnMessage:
                        return 0;
                    default:
                        return -1;
                }
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        /**
         * Each holder is stored as a view tag under its layout id. A recycled view of the same
         * type finds its holder with the same key, and types 7 and 8 share the keys of 1 and 2.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder0 holder0 = null;
            ViewHolder1 holder1 = null;
            ViewHolder2 holder2 = null;
            ViewHolder3 holder3 = null;
            ViewHolder4 holder4 = null;
            ViewHolder5 holder5 = null;
            ViewHolder6 holder6 = null;
            ViewHolder9 holder9 = null;
            ViewHolder10 holder10 = null;
            ViewHolder11 holder11 = null;
            ViewHolder12 holder12 = null;
            final int type = getItemViewType(position);
            final chat.model.Message msg = messages.get(position);
            LogUtils.logInfoWithTag("ChatActivity", "type:==" + type + ",position:" + position);
            LogUtils.logVerbose("ChatActivity", "hashCode:" + msg.hashCode()
                    + ",消息：" + JSON.toJSONString(msg));
            Date msgCurrentTime = msg.Created;
            Date msgBeforeTime;
            // The first row has no row above it, so it compares with itself.
            if (position > 0) {
                msgBeforeTime = messages.get(position - 1).Created;
            } else {
                msgBeforeTime = msgCurrentTime;
            }
            if (convertView == null) {
                switch (type) {
                    case 0://撤回的消息
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_withdraw, null);
                        holder0 = new ViewHolder0(convertView);
                        convertView.setTag(R.layout.item_chat_withdraw, holder0);
                        break;
                    case 1:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_send, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(R.layout.item_chat_text_send, holder1);
                        break;
                    case 2:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_receive, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(R.layout.item_chat_text_receive, holder2);
                        break;
                    case 3:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_image_send, null);
                        holder3 = new ViewHolder3(convertView);
                        convertView.setTag(R.layout.item_chat_image_send, holder3);
                        break;
                    case 4:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_image_receive, null);
                        holder4 = new ViewHolder4(convertView);
                        convertView.setTag(R.layout.item_chat_image_receive, holder4);
                        break;
                    case 5:// 发送语音
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_voice_send, null);
                        holder5 = new ViewHolder5(convertView);
                        holder5.voiceIcon.setVisibility(View.VISIBLE);
                        convertView.setTag(R.layout.item_chat_voice_send, holder5);
                        break;
                    case 6:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_voice_receive, null);
                        holder6 = new ViewHolder6(convertView);
                        holder6.voiceIcon.setVisibility(View.VISIBLE);
                        convertView.setTag(R.layout.item_chat_voice_receive, holder6);
                        break;
                    case 7:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_send, null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(R.layout.item_chat_text_send, holder1);
                        break;
                    case 8:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_text_receive, null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(R.layout.item_chat_text_receive, holder2);
                        break;
                    case 9:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_red_envelope_send, null);
                        holder9 = new ViewHolder9(convertView);
                        convertView.setTag(R.layout.item_chat_red_envelope_send, holder9);
                        break;
                    case 10:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_red_envelope_receive, null);
                        holder10 = new ViewHolder10(convertView);
                        convertView.setTag(R.layout.item_chat_red_envelope_receive, holder10);
                        break;
                    case 11:// 发送定位
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_location_send, null);
                        holder11 = new ViewHolder11(convertView);
                        convertView.setTag(R.layout.item_chat_location_send, holder11);
                        break;
                    case 12:// 接收定位
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_location_receive, null);
                        holder12 = new ViewHolder12(convertView);
                        convertView.setTag(R.layout.item_chat_location_receive, holder12);
                        break;
                    // A type outside 0–12 gets the withdrawn layout without a holder.
                    default:
                        convertView = View.inflate(getBaseContext(), R.layout.item_chat_withdraw, null);
                        break;

                }

            } else {
                switch (type) {
                    case 0://撤回消息
                        holder0 = (ViewHolder0) convertView.getTag(R.layout.item_chat_withdraw);
                        break;
                    case 1:// 发送文本消息
                        holder1 = (ViewHolder1) convertView.getTag(R.layout.item_chat_text_send);
                        break;
                    case 2:// 接收文本消息
                        holder2 = (ViewHolder2) convertView.getTag(R.layout.item_chat_text_receive);
                        break;
                    case 3:// 发送图片
                        holder3 = (ViewHolder3) convertView.getTag(R.layout.item_chat_image_send);
                        break;
                    case 4:// 接收图片
                        holder4 = (ViewHolder4) convertView.getTag(R.layout.item_chat_image_receive);
                        break;
                    case 5:// 发送语音
                        holder5 = (ViewHolder5) convertView.getTag(R.layout.item_chat_voice_send);
                        break;
                    case 6:// 接收语音
                        holder6 = (ViewHolder6) convertView.getTag(R.layout.item_chat_voice_receive);
                        break;
                    case 7:// 发送富文本
                        holder1 = (ViewHolder1) convertView.getTag(R.layout.item_chat_text_send);
                        break;
                    case 8:// 接收富文本
                        holder2 = (ViewHolder2) convertView.getTag(R.layout.item_chat_text_receive);
                        break;
                    case 9:// 发送红包
                        holder9 = (ViewHolder9) convertView.getTag(R.layout.item_chat_red_envelope_send);
                        break;
                    case 10:// 接收红包
                        holder10 = (ViewHolder10) convertView.getTag(R.layout.item_chat_red_envelope_receive);
                        break;
                    case 11:// 发送定位
                        holder11 = (ViewHolder11) convertView.getTag(R.layout.item_chat_location_send);
                        break;
                    case 12:// 接收定位
                        holder12 = (ViewHolder12) convertView.getTag(R.layout.item_chat_location_receive);
                        break;
                }
            }
            // 显示  数据
            switch (type) {
                case 0://撤回的消息
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder0.timeView);
                    long userId = Long.parseLong(Settings.getString("USER_ID"));
                    // The user's own withdrawals show a fixed text, and other users' show the
                    // message content.
                    holder0.contentView.setText(userId == msg.UserId ? "你撤回了一条消息" : msg.Content);
                    break;
                case 1://发送文本消息
                    holder1.contentView.setText(msg.Content);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder1.timeView);
                    setSendStatus(holder1, msg.Status);
                    setHeadAndName(true, holder1.avatarView, holder1.nameView, avatar, friendMap, "" + msg.UserId);
                    holder1.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的TextView");
                            showMoreDialog(messages, true, true, true, position);
                            return true;
                        }
                    });
                    holder1.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder1.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // 将用户id传递给详情activity
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 2://接收文本消息
                    holder2.contentView.setText(msg.Content);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder2.timeView);
                    setHeadAndName(false, holder2.avatarView, holder2.nameView, avatar, friendMap, "" + msg.UserId);
                    holder2.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的TextView");
                            showMoreDialog(messages, true, true, false, position);
                            return true;
                        }
                    });
                    //查看别人资料
                    holder2.avatarView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // 将用户id传递给详情activity
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 3://发送图片
                    // The bubble is sized before loading, from the size stored in Args, so the row
                    // height does not jump when the image arrives. Relative URLs are made absolute
                    // first.
                    if (msg.Args != null) {
                        int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
                        int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
                        setImageViewSize(holder3.imageView, bitmapHeight, bitmapWidth, false);
                        String imgUrl = msg.Args.getString("imgUrl");
                        if (imgUrl != null && !("").equals(imgUrl)) {
                            String httpurl = BearUtils.toAbsoluteUrl(imgUrl);
                            final ViewHolder3 finalHolder3 = holder3;
                            Glide.with(ChatActivity.this).load(httpurl)
                                    .placeholder(R.mipmap.img_placeholder)
                                    .error(R.mipmap.img_error)
                                    .skipMemoryCache(false)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                            setDrawable((GlideDrawable) o,glideAnimation);
                                        }

                                        public void setDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            finalHolder3.imageView.setImageDrawable(resource);
                                        }
                                    });
                        }
                    }
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder3.timeView);
                    setSendStatus(holder3, msg.Status);
                    setHeadAndName(true, holder3.avatarView, holder3.nameView, avatar, friendMap, "" + msg.UserId);
                    holder3.imageView.setOnClickListener(new OnClickListener() {// 图片响应事件
                        @Override
                        public void onClick(View v) {// 查看大图
                            if (msg.Args != null) {
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                // The viewer gets the URLs of every image message in the list and
                                // opens at the tapped one. indexOf returns the first match, so for
                                // a repeated URL it opens at the earlier copy.
                                for (chat.model.Message message : messages) {
                                    if (message.MessageType == MessageTypes.ImageMessage.getValue() && message.Args != null) {
                                        String imgUrl = message.Args.getString("imgUrl");
                                        imgUrls.add(imgUrl);
                                    }
                                }
                                String imgUrl = msg.Args.getString("imgUrl");
                                int position = imgUrls.indexOf(imgUrl);
                                LogUtils.logDebugWithTag("ChatActivity", "图片url:" + imgUrls.size());
                                // 查看多张图片
                                Intent intent = new Intent(ChatActivity.this, ShowImagesActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("position", position);
                                bundle.putSerializable("selectList", imgUrls);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的ImageView");
                        }
                    });
                    holder3.imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的ImageView");
                            showMoreDialog(messages, true, false, true, position);
                            return true;
                        }
                    });
                    holder3.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder3.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 4://接收图片
                    if (msg.Args != null) {
                        int bitmapHeight = msg.Args.getIntValue("bitmapHeight");
                        int bitmapWidth = msg.Args.getIntValue("bitmapWidth");
                        setImageViewSize(holder4.imageView, bitmapHeight, bitmapWidth, false);
                        String imgUrl = msg.Args.getString("imgUrl");
                        if (imgUrl != null && !("").equals(imgUrl)) {
                            String httpurl = BearUtils.toAbsoluteUrl(imgUrl);
                            final ViewHolder4 finalHolder4 = holder4;
                            Glide.with(ChatActivity.this).load(httpurl).asBitmap()
                                    .override(200, 200)
                                    .placeholder(R.mipmap.img_placeholder)
                                    .error(R.mipmap.img_error)
                                    .skipMemoryCache(false)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(new SimpleTarget() {
                                        @Override
                                        public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                            setBitmap((Bitmap) o, glideAnimation);
                                        }

                                        public void setBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            finalHolder4.imageView.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    }
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder4.timeView);
                    setHeadAndName(false, holder4.avatarView, holder4.nameView, avatar, friendMap, "" + msg.UserId);
                    holder4.imageView.setOnClickListener(new OnClickListener() {// 图片单击事件
                        @Override
                        public void onClick(View v) {// 查看大图处理事件
                            if (msg.Args != null) {
                                ArrayList<String> imgUrls = new ArrayList<String>();
                                for (chat.model.Message message : messages) {
                                    if (message.MessageType == MessageTypes.ImageMessage.getValue() && message.Args != null) {
                                        String imgUrl = message.Args.getString("imgUrl");
                                        imgUrls.add(imgUrl);
                                    }
                                }
                                String imgUrl = msg.Args.getString("imgUrl");
                                int position = imgUrls.indexOf(imgUrl);
                                LogUtils.logDebugWithTag("ChatActivity", "图片url:" + imgUrls.size());
                                // 查看多张图片
                                Intent intent = new Intent(ChatActivity.this, ShowImagesActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("position", position);
                                bundle.putSerializable("selectList", imgUrls);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的ImageView");
                        }
                    });
                    holder4.imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的ImageView");
                            showMoreDialog(messages, true, false, false, position);
                            return true;
                        }
                    });

                    holder4.avatarView.setOnClickListener(new OnClickListener() {// 查看别人的信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 5: // 发送音频消息
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder5.timeView);
                    LogUtils.logInfoWithTag("ChatActivity", "my voice msg,status:" + msg.Status);
                    setSendStatus(holder5, msg.Status);
                    setHeadAndName(true, holder5.avatarView, holder5.nameView, avatar, friendMap, "" + msg.UserId);
                    final JSONObject args = msg.Args;
                    if (args != null) {
                        String durationStr = args.getString("duration");
                        // 设置时长
                        if (durationStr != null && !("").equals(durationStr)) {
                            // The duration is rounded up to whole seconds: "3.2" shows as 4" and
                            // is sized as 4 seconds.
                            int duration = (int) Math.ceil(Double.parseDouble(durationStr));
                            holder5.contentView.setText(duration + "\"");
                            setVoiceBubbleWidth(duration, holder5.voiceLayout);
                        }
                        final ViewHolder5 finalHolder = holder5;
                        holder5.voiceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.logDebugWithTag("ChatActivity", "点击了发送的VoiceView");
                                String url = args.getString("url");
                                if (url != null && !("").equals(url)) {
                                    String voiceUrl = BearUtils.toAbsoluteUrl(url);
                                    LogUtils.logInfoWithTag("ChatActivity", "Voice_Url:" + voiceUrl);
                                    // Each tap downloads the clip into the voice directory. The
                                    // callback's response string is given to a new SpeexPlayer,
                                    // whose state changes start and stop the icon animation.
                                    OkHttpClientManager.downloadFile(voiceUrl, Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice/",
                                            new MyResultCallback<String>() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    LogUtils.logError("ChatActivity", "上传语音onError:" + JSON.toJSONString(request));
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    if (response != null) {
                                                        ChatVoicePlayAnimation.getInstance().start(ChatActivity.this, finalHolder.voiceIcon);
                                                        speexPlayer = new SpeexPlayer(response, false, new SpeexPlayer.TrackStateListener() {
                                                            @Override
                                                            public void onPlayStateChanged(boolean playState) {
                                                                if (playState) {
                                                                    ChatVoicePlayAnimation.getInstance().startAnimation();
                                                                } else {
                                                                    ChatVoicePlayAnimation.getInstance().stop();
                                                                }
                                                                LogUtils.logDebugWithTag("ChatActivity", "监听播放器的状态：" + playState);
                                                            }
                                                        });
                                                        speexPlayer.startPlay();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                    holder5.voiceLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的VoiceView");
                            showMoreDialog(messages, false, false, true, position);
                            return true;
                        }
                    });
                    holder5.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder5.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 6: // 接收音频消息
                    setSendStatus(holder6, msg.Status);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder6.timeView);
                    setHeadAndName(false, holder6.avatarView, holder6.nameView, avatar, friendMap, "" + msg.UserId);
                    final JSONObject args1 = msg.Args;
                    if (args1 != null) {
                        String durationStr = args1.getString("duration");
                        // 设置时长
                        if (durationStr != null && !("").equals(durationStr)) {
                            int duration = (int) Math.ceil(Double.parseDouble(durationStr));
                            holder6.contentView.setText(duration + "\"");
                            setVoiceBubbleWidth(duration, holder6.voiceLayout);
                        }
                        final ViewHolder6 finalHolder1 = holder6;
                        holder6.voiceLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.logDebugWithTag("ChatActivity", "点击了接收的VoiceView");
                                String url = args1.getString("url");
                                if (url != null && !("").equals(url)) {
                                    String voiceUrl = BearUtils.toAbsoluteUrl(url);
                                    LogUtils.logInfoWithTag("ChatActivity", "Voice_Url:" + voiceUrl);
                                    OkHttpClientManager.downloadFile(voiceUrl, Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice/",
                                            new MyResultCallback<String>() {

                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    LogUtils.logError("ChatActivity", "上传语音onError:" + JSON.toJSONString(request));
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    if (response != null) {
                                                        // A received clip is marked heard in the database as
                                                        // soon as its download completes, and the dot on the
                                                        // row is hidden.
                                                        updateVoiceStatusInDb(msg.uuid);
                                                        finalHolder1.sendSucceededView.setVisibility(View.GONE);
                                                        // 设置开启动画
                                                        ChatVoicePlayAnimation.getInstance().start(ChatActivity.this, finalHolder1.voiceIcon);
                                                        speexPlayer = new SpeexPlayer(response, false, new SpeexPlayer.TrackStateListener() {
                                                            @Override
                                                            public void onPlayStateChanged(boolean playState) {
                                                                if (playState) {
                                                                    ChatVoicePlayAnimation.getInstance().startAnimation();
                                                                } else {
                                                                    ChatVoicePlayAnimation.getInstance().stop();
                                                                }
                                                                LogUtils.logDebugWithTag("ChatActivity", "监听播放器的状态：" + playState);
                                                            }
                                                        });
                                                        speexPlayer.startPlay();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                    holder6.voiceLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的VoiceView");
                            showMoreDialog(messages, false, false, false, position);
                            return true;
                        }
                    });
                    holder6.avatarView.setOnClickListener(new OnClickListener() { // 查看好友信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 7://发送富文本
                    LogUtils.logInfoWithTag("ChatActivity", "富文本消息7：" + msg.Content + ",UUID:" + msg.uuid);
                    // Rich text reuses the plain-text holder. The content is filled by setRichContent
                    // instead of setText.
                    setRichContent(msg, holder1.contentView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder1.timeView);
                    setSendStatus(holder1, msg.Status);
                    setHeadAndName(true, holder1.avatarView, holder1.nameView, avatar, friendMap, "" + msg.UserId);
                    holder1.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的RichText");
                            showMoreDialog(messages, false, false, true, position);
                            return true;
                        }
                    });
                    holder1.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder1.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 8://接收富文本
                    LogUtils.logInfoWithTag("ChatActivity", "富文本消息8：" + msg.Content + ",UUID:" + msg.uuid);
                    setRichContent(msg, holder2.contentView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder2.timeView);
                    setHeadAndName(false, holder2.avatarView, holder2.nameView, avatar, friendMap, "" + msg.UserId);
                    // 长按富文本消息进行处理
                    holder2.contentView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的RichText");
                            showMoreDialog(messages, false, false, false, position);
                            return true;
                        }
                    });
                    holder2.avatarView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // 将用户id传递给详情activity
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 9: // 发送红包
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder9.timeView);
                    setSendStatus(holder9, msg.Status);
                    setHeadAndName(true, holder9.avatarView, holder9.nameView, avatar, friendMap, "" + msg.UserId);
                    // The labels depend on the chat type. The id and description are read from
                    // Args, and Content is used when the description is missing.
                    if ("0".equals(chatType)) {
                        holder9.stateView.setText("查看红包");
                        holder9.typeView.setText("个人红包");
                    } else if ("1".equals(chatType)) {
                        holder9.stateView.setText("收取红包");
                        holder9.typeView.setText("群红包");
                    }
                    // Sent envelope rows need Args to hold the envelope id.
                    final String redEnvelopeId = msg.Args.getString("redEnvelopeId");
                    String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                    if (descriptionStr == null) {
                        descriptionStr = msg.Content;
                    }
                    holder9.descriptionView.setText(descriptionStr);
                    holder9.envelopeLayout.setOnClickListener(new OnClickListener() { // 查看红包详情
                        @Override
                        public void onClick(View v) {
                            String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                            if (descriptionStr == null) {
                                descriptionStr = msg.Content;
                            }
                            grabRedEnvelope(chatType, redEnvelopeId, descriptionStr);
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的红包");
                        }
                    });
                    holder9.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder9.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });

                    break;

                case 10: // 接收红包
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder10.timeView);
                    setHeadAndName(false, holder10.avatarView, holder10.nameView, avatar, friendMap, "" + msg.UserId);
                    if ("0".equals(chatType)) {
                        holder10.stateView.setText("收取红包");
                        holder10.typeView.setText("个人红包");
                    } else if ("1".equals(chatType)) {
                        holder10.stateView.setText("收取红包");
                        holder10.typeView.setText("群红包");
                    }
                    final String redEnvelopeId1 = msg.Args.getString("redEnvelopeId");
                    String descriptionStr1 = msg.Args.getString("redEnvelopeDescription");
                    if (descriptionStr1 == null) {
                        descriptionStr1 = msg.Content;
                    }
                    holder10.descriptionView.setText(descriptionStr1);
                    // 点击红包
                    holder10.envelopeLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String descriptionStr = msg.Args.getString("redEnvelopeDescription");
                            if (descriptionStr == null) {
                                descriptionStr = msg.Content;
                            }
                            grabRedEnvelope(chatType, redEnvelopeId1, descriptionStr);
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的红包");
                        }
                    });
                    holder10.avatarView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 11: // 发送定位
                    LogUtils.logInfoWithTag("ChatActivity", "定位消息：" + msg.Content);
                    // Location name and address both come from this message via setLocationInfo.
                    // The same holds for the receive side.
                    setLocationInfo(msg, holder11.locationNameView, holder11.addressView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder11.timeView);
                    setSendStatus(holder11, msg.Status);
                    setHeadAndName(true, holder11.avatarView, holder11.nameView, avatar, friendMap, "" + msg.UserId);
                    holder11.locationLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "点击了发送的定位消息");
                            // Tapping a location bubble hands the whole message to showLocation.
                            showLocation(msg);
                        }
                    });
                    holder11.locationLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了发送的定位消息");
                            showMoreDialog(messages, true, false, true, position);
                            return true;
                        }
                    });
                    holder11.resendView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resendMessage(messages, msg);
                        }
                    });
                    holder11.avatarView.setOnClickListener(new OnClickListener() {// 查看本人的信息
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChatActivity.this,
                                    PersonalDetailsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("targetId", Settings.getString("USER_ID"));
                            intent.putExtra("groupType", groupType);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("marker", "1");
                            startActivity(intent);
                        }
                    });
                    break;
                case 12: // 接收定位
                    LogUtils.logInfoWithTag("ChatActivity", "定位消息：" + msg.Content);
                    setLocationInfo(msg, holder12.locationNameView, holder12.addressView);
                    showMessageTime(msgBeforeTime, msgCurrentTime, holder12.timeView);
                    setHeadAndName(false, holder12.avatarView, holder12.nameView, avatar, friendMap, "" + msg.UserId);
                    holder12.locationLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "点击了接收的定位消息");
                            showLocation(msg);
                        }
                    });
                    holder12.locationLayout.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            LogUtils.logDebugWithTag("ChatActivity", "长按了接收的定位消息");
                            showMoreDialog(messages, true, false, false, position);
                            return true;
                        }
                    });
                    holder12.avatarView.setOnClickListener(new OnClickListener() {// 查看别人的信息
                        @Override
                        public void onClick(View v) {
                            if (!"-10000".equals(msg.UserId + "")) {
                                Intent intent = new Intent(ChatActivity.this,
                                        PersonalDetailsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("targetId", msg.UserId + "");
                                intent.putExtra("groupType", groupType);
                                intent.putExtra("groupId", groupId);
                                intent.putExtra("marker", "1");
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }
            return convertView;
        }
    }

    /**
     * 异步加载历史消息
     */

    private class MyThread extends Thread{
        /**
         * Belongs to one run. It is closed after the rows are read. activityRef keeps the thread
         * from holding the activity strongly.
         */
        private Cursor cursor;
        private WeakReference<ChatActivity> activityRef;

        public MyThread(ChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Clears the activity's loadThread and interrupts the thread it pointed to, which is not
         * necessarily the thread this is called on. After this, no loader's "still current" check
         * can pass until restartLoadThread sets a new one.
         */
        public void cancel() {
            MyThread tmpThread = loadThread;
            loadThread = null;
            if (tmpThread != null) {
                tmpThread.interrupt();
            }
        }
        @Override
        public void run() {
            // Returns without doing anything if cancelled before it started. Otherwise an
            // interrupt already pending after the yield ends the run before any query.
            if (loadThread != null) {
                try {
                    Thread.yield();
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException("Stopped by ifInterruptedStop()");
                    }
                    ChatActivity activity = activityRef.get();
                    List<chat.model.Message> listCatch = new ArrayList<>();
                    MessageDatabase messageDBHelper = MessageDatabase.getInstance();
                    // Group chats query by groupId with the group flag "1". One-to-one chats query
                    // by peer id with "0". Both use the activity's offset and limit.
                    if(activity.chatType.equals("1")){
                        cursor = messageDBHelper.queryMessages("tableDB", "0", null, Settings.getString("USER_ID"), null, activity.groupId, "1", activity.offset, activity.limit);
                        LogUtils.logInfoWithTag(TAG, "群的id=="+ activity.groupId+"----cursor==="+cursor);
                    }else {
                        cursor = messageDBHelper.queryMessages("tableDB", "0", activity.groupId, Settings.getString("USER_ID"), null, null,  "0", activity.offset, activity.limit);
                    }
                    if(cursor != null){
                        while(cursor.moveToNext()){
                            chat.model.Message message = new chat.model.Message();
                            message.MessageType = cursor.getInt(cursor.getColumnIndex("messageType"));
                            // Each cursor row becomes a Message. Args is parsed from its JSON
                            // text. If groupId cannot be read, the exception is printed and the
                            // row keeps the default value.
                            message.Args = (JSONObject) JSONObject.parse(cursor.getString(cursor.getColumnIndex("args")));
                            message.Content = cursor.getString(cursor.getColumnIndex("content"));
                            message.BusinessType = cursor.getString(cursor.getColumnIndex("businessType"));
                            try {
                                message.Created = activity.dateFormat.parse(cursor.getString(cursor.getColumnIndex("created")));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            message.ID = cursor.getLong(cursor.getColumnIndex("id"));
                            message.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                            message.IsGroup = cursor.getInt(cursor.getColumnIndex("isGroup"));
                            try {
                                message.groupId = cursor.getLong(cursor.getColumnIndex("groupId"));
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            message.Status = cursor.getInt(cursor.getColumnIndex("status"));
                            message.TargetId = cursor.getLong(cursor.getColumnIndex("targetId"));
                            message.UserId = cursor.getLong(cursor.getColumnIndex("userId"));
                            listCatch.add(message);
                            LogUtils.logVerbose(TAG, JSON.toJSONString(message));
                        }
                        // Holds the same lock as restartLoadThread, and posts only while this
                        // thread is still the current loader.
                        synchronized (activity) {
                            if (loadThread == this) {
                                android.os.Message mMessage = activity.uiHandler.obtainMessage(LOAD_SUCCESS);
                                mMessage.obj = listCatch;
                                activity.uiHandler.sendMessage(mMessage);
                            }
                        }
                        // The cursor is closed and the helper released after the post has been
                        // attempted, whether or not it was sent.
                        cursor.close();
                        messageDBHelper.release();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
