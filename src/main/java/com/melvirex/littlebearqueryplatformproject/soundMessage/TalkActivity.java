/*
 * Runs the voice call screen for one peer: the intent picks answer or call mode, which sets the
 * visible controls and whether recording starts at once or only after the peer's accept message. A
 * RecordThread sends encoded microphone frames, and each incoming voice-packet message starts a
 * new Thread over the single TrackThread, which drains the queued packets. The message listener
 * drives the call's state changes from the IM thread, posting view work to the UI thread. A
 * proximity sensor switches output between speaker and earpiece, and VoiceService shows a floating
 * window while the screen is in the background.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

/**
 * 通话界面
 *      参数：toUserId、toUserName、toUserAvatar、TALK_MODEL（MODE_ANSWER 或 MODE_CALL）
 */
public class TalkActivity extends BaseActivity implements SensorEventListener
{
    @BindView(R.id.chat_voice_show_btn_img)
    ImageView chatVoiceShowBtnImg;
    @BindView(R.id.user_head_img)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.chat_voice_state_tv)
    TextView chatVoiceStateTv;
    @BindView(R.id.chat_voice_time_tv)
    TextView chatVoiceTimeTv;
    @BindView(R.id.chat_voice_calce_talk_img)
    ImageView chatVoiceCalceTalkImg;
    @BindView(R.id.calce_talk_ll)
    LinearLayout calceTalkLl;
    @BindView(R.id.chat_voice_sound_off_img)
    ImageView chatVoiceSoundOffImg;
    @BindView(R.id.chat_voice_stop_talk_img)
    ImageView chatVoiceStopTalkImg;
    @BindView(R.id.chat_voice_loudspeaker_img)
    ImageView chatVoiceLoudspeakerImg;
    @BindView(R.id.agree_talking_ll)
    LinearLayout agreeTalkingLl;
    @BindView(R.id.chat_voice_talk_background_img)
    ImageView chatVoiceTalkBackgroundImg;
    /**
     * Request code sent with the overlay settings screen and matched in onActivityResult.
     */
    public static int REQUEST_OVERLAY_PERMISSION = 1234;

    /**
     * Values of the TALK_MODEL extra: MODE_ANSWER starts recording in onCreate, MODE_CALL waits
     * for the peer's accept message.
     */
    public static int MODE_ANSWER = 1;
    public static int MODE_CALL = 2;

    private int talkModel;
    private String toUserId;
    private String toUserName;
    private String toUserAvatar;


    /**
     * Created once in initAudio and reused; startRecording and startPlayback wrap them in new
     * Threads, so every playback thread shares one TrackThread's AudioTrack and running flag.
     */
    private RecordThread recordThread;
    private TrackThread trackThread;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private DeskTopLayout deskTopLayout;

    /**
     * Top of the window's visible display frame, refreshed on every focus change.
     */
    int windowTop;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_talk);
        ButterKnife.bind(this);

        //监听这个handler的事件
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.addMessageListener(messageListener6);

        readIntentData();

        // initAudio must follow readIntentData because RecordThread takes toUserId when it is
        // constructed.
        initAudio();

        // In call mode recording starts later, from the accept message handled in
        // messageListener6.
        if (talkModel == MODE_ANSWER)
        {//接听状态下，录音线程创建后开始录音
            startRecording();
        }

        bindClickListeners();
    }

    /**
     * 打开悬浮窗
     */
    private void addFloatingView()
    {
        // Called once overlay permission is confirmed. VoiceService keeps the window shown until
        // the talk screen is back (onResume) or closed (onDestroy).
        startService(new Intent(this, VoiceService.class));
        //图标移到底部
        moveTaskToBack(false);
    }

    /**
     * The grant is read back from canDrawOverlays rather than from resultCode; other request codes
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_OVERLAY_PERMISSION)
        {
            if (!android.provider.Settings.canDrawOverlays(this))
            {
                Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT).show();
                // addFloatingView starts VoiceService and sends the task to the back;
                // moveTaskToBack with false only moves it when this activity is the root of its
                // task.
                addFloatingView();
            }

        }
    }

    /**
     * 读取其他页面传来的参数
     */
    private void readIntentData()
    {
        Intent intent = getIntent();
        // A missing TALK_MODEL gives 0, which matches neither mode, so the layout keeps its
        // inflated visibility.
        talkModel = intent.getIntExtra("TALK_MODEL", 0);
        toUserId = intent.getStringExtra("toUserId");
        toUserName = intent.getStringExtra("toUserName");
        toUserAvatar = intent.getStringExtra("toUserAvatar");

        // Answer mode shows the in-call controls and timer; call mode shows the cancel control and
        // the state text until the peer accepts.
        if (talkModel == MODE_ANSWER)
        {
            agreeTalkingLl.setVisibility(View.VISIBLE);
            calceTalkLl.setVisibility(View.GONE);

            chatVoiceShowBtnImg.setVisibility(View.VISIBLE);
            chatVoiceStateTv.setVisibility(View.GONE);
            chatVoiceTimeTv.setVisibility(View.VISIBLE);
        } else if (talkModel == MODE_CALL)
        {
            agreeTalkingLl.setVisibility(View.GONE);
            calceTalkLl.setVisibility(View.VISIBLE);

            chatVoiceShowBtnImg.setVisibility(View.GONE);
            chatVoiceStateTv.setVisibility(View.VISIBLE);
            chatVoiceTimeTv.setVisibility(View.GONE);
        }

        // Both images use the server image base plus the avatar path; a null avatar is
        // concatenated as the text null.
        BitmapUtils.loadImage(RequestFactory.getRequestFactory().socketServerImg + toUserAvatar, this,
                chatVoiceTalkBackgroundImg);
        BitmapUtils.loadImage(this, userHeadImg, R.mipmap.img_default_head,
                RequestFactory.getRequestFactory().socketServerImg + toUserAvatar);// 用户头像
        userNameTv.setText(toUserName);

        LogUtils.logVerbose("TalkActivity",
                "用户id:" + toUserId + ",用户名:" + toUserName + ",头像:" + toUserAvatar);
    }

    private AudioRecord audioRecord = null;

    /**
     * 初始化声音对象，主要是录音和播放
     */
    AudioManager audioManager = null;
    SensorManager sensorManager = null;
    Sensor proximitySensor = null;

    private void initAudio()
    {

        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // The threads are only constructed here; no recorder or track is opened until a thread's
        // run method executes.
        recordThread = new RecordThread(toUserId);
        trackThread = new TrackThread();
    }

    private void bindClickListeners()
    {
        //悬浮窗事件
        chatVoiceShowBtnImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With permission already granted the window opens directly; otherwise the system
                // overlay settings page for this package opens and onActivityResult completes the
                // flow.
                if (android.provider.Settings.canDrawOverlays(TalkActivity.this))
                {
                    addFloatingView();
                } else
                {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY_PERMISSION);
                }
            }
        });

        //接听状态的 挂断
        chatVoiceStopTalkImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //发送停止通话的消息
                sendStopTalkMessage();
                // finish leads to onDestroy, which stops recording, playback and the floating
                // window service.
                finish();
            }
        });

        //请求通话状态的 挂断
        chatVoiceCalceTalkImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //发送停止通话的消息
                sendStopTalkMessage();
                finish();
            }
        });
    }

    /**
     * Each call starts another Thread on the same TrackThread; a run ends once the shared packet
     * list is empty, so the next packet message is what restarts playback.
     */
    public void startPlayback()
    {
        Thread trackThreadTemp = new Thread(trackThread);
        trackThreadTemp.start();
    }

    /**
     * Each call starts a new capture Thread over the same RecordThread object.
     */
    public void startRecording()
    {
        Thread recordThreadTemp = new Thread(recordThread);
        recordThreadTemp.start();
    }

    @Override
    protected void onResume()
    {
        // Sensor updates are registered here and removed in onStop.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Back in front: the floating window goes.
        stopService(new Intent(this, VoiceService.class));
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        // While the screen is stopped no sensor events arrive, so speaker switching pauses until
        // onResume registers again.
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    float distance;

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // For a proximity sensor values[0] is the measured distance.
        distance = event.values[0];
        LogUtils.logVerbose("TalkActivity",
                "距离变化了--> " + distance + " | " + proximitySensor.getMaximumRange());
        // A reading equal to the sensor's maximum range counts as far and switches to the speaker;
        // any other value counts as near and switches to the earpiece. E.g. with a 5.0 maximum,
        // 5.0 gives speaker and 0.0 gives earpiece.
        if (distance == proximitySensor.getMaximumRange())
        {
            setSpeakerOn(true);
        } else
        {
            setSpeakerOn(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    /**
     * Every sensor event calls this and shows a long toast, even when the route does not change.
     */
    private void setSpeakerOn(boolean isOn)
    {
        // 播放
        if (isOn)
        { // 打开扬声器
            // The speaker branch only turns the speakerphone on and leaves the audio mode as the
            // earpiece branch last set it.
            audioManager.setSpeakerphoneOn(true);
            ToastUtils.showLongToast(TalkActivity.this, "开启扬声器");
        } else
        {
            ToastUtils.showLongToast(TalkActivity.this, "开启听筒");
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE,
                    AudioManager.ROUTE_ALL);
            //把声音设定成Earpiece（听筒）出来，设定为正在通话中
            TalkActivity.this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // Of the two setMode calls, MODE_IN_COMMUNICATION is the mode left in effect.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * 停止通话
     */
    private void sendStopTalkMessage()
    {
        // The stop message has empty Content and Status 2; both ids must parse as longs, and that
        // parsing runs before the try, which covers only the send.
        Message conMsg = new Message();
        conMsg.MessageType = MessageTypes.PhoneMessage.getValue();
        conMsg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_STOPTALK.getValue();
        conMsg.Content = "";
        conMsg.TargetId = Long.parseLong(toUserId);
        conMsg.UserId = Long.parseLong(Settings.getString("USER_ID"));
        conMsg.Status = 2;
        try
        {
            MinaClient.sendMessage(MinaClient.getConnectFuture(), conMsg);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        LogUtils.logVerbose("TalkActivity", "发送停止通话要求");
    }

    @Override
    protected void onDestroy()
    {
        // Removing the listener stops further messages from reaching this finished screen;
        // stopPlayback and stopRecording then clear their running flags and release the audio
        // devices.
        super.onDestroy();
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.removeMessageListener(messageListener6);
        trackThread.stopPlayback();
        recordThread.stopRecording();
        stopService(new Intent(this, VoiceService.class));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        // getWindowVisibleDisplayFrame fills frame with the visible area, whose top sits below any
        // status bar.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        windowTop = frame.top;

        LogUtils.logInfoWithTag("top", windowTop + "");

    }

    /**
     * Only PhoneMessage messages act on the call; the other message types are just logged.
     */
    protected OnMessageReceiveListener messageListener6 = new OnMessageReceiveListener()
    {
        @Override
        public void onMessageReceived(Message msg)
        {
            //通话消息部分
            if ((MessageTypes.TextMessage.getValue() == msg.MessageType) && BusinessTypes.BUSI_TYPE_OTHER_LOGIN.getValue()
                    .equals(msg.BusinessType))
            {//异地登录
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------异地登录消息");
            } else if (MessageTypes.TextMessage.getValue() == msg.MessageType)
            {//文本消息
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------文本消息");
            } else if (MessageTypes.AudioMessage.getValue() == msg.MessageType)
            {//语音消息
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------语音消息");
            } else if (MessageTypes.ImageMessage.getValue() == msg.MessageType)
            {//图片
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------图片消息");
            } else if (MessageTypes.RichText.getValue() == msg.MessageType)
            {//富文本
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------富文本消息");
            } else if (MessageTypes.RedEnvelope.getValue() == msg.MessageType)
            {//红包
                LogUtils.logInfoWithTag("TalkActivity", "收到一条------------红包消息");
            } else if (MessageTypes.PhoneMessage.getValue() == msg.MessageType)
            {//通话消息 + 业务类型
                // fromValue maps the raw business type to the enum the switch runs on.
                final BusinessTypes businessType = BusinessTypes.fromValue(msg.BusinessType);
                LogUtils.logInfoWithTag("TalkActivity", "---------businessType==" + businessType + "-----BusinessType：" + msg.BusinessType);
                LogUtils.logInfoWithTag("TalkActivity", "收到服务端发来的一条通话消息:" + JSON.toJSONString(msg));
                switch (businessType)
                {
                    case BUSI_TYPE_PHONE_VOICEPACKET://数据包
                        LogUtils.logVerbose("TalkActivity", "数据包消息");
                        // The message's Content is not read here; playback takes its packets from
                        // ClientHandler.pendingVoice.
                        startPlayback();
                        break;
                    case BUSI_TYPE_PHONE_REQUESTTALK://请求对话,不做处理
                        LogUtils.logVerbose("TalkActivity", "请求对话,不做处理");
                        break;
                    case BUSI_TYPE_PHONE_REFUSETALK://拒绝通话
                        // Listeners run on the IM thread, which cannot show a toast.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtils.showShortToast(TalkActivity.this, "对方拒绝了通话");
                                // finish runs on the UI thread, leading to onDestroy and the
                                // release of both threads.
                                finish();
                            }
                        });
                        break;
                    case BUSI_TYPE_PHONE_PROMISETALK://同意通话的请求
                        LogUtils.logVerbose("TalkActivity", "接收到同意通话的请求");

                        // View changes and the toast run on the UI thread; startRecording below
                        // is called directly from the callback.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //将按钮显示出来
                                agreeTalkingLl.setVisibility(View.VISIBLE);
                                calceTalkLl.setVisibility(View.GONE);

                                chatVoiceShowBtnImg.setVisibility(View.VISIBLE);
                                chatVoiceStateTv.setVisibility(View.GONE);
                                chatVoiceTimeTv.setVisibility(View.VISIBLE);
                                ToastUtils.showShortToast(TalkActivity.this, "对方已经接受通话，可以开始对话了");
                            }
                        });

                        //开始录音，录音线程会把语音数据包发送给对方
                        startRecording();
                        break;
                    case BUSI_TYPE_PHONE_STOPTALK://停止通话
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtils.showShortToast(TalkActivity.this, "对方已中断通话");
                                // Unlike a local hang-up, no stop message is sent back to the peer
                                // here.
                                finish();
                            }
                        });
                        break;
                    default://其他消息类型
                        LogUtils.logVerbose("TalkActivity", "通话消息类型 以外的信息");
                        break;
                }
            }
        }

        // Login and connection changes are not handled by this screen.
        @Override
        public void onLoginStateChanged(Boolean isLogin)
        {

        }

        @Override
        public void onConnectStateChanged(Boolean isLogin)
        {

        }
    };
}
