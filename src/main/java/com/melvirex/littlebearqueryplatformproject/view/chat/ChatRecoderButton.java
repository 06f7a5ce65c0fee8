/*
 * A push-to-talk button: a long press starts a SpeexRecorder into a new VoiceData and opens a
 * recording dialog, dragging outside the button switches to a cancel state, and releasing either
 * keeps or cancels the recording. Touches are not acted on until audio permission is granted. A
 * background thread counts elapsed time in tenths of a second and posts to a main-thread Handler,
 * which refreshes the dialog's volume image; the same Handler shows and dismisses the dialog.
 * stopRecording releases the recorder and resets the flags and button state on release, gesture
 * cancel and detach.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gauss.recorder.SpeexRecorder;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.VoiceData;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class ChatRecoderButton extends Button {

    private final String tag = "RecoderButton";
    private VoiceData voiceData;
    private SpeexRecorder recorder;
    //正常
    private final int STATE_NORMAL = 1;
    //录音
    private final int STATE_RECODING = 2;
    //取消
    private final int STATE_CANCEL = 3;

    /**
     * Current visual state, one of the three constants; changed only through setState so the text
     * and background stay in step with it.
     */
    private  int state = STATE_NORMAL;
    //超出按钮设定值
    private  int overflowMargin = 50;
    /**
     * Written on the UI thread and read by the timer thread, whose loop ends once this becomes
     * false.
     */
    private volatile boolean recording = false;
    /**
     * Set only by a long press; ACTION_UP treats a release without it as a plain tap and cancels
     * any recorder.
     */
    private boolean longPressed = false;
    private RecoderButtonListener listener;

    public void setOnRecoderButtonListener(RecoderButtonListener listener) {
        this.listener = listener;
    }

    public ChatRecoderButton(final Context context) {
        this(context, null);
    }

    private Context context;
    public ChatRecoderButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the permission request, which casts it to Activity, so the button must be
        // created with an Activity context.
        this.context = context;
        dialogManager = new ChatRecoderDialogManager(context,this);
        //长按事件
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Order matters: flags are set and the dialog is requested before the recorder
                // starts, and the listener fills in the VoiceData before its group and target are
                // checked.
                longPressed = true;
                recording = true;
                //显示对话框
                showRecordingDialog();
                voiceData = new VoiceData(false);
                recorder = new SpeexRecorder(context, false, voiceData);
                recorder.start();
                if (listener!=null){
                    listener.onRecord(voiceData);
                }
                // A group message with target id 0 is refused: clearing longPressed makes the
                // coming ACTION_UP take the tap branch, which cancels the recorder and dismisses
                // the dialog.
                if (voiceData.isGroup()&& voiceData.getTargetId() == 0){
                    longPressed = false;
                    Toast.makeText(context,"你不是群成员，申请后才可交流",Toast.LENGTH_SHORT).show();
                }else {
                    setState(STATE_RECODING);
                    LogUtils.logDebugWithTag(tag, "长按");
                }
                return false;
            }
        });
    }
    public interface  RecoderButtonListener {
        void onRecord(VoiceData voiceData);
    }

    /**
     * 展示dialog
     */
    public void showRecordingDialog(){
        // The dialog and the timer thread are started from the Handler's queue rather than inline.
        handler.sendEmptyMessage(0x112);
    }
    /**
     * 录音Dialog管理类
     */
    private ChatRecoderDialogManager dialogManager ;
    /**
     * Seconds counted since the dialog appeared, raised by 0.1 per timer tick and set back to 0 by
     * stopRecording.
     */
    private volatile float recordSeconds = 0.0f;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断是否拥有录音权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED){
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
            // On this path the event only reaches super, so no recording starts until a later
            // press after permission is granted.
            BearUtils.checkAndRequestPermissions((Activity) context,permissions);
        }else {
            int x =(int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()){
                //按下事件
                case MotionEvent.ACTION_DOWN:
                    LogUtils.logDebugWithTag(tag, "按下");
                    break;
                case MotionEvent.ACTION_MOVE://移动
                    // Moves before a long press, or after a refused or too-short attempt has
                    // cleared the flags, change nothing.
                    if (recording && longPressed){
                        //超出的手势滑动
                        if (isOutside(x,y)){
                            /**
                             * 取消
                             */
                            //切换状态
                            setState(STATE_CANCEL);
                            dialogManager.showCancelState();
                        }else {
                            /**
                             * 滑动
                             * 展示dialog，展示音量变化
                             * 上划取消
                             */
                            //切换状态
                            setState(STATE_RECODING);
                            dialogManager.showRecordingState();
                        }
                        LogUtils.logDebugWithTag(tag, "移动");
                    }
                    break;
                case MotionEvent.ACTION_UP://停止
                    // A release without a long press is a tap: anything started is cancelled and
                    // the dialog closed.
                    if (longPressed == false){
                        stopRecording();
                        if (recorder != null){
                            recorder.setCanceled(true);
                        }
                        dialogManager.dismissDialog();
                        LogUtils.logDebugWithTag(tag,"没有长按");
                        // Returns early so the release is not handled as the end of a recording.
                        return super.onTouchEvent(event);
                    }
                    //显示dialog

                    if (!recording||(recordSeconds < 0.6f )){
                        dialogManager.showTooShortState();
                        if (recorder != null){
                            recorder.setCanceled(true);
                        }
                        handler.sendEmptyMessageDelayed(0x111,2000);
                        LogUtils.logDebugWithTag(tag,"没有准备好");
                    }else {
                        // The last state set by ACTION_MOVE (or RECODING from the long press)
                        // decides: RECODING clears the cancel flag so the recording is kept,
                        // CANCEL discards it; both paths then reset through stopRecording.
                        if (state == STATE_RECODING ){
                            dialogManager.dismissDialog();
                            /**
                             * 正常录制发送消息
                             */
                            if(recorder!=null){
                                recorder.setCanceled(false);
                            }
                            LogUtils.logDebugWithTag(tag,"正常录音");
                        }else if (state == STATE_CANCEL){
                            /***
                             * 取消发送
                             */
                            dialogManager.dismissDialog();
                            if (recorder!= null){
                                recorder.setCanceled(true);

                            }
                            LogUtils.logDebugWithTag(tag,"取消录音");
                        }
                    }
                    //重置
                    stopRecording();
                    break;
                // The gesture was taken away from the view, so the recording is always discarded.
                case MotionEvent.ACTION_CANCEL:
                    if (recorder != null){
                        recorder.setCanceled(true);
                    }
                    dialogManager.dismissDialog();
                    stopRecording();
                    break;
                default:
                    break;
            }
        }


        // Passing each event on to Button keeps its press feedback and the long-click detection
        // that starts recording.
        return super.onTouchEvent(event);
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the view, normally
     * the main thread; the timer thread posts here so dialog updates happen on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Timer tick: shows the current volume, or closes the dialog if stopRecording has
                // already released the recorder.
                case 0x110:
                    if (dialogManager != null ){
                        if (recorder != null){
                            dialogManager.setVolumeLevel(recorder.getVolumeLevel());
                        }else {
                            dialogManager.dismissDialog();
                        }

                    }
                    break;
                case 0x111:
                    dialogManager.dismissDialog();
                    break;
                // A new timer thread is started for each dialog; the previous one has exited once
                // stopRecording cleared recording.
                case 0x112:
                    //显示界面
                    dialogManager.showDialog();
                    recording =true;
                    new Thread(timerRunnable).start();
                    break;
                default:
                    break;
            }
        }
    };

    private Runnable timerRunnable = new Runnable() {


        @Override
        public void run() {
            while (recording){
                try {

                    Thread.sleep(100);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again after the sleep, so a stop during it adds no extra tenth and posts
                // no update.
                if (!recording){
                    break;
                }
                recordSeconds  += 0.1f;
                //发送消息
                handler.sendEmptyMessage(0x110);
            }
        }
    };

    /**
     * 停止
     */
    public void stopRecording(){
        // The field is cleared before setRecording(false), so the handler and touch code see null
        // from then on.
        if (recorder != null){
            SpeexRecorder tempRecorder = recorder;
            recorder = null;
            tempRecorder.setRecording(false);
        }else {
            LogUtils.logDebugWithTag(tag, "speexRecorder = null");
        }
        recordSeconds = 0.0f;
        recording = false;
        longPressed= false;
        setState(STATE_NORMAL);
    }

    /**
     * Horizontally the exact width counts, but vertically overflowMargin pixels of slack are
     * allowed above and below.
     */
    private boolean isOutside(int x ,int y){
        return (x<0 || x >getWidth()|| y < -overflowMargin || y > getHeight()+overflowMargin)? true: false;
    }

    private  void  setState(int state){
        // Repeat calls with the same state do nothing, so ACTION_MOVE can call this on every
        // event.
        if (this.state != state){
            this.state =state;
            switch (this.state){
                case STATE_NORMAL:
                    setText(R.string.btn_normal);
                    setBackgroundResource(R.drawable.chat_input);
                    break;
                case STATE_RECODING:
                    setText(R.string.btn_recoding);
                    setBackgroundResource(R.color.color_da);
                    break;
                case STATE_CANCEL:
                    setText(R.string.btn_cancel);
                    setBackgroundResource(R.color.color_da);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before stopping so a recording in progress when the view leaves the window is
        // not kept.
        if (recorder != null){
            recorder.setCanceled(true);
        }
        stopRecording();
        dialogManager.dismissDialog();
        super.onDetachedFromWindow();
    }
}
