package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gauss.recorder.SpeexPlayer;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGrabResultVo;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.RedEnvelopeGradBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.CustomRefreshListView;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatMoreDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRechargeDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ChatRedEnvelopeDialog;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 聊天界面主类
 */
public class ChatActivity extends BaseActivity implements CustomRefreshListView.OnRefreshListener {
    private ChatRechargeDialog rechargeDialog;
    private ChatMoreDialog moreDialog;
    private PopupWindow popupWindow;
    //进度条
    @BindView(R.id.progress_wheel_img)
    ImageView progressWheel;
    private String groupId;//聊天对象Id(userId或groupId)
    private String chatType;//聊天类型，群或私聊
    String voiceDir = Environment.getExternalStorageDirectory().getPath() + "/xxgj/voice";
    SpeexPlayer speexPlayer = null;
    private boolean isGrabbingRedEnvelope;//是否正在抢红包
    @BindView(R.id.chatlistview)
    CustomRefreshListView chatlistview;
    CommandReceiver commandReceiver = new CommandReceiver();
    /**
     * Pages are counted from 1, and onRefresh increments this before each load.
     */
    private int currentPage = 1;// 当前分页，初始为第一页
    private int pageSize = 20;// 每页显示的条目数
    /**
     * This is 2 minutes, the window in which a message can still be withdrawn.
     */
    private long sessionTimeoutMs = 120000L;//消息撤回的时间限制
    private int lastIndex;// 加载完毕后的listview的最后一项的位置
    private boolean isLoadingMore; //加载更多数据标识符
    private List<Message> pageMessages;//每页数据集合
    private List<Message> messages;//聊天数据集合
    private List<Message> allMessages;//数据库中聊天信息总集合

    /**
     * 判断消息的显示时间
     */
    private void showMessageTime(Date ms_inface, Date msg, TextView txt_msg_time) {
        // The time label appears only when TimeUtils.isTimeout reports a gap beyond 5 between the
        // two dates. Otherwise it is hidden.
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
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int mMaxItemWidth = (int) (outMetrics.widthPixels * 0.7f);
        int mMinItemWidth = (int) (outMetrics.widthPixels * 0.15f);
        ViewGroup.LayoutParams lParams = ll_voice.getLayoutParams();
        // Clips longer than 30 s get the same width as a 30 s clip, so a bubble never grows past
        // the minimum plus half the maximum width.
        if (voiceTime > 30) {
            voiceTime = 30;
        }
        // Each second of voice adds a sixtieth of the maximum width on top of the minimum. On a
        // 1080 px wide screen the maximum is 756 and the minimum 162, so a 10 s clip is 12.6 * 10
        // + 162 = 288 px, and the 30 s cap gives 540 px.
        float lenth = mMaxItemWidth / 60f;
        lParams.width = (int) (lenth
                * voiceTime + mMinItemWidth);
    }

