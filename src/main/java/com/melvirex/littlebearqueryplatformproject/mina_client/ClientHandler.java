/*
 * Receives decoded chat messages from an Apache MINA session and turns each one into
 * acknowledgements, local database writes, unread counts, alerts and callbacks to registered
 * listeners. Server heartbeats carry the login state and session key. When the server reports the
 * user as logged out, loginAfterConnect chooses between the HTTP business login followed by
 * chatLogin, or chatLogin alone. Most content messages go through the same order: sendAck,
 * isDuplicate, updateUnread, saveMessage, then notifyListeners. Shared state lives in static
 * fields (listeners, sessionKey, heartbeat data, voice buffers) and in Settings flags such as
 * IS_CHAT_LOGIN, IS_LOGIN and IS_ASY_LOGIN, which several of these paths both write and read.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.AlarmActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.BaseFragment;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ChatLoginOroutCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MNotifyManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.NotificationsUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * Description:(接收消息)
 */
public class ClientHandler extends IoHandlerAdapter {
    /**
     * Holds the server's Created time, not the local clock; sendAck logs against it, or against
     * the local clock before the first heartbeat.
     */
    public static Date lastHeartbeatTime;//心跳时间，每次心跳的时候更新
    /**
     * Overwritten from the Args of every heartbeat. A false value, when no remote login has been
     * flagged, is what triggers loginAfterConnect.
     */
    public static Boolean isLogin = false;//心跳包中的登录状态
    /**
     * Updated only from a non-empty session_key in a heartbeat, so a heartbeat with a missing or
     * empty key keeps the previous value. Set to null on remote login, which makes
     * loginAfterConnect return early until a later heartbeat brings a key. chatLogin sends it as
     * session_key.
     */
    public static String sessionKey = null;
    /**
     * Voice packets accepted for playback. messageReceived only appends here while voicePlaying is
     * false and this list is empty.
     */
    public static LinkedList<byte[]> pendingVoice = new LinkedList<>();//保存所有的通话数据流
    /**
     * Packets held back while playback runs or pendingVoice still has data. When both conditions
     * clear, they are moved into pendingVoice ahead of the packet that just arrived, which keeps
     * arrival order.
     */
    public static LinkedList<byte[]> pendingVoiceQueue = new LinkedList<>();//保存所有准备通话数据流
    /**
     * Set true by messageReceived when it hands the first buffered packet to listeners. While
     * true, every new packet goes to pendingVoiceQueue.
     */
    public static boolean voicePlaying = false;//是否正在播放

    /**
     * Static, so every handler instance shares one list. All callbacks walk it from the last index
     * down to zero.
     */
    private static List<OnMessageReceiveListener> listeners = new ArrayList<OnMessageReceiveListener>();

    /**
     * No duplicate check: a listener added twice is called twice per event. Removal takes out one
     * occurrence.
     */
    public void addListener(OnMessageReceiveListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnMessageReceiveListener listener) {
        listeners.remove(listener);
    }

    /**
     * Alias of addListener; both fill the same shared list.
     */
    public void addMessageListener(OnMessageReceiveListener listener) {
        addListener(listener);
    }

    public void removeMessageListener(OnMessageReceiveListener listener) {
        removeListener(listener);
    }

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Up to ten streams can play at once on the system stream. The sample it plays is loaded in
     * sessionOpened.
     */
    SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    /**
     * Read by playSound to scale playback to the current media volume.
     */
    AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    /**
     * One throttle shared by playSound and both notification paths, so any alert blocks the others
     * for 1000 ms. It starts 1000 ms in the past so the first alert passes the check at once.
     */
    long lastSoundTime = System.currentTimeMillis() - 1000;//上次响铃时间

    //与服务器连接成功
    @Override
    public void sessionOpened(final IoSession session) throws Exception {
        // The sample is loaded each time a session opens. playSound later plays sound ID 1.
        soundPool.load(BaseApplication.getContext(), R.raw.sound, 1);

        LogUtils.debug("ClientHandler_Log", "客户端连接" + "incoming client: " + session.getRemoteAddress());
        //把session保存在一个公共静态变量中
        MinaClient.session = session;
    }

