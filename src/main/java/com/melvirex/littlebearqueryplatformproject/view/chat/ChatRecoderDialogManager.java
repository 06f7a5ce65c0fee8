/*
 * Owns the recording dialog and its 60-second limit for ChatRecoderButton. showDialog builds a
 * fresh dialog, looks up its views and starts a java.util.Timer that posts once a second to a
 * main-thread Handler. The Handler counts the remaining time down, shows the last ten seconds and,
 * when time runs out, dismisses the dialog and stops the button's recording. The show*State
 * methods swap the icon and hint for recording, cancel and too-short, and dismissDialog stops the
 * timer and restores the full minute for the next use.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirex.littlebearqueryplatformproject.R;

import java.util.Timer;
import java.util.TimerTask;

public class ChatRecoderDialogManager {
    private TimerTask timerTask;
    private Timer timer;
   private ChatRecoderButton button;
    private Context context;
    private Dialog dialog;
    private ImageView micImage;
    private ImageView volumeImage;
    private TextView hintText;
    private TextView countdownText;
    /**
     * Only builds the Timer and its task; startCountdown schedules them. The task posts to
     * countdownHandler because a Timer runs on its own thread.
     */
    private void startTimer(){
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(1);

            }
        };
    }

    boolean showing = false;
    public void startCountdown(){
        startTimer();//创建一个计时器
        // The first tick fires at once, so the remaining time is 59 s just after the dialog opens.
        timer.schedule(timerTask,0,1000);//开始进行计时

    }
    /**
     * Both fields are nulled, so repeated calls do nothing more.
     */
    public void stopTimer(){
        if (timerTask != null){
            timerTask.cancel();
            timerTask= null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }

    }
    /**
     * After tick n this is 60000 - 1000n: ticks 50 to 60 show 10s down to 0s, and tick 61, about
     * 60 s after showing, takes it below zero.
     */
    private long remainingMillis = 60*1000;
    Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            remainingMillis -=1000;
            //判断剩余的毫秒数
            if (countdownText == null){
                // Looked up again when missing, since the tick handler needs the view and
                // showDialog sets it to the current dialog's.
                countdownText =(TextView) dialog.findViewById(R.id.recoder_time_tv);
            }
            if (remainingMillis <= 10*1000 && remainingMillis>=0){
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(remainingMillis/1000+"s");

            }else if (remainingMillis<0){
                countdownText.setVisibility(View.GONE);
                dismissDialog();
                // Time is up, so the button's recording is stopped as well as the dialog closed.
                if (button != null){
                    button.stopRecording();

                }

            }
        }
    };


    public ChatRecoderDialogManager(Context context,ChatRecoderButton mRecoderButton) {
        this.context = context;
        this.button = mRecoderButton;
    }

    public void showDialog(){
        // A new Dialog and view set are made on every call, replacing the earlier references.
        dialog = new Dialog(context, R.style.dialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_voice,null);
        dialog.setContentView(view);
        dialog.show();
        showing = true;
        micImage = (ImageView) dialog.findViewById(R.id.img_recoder);
        volumeImage = (ImageView) dialog.findViewById(R.id.img_voice);
        hintText = (TextView) dialog.findViewById(R.id.tv_dialog_txt);
        countdownText =(TextView) dialog.findViewById(R.id.recoder_time_tv);
        startCountdown();
    }

    /**
     * 录制中
     */
    public void showRecordingState(){
            if (micImage != null){
                micImage.setVisibility(View.VISIBLE);
                micImage.setImageResource(R.mipmap.voice_recorder);
            }
            if (volumeImage !=null){
                volumeImage.setVisibility(View.VISIBLE);
                volumeImage.setImageResource(R.mipmap.voice_v1);
            }
            if (hintText != null){
                hintText.setText(R.string.dialog_recoding);
            }
    }

    /**
     * 根据音量更改音量图形
     */
    public void setVolumeLevel(int level){

        // Image is found by name with the level capped at 7: level 9 gives voice_v7, level 3 gives
        // voice_v3; low values are not raised.
        int resIds = context.getResources().getIdentifier("voice_v"+(level>7?7:level),"mipmap",context.getPackageName());
        if (volumeImage != null){
            volumeImage.setImageResource(resIds);
        }
    }
    /**
     * 取消录制
     */
    public void showCancelState(){
        if (micImage != null){
            micImage.setVisibility(View.VISIBLE);
            micImage.setImageResource(R.mipmap.voice_cancel);
        }
        if (volumeImage !=null){
            volumeImage.setVisibility(View.GONE);
        }
        if (hintText != null){
            hintText.setText(R.string.dialog_cacel);
        }
    }
    /**
     * 录音时间过短
     */
    public void showTooShortState(){
        if (micImage != null){
            micImage.setVisibility(View.VISIBLE);
            micImage.setImageResource(R.mipmap.voice_to_short);
        }
        if (volumeImage !=null){
            volumeImage.setVisibility(View.GONE);
        }
        if (hintText != null){
            hintText.setText(R.string.too_short);
        }
    }

    /**
     * 消失dialog
     */
    public void dismissDialog(){
        // The timer is stopped before the reset so no pending tick counts down the restored
        // minute.
        stopTimer();
        remainingMillis = 60*1000;
        showing = false;
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
