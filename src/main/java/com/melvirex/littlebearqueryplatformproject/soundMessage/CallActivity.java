/*
 * Incoming-call screen. It reads the peer's id, avatar and name and the local id from the
 * launching Intent, shows the avatar and name, and offers refuse and accept buttons. Either button
 * sends a PhoneMessage over MinaClient's current connection; accept then opens TalkActivity in
 * answer mode, and both buttons close this screen. While open it listens on
 * CustomConfig.clientHandler, where only phone messages have an effect: a refusal or acceptance
 * from the peer shows a toast, and a stop-talk message shows a toast and closes the screen.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

/**
 * 类描述：来电界面
 */
public class CallActivity extends BaseActivity {

    @BindView(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.chat_voice_refuse_image)
    ImageView chatVoiceRefuseImage;
    @BindView(R.id.chat_voice_promise_image)
    ImageView chatVoicePromiseImage;

    private String fromUserId;        //被拨打者Id
    private String toUserId;           //服务端用户Id
    private String toUserAvatar;      //服务端用户头像
    private String toUserName;    //服务端用户名称
    @BindView(R.id.chat_voice_call_background_img)
    ImageView chatVoiceCallBackgroundImg; //拨打电话时的界面背景图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_call);
        // The listener is added before views are bound. That works because its handlers never
        // touch views, only logs, toasts and finish. If clientHandler is null, no messages are
        // heard while the screen is open.
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.addListener(messageListener5);
        }
        // 绑定控件
        ButterKnife.bind(this);
        //数据初始化
        initData();

        // Must run after ButterKnife.bind, since it sets click listeners on the bound image views.
        initListeners();
    }

    /**
     * 监听
     */
    private void initListeners() {
        chatVoiceRefuseImage.setOnClickListener(new refuseTalkListener());
        chatVoicePromiseImage.setOnClickListener(new promiseTalkListener());
    }



    /**
     * 初始化
     */
    private void initData() {
        //获取数据
        Intent intent = getIntent();

        // Extras are read once. A missing extra leaves its field null, and both ids must be
        // numeric strings for the buttons' Long.parseLong calls.
        toUserId = intent.getStringExtra("toUserId");
        fromUserId = intent.getStringExtra("fromUserId");
        toUserAvatar = intent.getStringExtra("toUserAvatar");
        toUserName = intent.getStringExtra("toUserName");
        //设置背景图片
        BitmapUtils.loadImage(RequestFactory.getRequestFactory().socketServerImg +toUserAvatar,this,chatVoiceCallBackgroundImg);
        //设置头像
        BitmapUtils.loadImage(CallActivity.this, userHeadImg, R.mipmap.img_placeholder, RequestFactory.getRequestFactory().socketServerImg + toUserAvatar);
        //设置用户名
        userNameTv.setText(toUserName);

    }

    /**
     * 拒绝通话监听
     */
    class refuseTalkListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Builds the refusal reply. TargetId is this screen's fromUserId and UserId is
            // toUserId, the same pairing the accept button uses.
            Message conMsg = new Message();
            conMsg.MessageType = MessageTypes.PhoneMessage.getValue();    //消息类型----通话类型
            conMsg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_REFUSETALK.getValue();   //消息业务类型----拒绝通话
            conMsg.Content = "拒绝对话请求";  //消息内容
            // Parsing sits outside the try, so only failures from sendMessage are caught below.
            conMsg.TargetId = Long.parseLong(fromUserId);   //接受者ID------始终当前自己ID
            conMsg.UserId = Long.parseLong(toUserId);      //来源ID------始终是对方Id
            conMsg.Status = 2;   //消息状态-----设备已接收2
            try {
                MinaClient.sendMessage(MinaClient.getConnectFuture(), conMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The screen closes whether or not the send succeeded.
            finish();
        }
    }


    /**
     * 同意通话监听
     */
    class promiseTalkListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same message shape as the refusal, but with the accept business type and content, so
            // the peer tells the replies apart by BusinessType.
            Message conMsg = new Message();
            conMsg.MessageType = MessageTypes.PhoneMessage.getValue();    //消息类型----通话类型
            conMsg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_PROMISETALK.getValue();   //消息业务类型----接受通话
            conMsg.Content = "接受对话请求";  //消息内容
            conMsg.TargetId = Long.parseLong(fromUserId);   //接受者ID------始终当前自己ID
            conMsg.UserId = Long.parseLong(toUserId);      //来源ID------始终是对方Id
            conMsg.Status = 2;   //消息状态-----设备已接收2
            try {
                MinaClient.sendMessage(MinaClient.getConnectFuture(), conMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Opens the talk screen in answer mode. Its toUserId extra is this screen's
            // fromUserId, the value sent as TargetId above, while the avatar and name pass through
            // unchanged.
            Intent intent = new Intent(CallActivity.this, TalkActivity.class);
            intent.putExtra("TALK_MODEL", TalkActivity.MODE_ANSWER);
            intent.putExtra("toUserId", fromUserId);
            intent.putExtra("toUserAvatar", toUserAvatar);
            intent.putExtra("toUserName", toUserName);
            startActivity(intent);
            // finish follows startActivity, so this screen leaves the back stack once the talk
            // screen is launched.
            finish();
        }
    }

    /**
     * *****************处理接收到的消息************************
     */
    protected OnMessageReceiveListener messageListener5 = new OnMessageReceiveListener() {
        @Override
        public void onMessageReceived(Message msg) {
            // Branches are tested in order, so the other-login check must stay ahead of the plain
            // text check; every non-phone branch only logs.
            if (MessageTypes.TextMessage.getValue() == msg.MessageType && BusinessTypes.BUSI_TYPE_OTHER_LOGIN.getValue().equals(msg.BusinessType)) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------异地登录消息");
            } else if (MessageTypes.TextMessage.getValue() == msg.MessageType) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------文本消息");
            } else if (MessageTypes.AudioMessage.getValue() == msg.MessageType) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------语音消息");
            } else if (MessageTypes.ImageMessage.getValue() == msg.MessageType) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------图片消息");
            } else if (MessageTypes.RichText.getValue() == msg.MessageType) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------富文本消息");
            } else if (MessageTypes.RedEnvelope.getValue() == msg.MessageType) {
                LogUtils.logInfoWithTag("CallActivity", "收到一条------------红包消息");
            } else if (MessageTypes.PhoneMessage.getValue() == msg.MessageType) {
                // Converts the raw BusinessType value into the enum so the switch can dispatch on
                // it.
                BusinessTypes businessType = BusinessTypes.fromValue(msg.BusinessType);
                LogUtils.logInfoWithTag("CallActivity", "---------businessType==" + businessType+"-----BusinessType："+msg.BusinessType);
                LogUtils.logInfoWithTag("CallActivity", "收到服务端发来的一条通话消息:" + JSON.toJSONString(msg));
                switch (businessType) {
                    // Voice packets and call requests are only logged here.
                    case BUSI_TYPE_PHONE_VOICEPACKET:
                        LogUtils.logVerbose("CallActivity", "数据包消息");
                        break;
                    case BUSI_TYPE_PHONE_REQUESTTALK:
                        LogUtils.logVerbose("CallActivity", "请求对话,不做处理");
                        break;
                    // A refusal or acceptance from the peer only shows a toast; the screen stays
                    // open.
                    case BUSI_TYPE_PHONE_REFUSETALK:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast(CallActivity.this, "对方拒绝了通话");
                            }
                        });
                        break;
                    case BUSI_TYPE_PHONE_PROMISETALK:
                        LogUtils.logVerbose("CallActivity", "接收到同意通话的请求");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast(CallActivity.this, "对方已经接受通话，可以开始对话了");
                            }
                        });

                        break;

                    case BUSI_TYPE_PHONE_STOPTALK:
                        // Listeners run on the IM thread, which cannot show a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both the toast and finish run inside the posted Runnable, so the
                                // screen closes on the main thread after the toast is queued.
                                ToastUtils.showShortToast(CallActivity.this, "对方已中断通话");
                                //对方中断通话,退出当前Activity
                                finish();
                            }
                        });
                        break;

                    default:
                        LogUtils.logVerbose("CallActivity", "通话消息类型 以外的信息");
                        break;
                }

            }
        }

        // This screen ignores login and connection state changes.
        @Override
        public void onLoginStateChanged(Boolean isLogin) {

        }

        @Override
        public void onConnectStateChanged(Boolean isLogin) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener object added in onCreate, again guarded against a null
        // handler.
        if (CustomConfig.clientHandler != null) {
            CustomConfig.clientHandler.removeListener(messageListener5);
        }
    }
}