    //连接出现异常执行
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        // Only the IoHandlerAdapter default runs here; no login flag or listener changes.
        // Exceptions inside messageReceived are caught there and never reach this method.
        super.exceptionCaught(session, cause);
    }

    //断开连接的时候执行
    @Override
    public void sessionClosed(IoSession session) throws Exception {
        LogUtils.debug("ClientHandler_Log", session.getRemoteAddress() + "sconn客户端关闭" + "is Diection");
        // The flag is written before listeners run, so each onConnectStateChanged call reads
        // false. The next heartbeat reporting isLogin false can then pass the IS_CHAT_LOGIN gate
        // in loginAfterConnect.
        Settings.putBoolean("IS_CHAT_LOGIN", false);
        if (listeners.size() > 0) {
            // Walking from the last index down means a listener that removes itself during its
            // callback does not shift the listeners still to be called.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onConnectStateChanged(Settings.getBoolean("IS_CHAT_LOGIN"));
            }
        }
    }

    //连接后登录
    public void loginAfterConnect() {
        // Guards run in a fixed order: remote-login flag, visitor flag, local IS_LOGIN, a
        // non-empty sessionKey, then IS_CHAT_LOGIN. Only a user who is logged in locally, holds a
        // key and is not yet logged into chat goes on to a login request.
        LogUtils.debug("ClientHandler_Log", "连接后登录开始");
        if (Settings.getBoolean("IS_ASY_LOGIN")) {
            LogUtils.debug("ClientHandler_Log", "连接后登录-异地登录返回");
            return;
        }
        if (Settings.getBoolean("IS_VISITOR")) {
            LogUtils.debug("ClientHandler_Log", "连接后登录-游客登录返回");
            return;
        }
        if (!Settings.getBoolean("IS_LOGIN")) {
            LogUtils.debug("ClientHandler_Log", "连接后登录-未登录返回");
            return;
        }
        if (sessionKey == null || sessionKey.equals("")) {//session——key为空返回
            LogUtils.debug("ClientHandler_Log", "连接后登录-没有sessionkey返回");
            return;
        }
        if (Settings.getBoolean("IS_CHAT_LOGIN")) {
            LogUtils.debug("ClientHandler_Log", "连接后登录-ClientHandler.isLogin==true返回");
            return;
        } else {
            LogUtils.debug("ClientHandler_Log", "连接后登录-ClientHandler.isLogin==false登录");
            // SUBSTEP_LOGIN picks the chat-only login. For example, with SUBSTEP_LOGIN true,
            // chatLogin(false) runs; its success clears SUBSTEP_LOGIN, so the next reconnect goes
            // through autoLoginBusiness and chatLogin(true) instead.
            if (Settings.getBoolean("SUBSTEP_LOGIN")) {
                LogUtils.debug("ClientHandler_Log", "连接后-分步登录");
                chatLogin(false);
            } else {
                LogUtils.debug("ClientHandler_Log", "连接后-同时登录");
                autoLoginBusiness();
            }
        }
    }

    /**
     * 业务服务器登录
     */
    public void autoLoginBusiness() {
        // Logs in again to the business server with the stored credentials. Only a code 0 reply
        // continues to chatLogin.
        Map<String, String> map = new HashMap<>();
        map.put("username", Settings.getString("USER_NAME"));
        map.put("password", Settings.getString("USER_PASSWORD"));
        String paramsJson = JSON.toJSONString(map);
        LogUtils.info("ClientHandler_Log", "logicLogin--业务服务器自动登录");
        //统计友盟用户身份
        MobclickAgent.onProfileSignIn(Settings.getString("USER_NAME"));
        // The request body is the JSON of the username/password map. Results arrive in the
        // callback below, not in this method.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login", paramsJson, new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is only logged. There is no retry here, and retryCount is left
                // unchanged.
                LogUtils.error("ClientHandler_Log", "业务服务器自动登录异常:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                LogUtils.info("ClientHandler_Log", "业务服务器自动登录成功,开始登录聊天服务器...");
                if (response != null) {
                    int code = response.getStatus().getCode();
                    LoginCallBackBean.DataEntity data = response.getData();
                    LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgEntity = null;
                    if (data != null) {
                        errorMsgEntity = data.getErrorMsgs();
                    }
                    // The counter rises on every non-null reply before the code is checked, and
                    // only code 0 resets it. Trace: five replies with code 104 take it to 5; a
                    // sixth reply of any code takes it to 6, which is over 5, so it resets to 0
                    // and forces logout.
                    retryCount += 1;
                    if (retryCount > 5) {
                        retryCount = 0;
                        Utils.logoutAndRedirect(BaseApplication.getContext(), false, LoginActivity.class);
                        return;
                    }
                    switch (code) {
                        case 0:
                            retryCount = 0;//重试次数归零
                            // The HTTP session is saved before chatLogin so that request goes out
                            // with it.
                            OkHttpClientManager.saveSession();
                            //记录异地登录标示关闭
                            Settings.putBoolean("IS_ASY_LOGIN", false);
                            //记录本地已经登录成功标示
                            Settings.putBoolean("IS_LOGIN", true);
                            LogUtils.debug("ClientHandler_Log", "logicLogin中==key为---------------" + sessionKey);
                            // Passing true keeps SUBSTEP_LOGIN untouched when the chat login
                            // succeeds.
                            chatLogin(true);
                            break;
                        // Code 102 ends the local login and sends the user to LoginActivity.
                        case 102:
                            LogUtils.error("ClientHandler_Log", errorMsgEntity + ",错误：" + code);
                            Utils.logoutAndRedirect(BaseApplication.getContext(), false, LoginActivity.class);
                            break;
                        // Codes 104, 108 and 109 are only logged; the next heartbeat with isLogin
                        // false can try again.
                        case 104:
                            LogUtils.error("ClientHandler_Log", errorMsgEntity + ",错误：" + code);
                            break;
                        case 108:
                            LogUtils.error("ClientHandler_Log", errorMsgEntity + ",错误：" + code);
                            break;
                        case 109:
                            LogUtils.error("ClientHandler_Log", errorMsgEntity + ",错误：" + code);
                            break;
                        default:
                            if (errorMsgEntity != null) {
                                LogUtils.error("ClientHandler_Log", errorMsgEntity + ",错误：" + code);
                            } else {
                                LogUtils.error("ClientHandler_Log", "错误：" + code);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Per-instance counter, unlike the static login state; autoLoginBusiness reads and resets it.
     */
    private int retryCount = 0;//自动登录重试次数

    /**
     * 聊天服务器登录
     */
    public void chatLogin(boolean isAutoLogin) {
        CustomConfig.isLoggedIn = true;//有一个登录在进行的标示，
        // The body carries the user id, the current sessionKey (which may be null here), the
        // auto-login flag and the device id from Settings.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", Settings.getString("USER_ID"));
        map.put("session_key", sessionKey);
        map.put("isAutoLogin", isAutoLogin);
        map.put("terminal_info", Settings.getString("DEVICE_ID"));
        String paramsJson = JSON.toJSONString(map);
        LogUtils.debug("ClientHandler_Log", "登录聊天服务器paramsJson:" + paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/user/login", paramsJson, new MyResultCallback<ChatLoginOroutCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request marks chat as logged out. CustomConfig.isLoggedIn is left as
                // set above.
                Settings.putBoolean("IS_CHAT_LOGIN", false);
                LogUtils.error("ClientHandler_Log", "连接后登录聊天服务器错误:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(ChatLoginOroutCallBackBean response) {
                if (response != null) {
                    // The status switch and the result block run only for code 200; any other code
                    // is just logged.
                    if (response.getCode() == 200) {
                        switch (response.getStatus()) {
                            //status: 0.登录失败  1.登录成功 2.异地登录
                            case 1:
                                LogUtils.debug("ClientHandler_Log", "连接后登录,聊天服务成功数据:" + JSON.toJSONString(response));
                                Settings.putBoolean("IS_CHAT_LOGIN", true);
                                //分步登录中标记消息通道登录，如果不是开启分步登录，不做处理
                                if (!isAutoLogin) {
                                    // Only the step-by-step path (isAutoLogin false) clears
                                    // SUBSTEP_LOGIN, so later reconnects use the combined business
                                    // and chat login.
                                    Settings.putBoolean("SUBSTEP_LOGIN", false);
                                }
                                //发出已经成功登录消息枚举
                                if (listeners.size() > 0) {
                                    for (int i = listeners.size() - 1; i >= 0; i--) {
                                        // Listeners receive the flag just written, so they see
                                        // true.
                                        listeners.get(i).onLoginStateChanged(Settings.getBoolean("IS_CHAT_LOGIN"));
                                    }
                                }
                                break;

                            case 2:
                                Settings.putBoolean("IS_CHAT_LOGIN", false);
                                LogUtils.debug("ClientHandler_Log", "异地---连接后登陆,聊天服务器登录失败：" + JSON.toJSONString(response));
                                // Builds a heartbeat-type message with the other-login business
                                // type, from user -10000 to the current user. Listeners can then
                                // show the server's status text the same way as a pushed
                                // remote-login message.
                                Message sendOtherLogin = new Message();
                                sendOtherLogin.MessageType = MessageTypes.HeartBeat.getValue();
                                sendOtherLogin.BusinessType = BusinessTypes.BUSI_TYPE_OTHER_LOGIN.getValue();//异地登录
                                sendOtherLogin.Content = response.getStatusText();
                                sendOtherLogin.IsGroup = 0;
                                sendOtherLogin.TargetId = Settings.getLong("USER_ID");
                                sendOtherLogin.UserId = Long.parseLong("-10000");
                                sendOtherLogin.Created = new Date(System.currentTimeMillis());
                                // updateUnread always counts a message whose sender is -10000 and
                                // may raise a notification or sound.
                                updateUnread(sendOtherLogin);
                                //异地登录标示记录
                                Settings.putBoolean("IS_ASY_LOGIN", true);
                                //本地已经登录成功标示修改
                                Settings.putBoolean("IS_LOGIN", false);
                                // Clearing the key together with IS_ASY_LOGIN true makes
                                // loginAfterConnect return early, so later heartbeats do not log
                                // in again automatically.
                                sessionKey = null;
                                notifyListeners(sendOtherLogin);
                                // Closing the session runs sessionClosed, which writes
                                // IS_CHAT_LOGIN false again and tells connection listeners.
                                MinaClient.session.close(true);
                                break;
                            case 0:
                                Settings.putBoolean("IS_CHAT_LOGIN", false);
                                LogUtils.debug("ClientHandler_Log", "连接后登陆,聊天服务器登录失败：" + JSON.toJSONString(response));
                                break;
                            default:
                                break;

                        }
                        // The result is applied for every status, including 0 and 2, as long as
                        // the object is present.
                        if (response.getResult() != null) {
                            //获取消息通道心跳时间
                            response.getResult().getTimeout();
                            CustomConfig.currentUserId = response.getResult().getPreSecretFlag();
                            response.getResult().getSufSecretFlag();
                            //保存消息通道返回的token到常用类中
                            String authToken = response.getResult().getAuthToken();
                            // A null token becomes an empty string, so later reads of authToken
                            // never get null from this path.
                            OkHttpClientManager.authToken = (authToken == null ? "" : authToken);
                            // The in-progress flag set at the start of chatLogin is cleared only
                            // here, when a code 200 reply carries a result.
                            CustomConfig.isLoggedIn = false;
                        }
                    } else {
                        LogUtils.debug("ClientHandler_Log", "连接后登录，聊天服务器登录错误：" + JSON.toJSONString(response));
                    }
                }
            }
        });
    }

    /**
     * 通知所有监听者收到消息
     */
    public static void notifyListeners(Message receivedMessage) {
        // A null message or an empty listener list produces no calls. The walk goes from the last
        // index down, for the same reason as in sessionClosed.
        if (receivedMessage != null && listeners.size() > 0) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onMessageReceived(receivedMessage);
            }
        }
    }

    //接收消息, 方法里面已经获取到session,和接收到的消息
    @Override
    public void messageReceived(IoSession session, Object message) {
        try {
            // Any cast failure, unknown type or other exception in the branches below lands in the
            // outer catch, which prints it and drops the message.
            Message responseMsg = (Message) message;
            MessageTypes messageTypes = MessageTypes.fromValue(responseMsg.MessageType);
            LogUtils.debug("ClientHandler",
                    Thread.currentThread().getName() + "，接收到消息" + "---------MessageTypes==" + messageTypes + "--- receivedMessage--：" + responseMsg.MessageType);
            switch (messageTypes) {
                case HeartBeat:
                    //计数器变为0，
                    MinaClient.heartbeatCount = 0;
                    // Stores the server's Created time, not the local clock. sendAck logs against
                    // this value.
                    lastHeartbeatTime = responseMsg.Created;
                    LogUtils.debug("ClientHandler_Log", "心跳前==key为---------------" + sessionKey);
                    JSONObject responseArgs = responseMsg.Args;
                    isLogin = responseArgs.getBoolean("isLogin");
                    String respKey = responseArgs.getString("session_key");
                    // A null or empty key in the heartbeat leaves the stored sessionKey as it was.
                    if (respKey != null && !"".equals(respKey)) {
                        sessionKey = respKey;
                    }
                    // While a remote login is flagged, the heartbeat only refreshes the key and
                    // never starts a login. Outside that state, a false isLogin for a non-visitor
                    // calls loginAfterConnect, which applies its own guards.
                    if (!Settings.getBoolean("IS_ASY_LOGIN")) {//非异地登录走以下逻辑，否则只更新sessionkey
                        if (!isLogin) {
                            if (!Settings.getBoolean("IS_VISITOR")) {
                                LogUtils.warn("ClientHandler_Log", "心跳包中的登录isLogin==false,session_key==" + sessionKey);
                                loginAfterConnect();

                            } else {
                                LogUtils.warn("ClientHandler_Log", "心跳包中的游客登录isLogin==false,session_key==" + sessionKey);
                            }
                        } else {
                            LogUtils.warn("ClientHandler_Log", "心跳包中的登录isLogin==true,session_key==" + sessionKey);
                        }
                    } else {
                        LogUtils.warn("ClientHandler_Log", "心跳包中检测到异地登录==session_key==" + sessionKey);
                    }
                    //每次收到心跳包，再发一个心跳包回去
                    Message sendHeartBeatMsg = new Message();
                    // A reply heartbeat is written for every heartbeat received, whatever the
                    // login branches above decided.
                    sendHeartBeatMsg.MessageType = MessageTypes.HeartBeat.getValue();
                    sendHeartBeatMsg.Content = "heart beat from client";
                    //判断是否是游客，发送游客标示
                    if (Settings.getBoolean("IS_VISITOR")) {
                        JSONObject jsonObject = new JSONObject();
                        // BaseApplication.deviceId must have at least five characters; only that
                        // prefix is sent as terminal_info for visitors.
                        String deviceId = BaseApplication.deviceId.substring(0, 5);
                        jsonObject.put("terminal_info", deviceId);
                        sendHeartBeatMsg.Args = jsonObject;
                    }
                    sendHeartBeatMsg.IsGroup = 0;
                    sendHeartBeatMsg.UserId = Settings.getLong("USER_ID");
                    // The reply goes from the stored USER_ID to target -10000, the same id used
                    // for system messages elsewhere in this class.
                    sendHeartBeatMsg.TargetId = Long.parseLong("-10000");
                    sendHeartBeatMsg.Created = new Date(System.currentTimeMillis());
                    session.write(sendHeartBeatMsg);
                    break;

                case TextMessage://响应普通文本消息
                    // The ack is sent before the duplicate check, so a message delivered again is
                    // still acknowledged but is not stored or shown twice.
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    LogUtils.debug("ClientHandler", "---------TextMessage");
                    BusinessTypes businessType = BusinessTypes.fromValue(responseMsg.BusinessType);
                    LogUtils.debug("ClientHandler", "---------businessType==" + businessType + "-----BusinessType：" + responseMsg.BusinessType);
                    LogUtils.debug("ClientHandler", "收到服务端发来的一条文本消息:" + JSON.toJSONString(responseMsg));

                    switch (businessType) {
                        case BUSI_TYPE_OTHER_LOGIN:

                            // A pushed remote login clears local login state and closes the
                            // session after saving the message and telling listeners;
                            // sessionClosed then runs.
                            updateUnread(responseMsg);
                            //记录异地登录标示
                            Settings.putBoolean("IS_ASY_LOGIN", true);
                            //本地已经登录成功标示关闭
                            Settings.putBoolean("IS_LOGIN", false);
                            sessionKey = null;
                            MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                            notifyListeners(responseMsg);
                            session.close(true);
                            break;
                        // Acknowledged and checked for duplicates, but neither saved nor passed to
                        // listeners.
                        case BUSI_TYPE_NOT_LOGIN:
                            break;
                        case BUSI_TYPE_RED_ENVELOPE_PICK:
                            // For a one-to-one pick notice, a non-empty userId in Args replaces
                            // the sender. A non-numeric value throws and the outer catch drops the
                            // message. This branch skips updateUnread, so it neither counts as
                            // unread nor raises an alert.
                            if (responseMsg.IsGroup == 0) {
                                String userId = responseMsg.Args.getString("userId");
                                if (userId != null && !"".equals(userId)) {
                                    responseMsg.UserId = Long.valueOf(userId);
                                }
                            }
                            MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                            notifyListeners(responseMsg);
                            break;
                        default:
                            // Every other text business type is counted, saved and passed on.
                            updateUnread(responseMsg);
                            MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                            notifyListeners(responseMsg);
                            break;
                    }
                    break;

                case ImageMessage://响应图片消息
                    // Image messages follow the common order: ack, duplicate check, unread count,
                    // save, notify.
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    updateUnread(responseMsg);
                    MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                    notifyListeners(responseMsg);
                    LogUtils.debug("ClientHandler", "收到服务端发来的图片消息:" + JSON.toJSONString(responseMsg));
                    break;
                case AudioMessage://响应语音消息
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    updateUnread(responseMsg);
                    // Audio messages are saved with Status -1 and -1 as the last saveMessage
                    // argument, where the other content types use 1.
                    responseMsg.Status = -1;
                    MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, -1);
                    notifyListeners(responseMsg);
                    LogUtils.debug("ClientHandler", "收到服务端发来的语音消息:" + JSON.toJSONString(responseMsg));
                    break;
                case RichText://响应富文本消息
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    updateUnread(responseMsg);
                    MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                    notifyListeners(responseMsg);
                    LogUtils.debug("ClientHandler", "收到服务端发来的富文本消息:" + JSON.toJSONString(responseMsg));
                    break;
                case RedEnvelope://响应红包消息
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    updateUnread(responseMsg);
                    MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                    notifyListeners(responseMsg);
                    LogUtils.debug("ClientHandler", "收到服务端发来的红包消息:" + JSON.toJSONString(responseMsg));
                    break;
                case PhoneMessage://响应通话消息
                    // Phone messages are acknowledged but never checked for duplicates or saved.
                    // Control messages only reach listeners.
                    sendAck(session, responseMsg);
                    LogUtils.debug("ClientHandler", "---------PhoneMessage");
                    BusinessTypes responseMsgBusinessType = BusinessTypes.fromValue(responseMsg.BusinessType);
                    LogUtils.debug("ClientHandler", "---------businessType==" + responseMsgBusinessType + "-----BusinessType：" + responseMsg.BusinessType);
                    switch (responseMsgBusinessType) {
                        case BUSI_TYPE_PHONE_REQUESTTALK:
                            LogUtils.warn("ClientHandler", "请求对话");
                            notifyListeners(responseMsg);
                            break;
                        case BUSI_TYPE_PHONE_PROMISETALK:
                            LogUtils.warn("ClientHandler", "同意通话请求");
                            notifyListeners(responseMsg);
                            break;
                        case BUSI_TYPE_PHONE_REFUSETALK:
                            LogUtils.warn("ClientHandler", "拒绝谈话请求");
                            notifyListeners(responseMsg);
                            break;
                        case BUSI_TYPE_PHONE_STOPTALK:
                            LogUtils.warn("ClientHandler", "结束谈话");
                            notifyListeners(responseMsg);
                            break;
                        case BUSI_TYPE_PHONE_VOICEPACKET:
                            LogUtils.warn("ClientHandler", "数据包消息");
                            String content = responseMsg.Content;
                            Gson gson = new Gson();
                            // The packet content is a JSON array of numbers, which Gson turns into
                            // raw bytes.
                            byte[] realAudioData = gson.fromJson(content, byte[].class);
                            //判断正在播放voicePlaying,已经处理的集合
                            // pendingVoice，和尚未处理的集合pendingVoiceQueue
                            if (voicePlaying || pendingVoice.size() >= 1) {
                                pendingVoiceQueue.add(realAudioData);
                            } else {
                                if (pendingVoiceQueue.size() == 0) {
                                    pendingVoice.add(realAudioData);
                                } else {
                                    pendingVoice.addAll(pendingVoiceQueue);
                                    pendingVoiceQueue.clear();
                                    pendingVoice.add(realAudioData);
                                }
                            }
                            // Listeners are woken only on the transition to playing. While
                            // voicePlaying stays true, later packets are buffered silently.
                            if (!voicePlaying && pendingVoice.size() >= 1) {
                                voicePlaying = true;
                                notifyListeners(responseMsg);
                            }
                            break;
                        default:
                            LogUtils.warn("ClientHandler", "通话消息类型 以外的信息");
                            break;
                    }
                    break;
                case WithdrawnMessage://收到服务端---撤销消息
                    // The withdrawal notice itself is acknowledged, de-duplicated, counted and
                    // stored like other messages.
                    LogUtils.debug("ClientHandler", "收到服务端发来的撤回消息:" + JSON.toJSONString(responseMsg));
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    updateUnread(responseMsg);
                    // saveMessage writes on a pool thread, so it gets a copy that keeps this uuid.
                    MessageUtils.saveMessage((Message) responseMsg.clone(), BaseApplication.getContext(), 0, 1);
                    // From here on, the object carries the withdrawn message's uuid, so listeners
                    // and the delete below refer to the target message.
                    responseMsg.uuid = responseMsg.Args.getString("targetUuid");
                    notifyListeners(responseMsg);
                    String withdrawnKey = responseMsg.UserId + "";
                    // The target row is matched by sender, target and the withdrawn uuid. A result
                    // of -1 is logged as failure.
                    int withdrawnResult = MessageDatabase.getInstance().deleteMessageByUuid("tableDB", withdrawnKey, responseMsg.TargetId + "", responseMsg.uuid);
                    LogUtils.info("ClientHandler", "撤销的消息删除：" + (withdrawnResult == -1 ? "失败" : "成功"));
                    break;
                case AckMessage:
                    LogUtils.debug("ClientHandler", "收到服务端发来的响应消息:" + JSON.toJSONString(responseMsg));
                    // No ack is sent for an ack. targetUuid names a message this client sent and
                    // kept in chatMessageMap.
                    String key = responseMsg.Args.getString("targetUuid");
                    //目前只有发送消息的时候，存储的uuid可以对应上
                    Iterator<Map.Entry<String, Message>> it = CustomConfig.chatMessageMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Message> entry = it.next();
                        if (key.equals(entry.getKey())) {//目前只有发送消息的时候，存储的uuid可以对应上
                            it.remove();
                            Message tMessage = entry.getValue();
                            // The pending message is marked as sent (status 0) and takes the
                            // server's Created time.
                            tMessage.Status = 0;
                            tMessage.Created = responseMsg.Created;//执行更改数据库、更新ui

                            LogUtils.debug("ClientHandler", "收到服务端发来的响应消息:发送更新" + JSON.toJSONString(tMessage));
                            //增加判断类型更改状态还是直接删除消息
                            if (MessageTypes.WithdrawnMessage.getValue() != tMessage.MessageType) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("status", 0);
                                int updateResult = MessageDatabase.getInstance().updateByUuid("tableDB", contentValues, key);
                                LogUtils.info("ClientHandler", "消息修改为 已成功发送：" + (updateResult == -1 ? "失败" : "成功"));
                            } else {
                                tMessage.uuid = tMessage.Args.getString("targetUuid");
                                LogUtils.debug("ClientHandler", "收到服务端发来----撤销---的响应消息:" + JSON.toJSONString(responseMsg));
                                String withdrawnKey2 = tMessage.UserId + "";
                                int withdrawnResult2 = MessageDatabase.getInstance().deleteMessageByUuid("tableDB", withdrawnKey2, tMessage.TargetId + "", tMessage.uuid);
                                LogUtils.info("ClientHandler", "撤销的消息删除：" + (withdrawnResult2 == -1 ? "失败" : "成功"));
                            }
                            // Listeners receive the updated pending message, not the ack.
                            notifyListeners(tMessage);
                        }
                    }
                    break;
                case FeedBack:
                    // Feedback messages are acknowledged and de-duplicated. The uuid in Args
                    // points to a message already stored locally.
                    sendAck(session, responseMsg);
                    if (isDuplicate(responseMsg)) {
                        break;
                    }
                    JSONObject jsonObject = responseMsg.Args;
                    if (jsonObject != null && jsonObject.get("uuid") != null) {
                        String uuid = (String) jsonObject.get("uuid");
                        Cursor cursor = MessageDatabase.getInstance().queryByUuid("tableDB", uuid);
                        // If that row exists, its target, group flag and group id are copied onto
                        // the feedback, and only then is it counted and passed to listeners.
                        if (cursor != null && cursor.getCount() > 0) {

                            if (cursor.moveToNext()) {
                                responseMsg.UserId = cursor.getLong(cursor.getColumnIndex("targetId"));
                                responseMsg.IsGroup = cursor.getInt(cursor.getColumnIndex("isGroup"));
                                try {
                                    // Kept in its own try so a failure reading groupId does not
                                    // stop the unread count and listener calls below.
                                    responseMsg.groupId = cursor.getLong(cursor.getColumnIndex("groupId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            updateUnread(responseMsg);
                            notifyListeners(responseMsg);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Status 1 is written for the referenced uuid even when no row was found.
                        ContentValues contentVal = new ContentValues();
                        contentVal.put("status", 1);//成功收到反馈
                        MessageDatabase.getInstance().updateByUuid("tableDB", contentVal, uuid);
                    }
                    // The feedback is saved in every case that passes the duplicate check,
                    // including when Args or its uuid is missing.
                    MessageUtils.saveMessage(responseMsg, BaseApplication.getContext(), 0, 1);
                    LogUtils.debug("ClientHandler", "收到服务端发来的反馈消息:" + JSON.toJSONString(responseMsg));
                    break;
                default:
                    LogUtils.verbose("ClientHandler", "收到服务端发来的一条非文本，图片，语音消息，富文本，反馈信息:" + JSON.toJSONString(responseMsg));
                    break;
            }
        } catch (Exception e) {
            // Catches everything so one bad message never reaches exceptionCaught or stops the
            // session from reading later messages.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the handler, so two checks on this instance cannot interleave. Returns true
     * only when the database already holds a row matching target, sender and uuid; a null cursor
     * counts as new.
     */
    private synchronized boolean isDuplicate(Message responseMsg) {
        String msgUuid = responseMsg.uuid;
        MessageDatabase messageDb = MessageDatabase.getInstance();
        // The ids are passed as strings built from the long fields, for example TargetId 7 becomes
        // "7".
        Cursor cursor = messageDb.countByUuid("tableDB", responseMsg.TargetId + "", responseMsg.UserId + "", msgUuid);

        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0) {
                LogUtils.debug("ClientHandler", "重复跳过uuid:" + msgUuid);
                return true;
            } else {
                LogUtils.debug("ClientHandler", "重复跳过count:" + count);
            }
        }
        messageDb.release();
        LogUtils.debug("ClientHandler", "处理的数据uuid：" + msgUuid);
        return false;
    }

    /**
     * The ack carries only the AckMessage type and targetUuid set to the received uuid; no user
     * ids or time are set.
     */
    private void sendAck(IoSession session, Message responseMsg) {
        //发送响应消息-----------开始
        Message tomsg = new Message();
        JSONObject args = new JSONObject();
        args.put("targetUuid", responseMsg.uuid);
        tomsg.Args = args;
        tomsg.MessageType = MessageTypes.AckMessage.getValue();

        // The ack is written to the session that delivered the message, not to MinaClient.session.
        session.write(tomsg);
        LogUtils.debug("ClientHandler_Log", "收到消息之后，回应消息:" + JSON.toJSONString(tomsg));
        LogUtils.logWithTime(lastHeartbeatTime != null ? lastHeartbeatTime : new Date(), JSON.toJSONString(responseMsg));
    }

    /**
     * Counts a message as unread and triggers an alert unless its conversation is stored as read.
     * Read flags live in SPUtil under a store named after the current USER_ID, keyed by the
     * conversation.
     */
    private void updateUnread(Message responseMsg) {
        //如果是群消息的处理
        String key2;
        if (responseMsg.IsGroup == 1) {
            String groupId2;
            // A group id of 0 counts as unset, and the id is then taken from Args groupId. Group
            // keys get a "q" prefix, so group 42 uses key "q42".
            if (responseMsg.groupId != 0) {
                groupId2 = responseMsg.groupId + "";
            } else {
                groupId2 = responseMsg.Args.getString("groupId");
            }
            // Trace for group 42: no key yet, so the counter goes 0 to 1, "q42" is stored as false
            // and an alert fires. The next message finds false and goes to 2. Once "q42" is true,
            // further messages neither count nor alert.
            if (SPUtil.contains(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + groupId2)) {
                boolean isReade = (boolean) SPUtil.get(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + groupId2, false);
                if (!isReade) {
                    BaseFragment.sharedCounter++;
                    notifyNewMessage(responseMsg);
                }

            } else {
                BaseFragment.sharedCounter++;
                SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), "q" + groupId2, false);
                notifyNewMessage(responseMsg);
            }

        } else {
            // The conversation key is the other party. With own id 7, a message from 3 to 7 uses
            // key "3", and a message from 7 to 3 also uses "3".
            if (Settings.getString("USER_ID").equals(responseMsg.TargetId + "")) {
                key2 = responseMsg.UserId + "";
            } else {
                key2 = responseMsg.TargetId + "";
            }
            // Conversation -10000 always counts, is reset to unread and raises an alert, whatever
            // its stored flag was.
            if ("-10000".equals(key2)) {
                BaseFragment.sharedCounter++;
                SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), key2, false);
                notifyNewMessage(responseMsg);
            } else {
                if (SPUtil.contains(BaseApplication.getContext(), Settings.getString("USER_ID"), key2)) {
                    boolean isReade2 = (boolean) SPUtil.get(BaseApplication.getContext(), Settings.getString("USER_ID"), key2, false);
                    if (!isReade2) {
                        BaseFragment.sharedCounter++;
                        notifyNewMessage(responseMsg);
                    }
                } else {
                    BaseFragment.sharedCounter++;
                    SPUtil.put(BaseApplication.getContext(), Settings.getString("USER_ID"), key2, false);
                    notifyNewMessage(responseMsg);
                }
            }
        }
        LogUtils.info("ClientHandler", "未读消息总数：" + BaseFragment.sharedCounter);
    }


    /**
     * Chooses an alert by device state: locked screen, app in the foreground with the screen on,
     * or anything else. With notifications turned off, only the sound is tried.
     */
    private void notifyNewMessage(Message receivedMessage) {

        if (NotificationsUtils.isNotificationEnabled(BaseApplication.getContext())) {//判断是否开启推送
            // On a locked screen the notification is throttled by lastSoundTime, but AlarmActivity
            // is started for every message.
            if (DeviceUtils.isScreenLocked(BaseApplication.getContext())) {
                UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(receivedMessage.UserId + "");
                long now = System.currentTimeMillis();
                if (now - lastSoundTime >= 1000) {
                    MNotifyManager.getInstance().showNotification(receivedMessage, friendInfo);
                    lastSoundTime = now;
                }
                Intent intent = new Intent(BaseApplication.getContext(), AlarmActivity.class);
                // Required because the activity is started from the application context, not from
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("msg", receivedMessage);
                // Sender -10000 is labelled as system information. Other senders use the friend's
                // nickname, or the numeric id when no friend info is found.
                if ("-10000".equals("" + receivedMessage.UserId)) {//用户id为系统数据返回的命名为系统信息
                    intent.putExtra("chatUserName", "系统信息");
                } else {//非系统信息显示昵称，没有用户信息时显示用户id
                    intent.putExtra("chatUserName", friendInfo == null ? (receivedMessage.UserId + "") : friendInfo.NickName);
                }

                BaseApplication.getContext().startActivity(intent);
            } else if (!DeviceUtils.isAppInBackground(BaseApplication.getContext()) && DeviceUtils.isScreenOn(BaseApplication.getContext())) {
                playSound();
            } else {
                // Background or screen-off case: a notification, throttled to one per 1000 ms
                // through lastSoundTime.
                long now = System.currentTimeMillis();
                if (now - lastSoundTime >= 1000) {
                    UserBean friendInfo = InfoDatabase.getInstance().getFriendInfo(receivedMessage.UserId + "");
                    MNotifyManager.getInstance().showNotification(receivedMessage, friendInfo);
                    lastSoundTime = now;
                }
            }
        } else {//没有开启推送数据系统播放声音铃声
            // Notifications disabled: playSound still applies the initialization check and the
            // 1000 ms throttle.
            playSound();
        }

    }

    /**
     * 播放提示声音，页面初始化期间跳过响铃
     */
    private void playSound() {
        // Nothing plays while CustomConfig.isInitialized is true. Otherwise calls closer than 1000
        // ms apart after the last alert are dropped.
        if (!CustomConfig.isInitialized) {
            long now = System.currentTimeMillis();
            if (now - lastSoundTime >= 1000) {
                float volumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The ratio comes from the music stream, for example volume 5 of a maximum of 15
                // gives about 0.33 on both channels. Sound ID 1 is played once, with priority 1
                // and normal rate.
                float volumeRatio = volumeCurrent / audioMaxVolume;
                soundPool.play(1, volumeRatio, volumeRatio, 1, 0, 1);
                lastSoundTime = now;
            }
        }
    }
}
