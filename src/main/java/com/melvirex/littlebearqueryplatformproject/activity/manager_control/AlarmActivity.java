/*
 * Pops up over the lock screen to show incoming chat messages for one conversation and lets the
 * user reply or dismiss. Each arriving intent carries a Message under "msg". loadMessage works out
 * whether it belongs to a one-to-one or group chat, resets the shared messages list when the
 * conversation changes, and rebuilds the list adapter. A reply built in onClick is addressed by
 * fillMessageTarget from the same isGroup and toNick state, then saved and sent over the Mina
 * client when the login and network checks pass. Going to the main screen takes two dismiss taps
 * within two seconds through handleBackPress.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.GroupBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.MaxListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.chat_user_name_tv)
    TextView chatUserNameTv;
    @BindView(R.id.chat_time_tv)
    TextView chatTimeTv;
    @BindView(R.id.chat_msg_lv)
    MaxListView chatMsgLv;
    @BindView(R.id.chat_msg_edt)
    EditText chatMsgEdt;
    @BindView(R.id.send_msg_btn)
    Button sendMsgBtn;
    @BindView(R.id.alert_msg_Ll)
    LinearLayout alertMsgLl;

    private static final String TAG = "AlarmActivity";
    /**
     * isGroup and toNick describe the conversation last loaded and are reused to address a reply.
     */
    private boolean isGroup;
    private String toNick;
    /**
     * Target id of the conversation now shown; a different toNick on the next load empties the
     * message list.
     */
    private String lastNick;
    ArrayList<Message> messages;
    /**
     * True during the two-second window after a first dismiss tap; set back to false by a timer
     * thread.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//当前activity在灭屏也显示，并且亮屏
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);

        messages = new ArrayList<>();
        Intent intent = getIntent();
        loadMessage(intent);

        // Passes a height of 120 dp, converted to pixels by DisplayUtils, to the list.
        chatMsgLv.setListViewHeight(DisplayUtils.dip2px(this, 120.0F));

        setClickListeners();

    }

    private void loadMessage(Intent intent) {
        //show info in title bar
        Message msg = (Message) intent.getSerializableExtra("msg");
        // A missing "msg" extra leaves msg null and makes this line throw, so every launching
        // intent must carry one.
        isGroup = msg.IsGroup == 1;
        if (!isGroup) {
            toNick = msg.UserId + "";
            String chatUserName = intent.getStringExtra("chatUserName");
            chatUserNameTv.setText(chatUserName);
        } else {// 群聊处理
            // The group id field is used when non-zero; otherwise the id is read from the
            // message's Args JSON, e.g. groupId 0 with Args {"groupId":"42"} gives toNick "42".
            toNick = msg.groupId != 0 ? msg.groupId + "" : msg.Args.getString("groupId");
            GroupBean groupBean = InfoDatabase.getInstance().getGroupInfo(toNick);
            // Falls back to the raw id when the local database has no record of the group.
            chatUserNameTv.setText(groupBean == null ? toNick : groupBean.getName());
        }
        chatTimeTv.setText(TimeUtils.formatShowTime(msg.Created));//默认显示最后一条消息时间

        //只显示当前聊天人之间的信息
        if (lastNick == null || "".equals(lastNick)) {
            LogUtils.logError(TAG, "beforeNick:" + lastNick);
            // The first load only records the conversation.
            lastNick = toNick;
        } else {
            LogUtils.logError(TAG, "beforeNick:" + lastNick + ",toNick:" + toNick);
            // Switching to another user or group drops earlier messages so only the current
            // conversation is listed; a repeat from the same one is appended.
            if (!lastNick.equals(toNick)) {
                messages.clear();
                lastNick = toNick;
            }
        }

        // Only rich text is rewritten before display; other message types keep their content
        // unchanged.
        MessageTypes messageType = MessageTypes.fromValue(msg.MessageType);
        switch (messageType) {
            case RichText:// 处理图文消息的处理
                msg.Content = StrUtils.parseRichText(msg.Content);
                break;
        }
        messages.add(msg);
        refreshMessageList();
    }

    private void refreshMessageList() {
        // A new adapter is set on every load instead of notifying the old one, so the list always
        // reflects the current contents of messages.
        chatMsgLv.setAdapter(new BaseAdapter() {
            private ViewHolder holder;

            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message message = messages.get(position);
                // Recycled rows keep their ViewHolder in the view tag, so only newly inflated rows
                // do the findViewById lookup.
                if (convertView == null) {
                    convertView = View.inflate(AlarmActivity.this, R.layout.item_chat_alarm, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.chatMsgTv.setText(message.Content);
                return convertView;
            }
        });
        // Scrolls to the newest entry, e.g. index 2 after three messages.
        chatMsgLv.setSelection(messages.size() - 1);// 刷新列表默认选中最后一条

    }

    private void setClickListeners() {
        backImg.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        alertMsgLl.setOnClickListener(this);
        // Tapping any message row counts as a dismiss tap, the same as tapping the alert area.
        chatMsgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleBackPress();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this instance are loaded into the same list, and the screen
        // is woken again.
        loadMessage(intent);
        DeviceUtils.wakeUpScreen(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Back breaks out to the finish call after the switch, closing the dialog without
                // opening the main screen.
                break;
            case R.id.alert_msg_Ll:
                handleBackPress();
                // Returns so an alert-area tap does not reach finish; handleBackPress decides when
                // to close.
                return;
            case R.id.send_msg_btn: {
                final String bodyStr = chatMsgEdt.getText().toString();
                String body = bodyStr.trim();
                // Whitespace-only input is rejected and the dialog stays open, but the untrimmed
                // text is what gets sent.
                if ("".equals(body)) {
                    ToastUtils.showShortToast(getBaseContext(), "消息不以为空");
                    return;
                }
                final Message msg = new Message();
                msg.MessageType = MessageTypes.TextMessage.getValue();
                msg.Content = bodyStr;
                //status：1收到的消息，2发送的消息
                msg.Status = 2;
                // Parses the stored user id; a missing or non-numeric value throws here before
                // anything is sent.
                msg.UserId = Long.parseLong(Settings.getString("USER_ID"));

                JSONObject obj = new JSONObject();

                fillMessageTarget(isGroup, msg, toNick, obj);

                msg.Args = obj;
                boolean asyLoginState = Settings.getBoolean("IS_ASY_LOGIN");
                // Sending requires, in order, no flag for a login elsewhere, an available network
                // and an active chat login; each failing check only logs or shows a toast.
                if (asyLoginState) {
                    LogUtils.logDebugWithTag(TAG, "你的账户已在异地登录，请注意修改密码并重新登录");
                } else {
                    boolean isNetworkAvailable = BearUtils.isNetworkAvailable();
                    if (isNetworkAvailable) {
                        boolean isChatLogin = Settings.getBoolean("IS_CHAT_LOGIN");
                        if (isChatLogin) {
                            //清空输入框
                            chatMsgEdt.setText("");
                            // The message is put in the shared map under its uuid and saved
                            // locally before the send, so both happen even if sending throws; send
                            // errors are only printed.
                            CustomConfig.chatMessageMap.put(msg.uuid, msg);
                            MessageUtils.saveMessage(msg, this, 1, 2);
                            try {
                                MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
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
            }
            // Every path of the send branch except the empty-message return reaches finish,
            // whether or not the message went out.
            break;
            default:
                // Other ids leave the dialog open.
                return;
        }
        finish();

    }

    /**
     * 两秒内点击两次才离开提醒并打开主界面
     */
    private void handleBackPress() {
        // The first tap arms the flag and schedules its reset after 2000 ms on a new Timer thread;
        // a second tap before then also releases the screen.
        if (!exitPending) {
            exitPending = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            DeviceUtils.releaseScreen(this);
            finish();
            startActivity(new Intent(this,MCActivity.class));
        }
    }

    /**
     * Holds the row's text view so a recycled row needs no new lookup.
     */
    static class ViewHolder {
        TextView chatMsgTv;

        public ViewHolder(View view) {
            chatMsgTv = (TextView) view.findViewById(R.id.chat_msg_tv);
        }
    }
    /**
     * 为消息添加接收人，如果是群消息，则设置group属性，否则添加UserId
     */
    private void fillMessageTarget(boolean isGroup, Message msg, String toNick, JSONObject obj) {
        // toNick must be numeric in both branches, since Long.parseLong throws on anything else;
        // for groups it is also written into Args as groupId, where loadMessage looks when the
        // groupId field is 0.
        if (!isGroup) {// 非群聊
            LogUtils.logDebugWithTag(TAG, "-----------------------------------------------p2p消息******************");
            msg.IsGroup = 0;
            msg.TargetId = Long.parseLong(toNick);
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_P2P.getValue();
        } else {// 群消息
            LogUtils.logDebugWithTag(TAG, "-----------------------------------------------群消息******************");
            obj.put("groupId", toNick);
            msg.IsGroup = 1;
            msg.TargetId = Long.parseLong(toNick);
            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_ROOM.getValue();
        }
    }
}
