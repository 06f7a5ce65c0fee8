/*
 * Shared animator for the voice bubble being played: start binds an activity and image view,
 * startAnimation cycles three playing frames every 500 ms on a Timer thread, and stop cancels the
 * timer and leaves the view on its final frame. start must come before startAnimation; it first
 * stops whatever was running, resetting the previously bound view.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

import android.widget.ImageView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ChatVoicePlayAnimation {


	private ImageView imageView;
	private ChatActivity activity;
	private static ChatVoicePlayAnimation instance;
	public static String TAG = "PlayAnimation";
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Last frame shown, kept across runs; each tick advances it modulo 3, so from 1 the sequence
	 * is 2, 0, 1, 2 and so on.
	 */
	private int frame = 1;
	private ChatVoicePlayAnimation() {

	}

	/**
	 * The inner check keeps two threads that both saw null from each creating an instance.
	 */
	public static ChatVoicePlayAnimation getInstance() {
		if (instance == null) {
			synchronized (ChatVoicePlayAnimation.class) {
				if (instance == null)
					instance = new ChatVoicePlayAnimation();
			}
		}
		return instance;
	}

	public void start(ChatActivity activity, ImageView imageView) {
		stop();
		this.activity = activity;
		this.imageView = imageView;
	}

	private void setFrame(final ChatActivity activity,
			final ImageView imageView, final int index) {
		// FIT_START marks an incoming, left-side bubble, which uses the chatfrom images; any other
		// scale type uses chatto.
		final boolean isleft = imageView.getScaleType() == ImageView.ScaleType.FIT_START;
		// Timer ticks call this off the main thread, so the image change is posted to the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (index) {
				case 0:
					imageView
							.setImageResource(isleft ? R.mipmap.chatfrom_voice_playing_f1
									: R.mipmap.chatto_voice_playing_f1);
					break;
				case 1:
					imageView
							.setImageResource(isleft ? R.mipmap.chatfrom_voice_playing_f2
									: R.mipmap.chatto_voice_playing_f2);
					break;
				case 2:
					imageView
							.setImageResource(!isleft ? R.mipmap.chatto_voice_playing_f3
									: R.mipmap.chatfrom_voice_playing_f3);
					break;
				// Same resting image as index 2.
				default:
					imageView
					.setImageResource(!isleft ? R.mipmap.chatto_voice_playing_f3
							: R.mipmap.chatfrom_voice_playing_f3);
					break;
				}
			}
		});
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if(imageView!=null){
			// Leaves the view on its last frame rather than mid-cycle.
			setFrame(activity, imageView, 2);
		}
	}

	public void startAnimation() {
		// Needs start to have bound a view; otherwise only an error is logged.
		if(imageView!=null){
			timer = new Timer();
			timerTask = new TimerTask() {
				@Override
				public void run() {
					LogUtils.logDebugWithTag(TAG, "run: 开启动画");
					frame = (frame + 1) % 3;
					setFrame(activity, imageView, frame);
				}
			};
			timer.schedule(timerTask, 0, 500);
		}else{
			LogUtils.logError(TAG, "开始播放语音动画imageView为null");
		}
	}
}