    /**
     * 设置聊天昵称和头像
     */
    private void setHeadAndName(boolean isMySelf, ImageView ivAvatar, TextView txt, String avatarStr
            , HashMap<String, UserBean> historyHead, final String ID) {
        String nickName = "";
        final String userName;
        // ID "-10000" always gets the launcher icon, and its name is hidden.
        if ("-10000".equals(ID)) {
            ivAvatar.setImageResource(R.mipmap.ic_launcher);
            txt.setVisibility(View.GONE);
        } else if ("1".equals(chatType)) {
            if (historyHead != null) {//群聊
                UserBean clientUser = historyHead.get(ID);
                LogUtils.logInfoWithTag("ChatActivity", "clientUser===" + clientUser);
                if (clientUser != null) {
                    LogUtils.logInfoWithTag("ChatActivity", "head===" + clientUser.Avatar);
                    // A null avatar keeps whatever image the view already shows.
                    if (clientUser.Avatar != null) {
                        BitmapUtils.displayImage(this, ivAvatar, R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + clientUser.Avatar);
                    }
                    txt.setVisibility(isMySelf ? View.GONE : View.VISIBLE);
                    // The current user's own name comes from TRUE_NAME. Others fall back to their
                    // ID when NickName is null.
                    nickName = isMySelf ? Settings.getString("TRUE_NAME") : (clientUser.NickName != null ? clientUser.NickName : clientUser.ID + "");
                    txt.setText(nickName);
                    // userName is final so the long-press listener can capture it.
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
        // Known states are 0 (none), 1 (sent), -1 (failed) and 2 (sending). Any other value leaves
        // the views unchanged. Cases 0 and -1 hide only the container and the failed view.
        switch (status) {
            case 0://无需设置发送状态
                holder.sendStatusView.setVisibility(View.GONE);
                holder.sendFailedView.setVisibility(View.GONE);
                break;
            case 1://发送成功
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendSucceededView.setVisibility(View.VISIBLE);
                holder.sendingView.setVisibility(View.GONE);
                holder.sendFailedView.setVisibility(View.GONE);
                break;
            case -1://发送失败
                holder.sendStatusView.setVisibility(View.GONE);
                holder.sendFailedView.setVisibility(View.VISIBLE);
                break;
            case 2://发送中
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendSucceededView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.VISIBLE);
                holder.sendFailedView.setVisibility(View.GONE);
                // The animated wheel is reloaded each time a row enters the sending state.
                Glide.with(this).load(R.mipmap.webview_progress_wheel).i().into(holder.sendingView);
                break;
        }
    }

    /**
     * 重发信息方法
     */
    private void resendMessage(List<Message> datas, Message message) {
        if (BearUtils.isNetworkAvailable()) {
            if (Settings.getBoolean("IS_CHAT_LOGIN") || ClientHandler.isLogin) {
                try {
                    // Steps run in this order: move to the end of the list, delete the old row by
                    // uuid, mark as sending, register for the receipt, send, then save again. An
                    // exception at any step is only printed, and the list has already been
                    // reordered by then.
                    moveMessageToEnd(datas, message);//将重发消息移至消息列表的最后
                    //将要重发的信息的状态改为发送中
                    ContentValues values = new ContentValues();
                    values.put("status", 2);
                    //删除原来的本地消息记录 --添加新的本地消息记录
                    int result = MessageDatabase.getInstance().deleteMessageByUuid("tableDB",
                            message.UserId + "", message.TargetId + "", message.uuid);
                    // A result of -1 means the delete failed.
                    LogUtils.logDebugWithTag("ChatActivity", "重发的消息删除：" + (result == -1 ? "失败" : "成功"));
                    message.Status = 2;
                    // 发送的聊天消息对象存储到map中,用于等待接收回执
                    CustomConfig.chatMessageMap.put(message.uuid, message);
                    // 发送消息
                    MinaClient.sendMessage(MinaClient.getConnectFuture(), message);
                    MessageUtils.saveMessage(message, ChatActivity.this, 1, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
    private void moveMessageToEnd(List<Message> datas, Message message) {
        // remove relies on Message equality. A message not found in the list is simply appended.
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
        // A recharge dialog that is already showing is kept rather than stacked with a second one.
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
    private void showMoreDialog(List<Message> datas, boolean isResend, boolean isCopy, boolean isWithdraw,
                                int postion) {
        // 设置是否能撤回消息
        if (isWithdraw) {
            // Withdraw is offered only within sessionTimeoutMs (120000 ms) of the message's
            // Created time. A message sent 90 s ago gives 90000 <= 120000 and may be withdrawn.
            // The absolute value means a Created time ahead of the device clock is measured the
            // same way.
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
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        } else {
            // This flag ignores repeated taps while a status request is pending. Both onError and
            // the end of onResponse clear it, including when the response is null.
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
                                LogUtils.logError("ChatActivity", "获取红包状态onError:" + JSON.toJSONString(request.d()));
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
                                        // directly or the grab dialog is shown.
                                        String grabUserId = result.getRedEnvelope().getUserEntity().ID + "";//红包所属用户id
                                        switch (response.getStatus()) {
                                            case 0://失败
                                                LogUtils.logInfoWithTag("ChatActivity", "获取红包状态——失败");
                                                break;
                                            case 1://未抢到过
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——未抢到过");
                                                // The detail page opens directly only for the
                                                // current user's own envelope when marker is "0". In
                                                // every other not-yet-grabbed case the grab dialog
                                                // is shown.
                                                if ((marker != null && ("0".equals(marker)) && grabUserId.equals(Settings.getString("USER_ID")))) {
                                                    openRedEnvelopeInfo("0", description, result);//自己发的红包，当前直接打开红包信息页面
                                                } else {
                                                    showRedEnvelopeDialog(marker, 1, description, redEnvelopeId, result);
                                                }
                                                break;
                                            case 2://已抢到过
                                                LogUtils.logInfoWithTag("ChatActivity", "红包状态——已抢到过");
                                                // These markers tell the detail page which state to
                                                // show: "1" for already grabbed, "3" for the owner's
                                                // expired envelope, and "0" for the owner's fully
                                                // grabbed envelope.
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
        Intent intent = new Intent(ChatActivity.this, RedEnvelopeInfoShowActivity.class);
        // NEW_TASK is set on the intent before it is started.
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
    private void deleteMessageFromDb(final Message message, final String chatFlag) {
        final MessageDatabase messageDBHelper = MessageDatabase.getInstance();
        final String content = message.Content;
        // run() is called directly, so the deletion happens synchronously on the calling thread.
        new Runnable() {
            @Override
            public void run() {
                int result;
                // For chatType "0" the rows are matched by groupId. Otherwise they are matched by
                // the other party of this message.
                if ("0".equals(chatType)) {
                    result = messageDBHelper.deleteConversationMessage("tableDB", "0", groupId, Settings.getString("USER_ID"), "0", null, content, chatFlag);
                } else {
                    // If the current user sent the message, the other party is TargetId; otherwise
                    // it is UserId.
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
        final MessageDatabase messageDBHelper = MessageDatabase.getInstance();
        new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("status", 0);
                // Only the row whose uuid equals chatFlag gets status 0.
                int result = messageDBHelper.updateByUuid("tableDB", values, chatFlag);
                LogUtils.logDebugWithTag("ChatActivity", "更新语音信息" + (-1 == result ? "失败" : "成功"));
            }
        }.run();
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh moves one page further back before loading, so currentPage counts
        // the pages asked for so far.
        currentPage++;
        LogUtils.logError("ChatActivity", "滑到第一位:" + currentPage);
        loadMessagePage();
    }

    private void loadMessagePage() {
        // Messages are kept in paged order: allMessages holds the stored history newest first, and
        // page n covers indices 20*(n-1) up to 20*n. With 45 stored messages, page 3 is
        // subList(40, 45), only 5 items. Page 4 starts at 60, past the end, so the server is asked
        // for older history instead.
        if (allMessages != null && pageMessages != null && messages.size() > 0) {
            if (allMessages.size() < pageSize * currentPage) {
                if (pageSize * (currentPage - 1) > allMessages.size()) {
                    LogUtils.logDebugWithTag("ChatActivity", "第一条信息：" + messages.get(0).Content);
                    //加载历史
                    long messageId = messages.get(0).ID;
                    // The server request is anchored on the oldest message now on screen, using
                    // its ID and Created time.
                    long timestamp = messages.get(0).Created.getTime();
                    loadHistoryMessages(Settings.getString("USER_ID"), groupId, chatType, messageId, timestamp, pageSize);
                    return;
                }
                pageMessages = allMessages.subList(pageSize * (currentPage - 1), allMessages.size());
            } else {
                pageMessages = allMessages.subList(pageSize * (currentPage - 1), pageSize * currentPage);
            }
            // subList returns a view, so this reverse also reorders that range inside allMessages.
            // The page is flipped to oldest first before being shown.
            Collections.reverse(pageMessages);//将按日期逆序排列的列表集合正序排列
            lastIndex = pageMessages.size();
            // Older pages are inserted at the top of the list. lastIndex is the number inserted,
            // so selecting it keeps the message that was first before the load in view.
            messages.addAll(0, pageMessages);
            refreshSelection(false);
            if (chatlistview != null && lastIndex < messages.size()) {
                chatlistview.setSelection(lastIndex);
            }
            chatlistview.onRefreshComplete();// 加载完成后通知刷新界面
        } else {
            // With no local history or no displayed messages, loading starts from the fixed id
            // 10000000. The timestamp is the server time, or the device time when the server time
            // is unknown.
            long messageId = 10000000;
            long timestamp = (ClientHandler.serverTime != null ? ClientHandler.serverTime : new Date()).getTime();
            loadHistoryMessages(Settings.getString("USER_ID"), groupId, chatType, messageId, timestamp, pageSize);
        }
    }
}
