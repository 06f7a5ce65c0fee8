/*
 * Drives a verification-code resend button with a CountDownTimer. Each tick disables the button
 * and shows the seconds left, with the first two characters greyed. The finish callback restores
 * the label, clickability and background. Call start() to begin.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.melvirex.littlebearqueryplatformproject.R;

/**
 * 倒计时工具类
 */
public class TimeCountUtil extends CountDownTimer {
	private Activity activity;
	private Button button;

	/**
	 * @param millisInFuture
	 *            时间长度，比如1分钟，2分钟，5分钟
	 * @param countDownInterval
	 *            时间间隔，比如1秒
	 */
	public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
		// The tick and finish callbacks touch the button, so create and start the timer on the UI
		// thread.
		super(millisInFuture, countDownInterval);
		this.activity = mActivity;
		this.button = btn;
	}
	/**
	 * 定时过程
	 */
	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);// 防止重复点击
		// Seconds are truncated, so 59,999 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "s后重新发送");
		button.setBackground(activity.getResources().getDrawable(R.drawable.authcode_click_bg_shape));
		SpannableString spanString = new SpannableString(button.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(159, 159, 159));
		// Spans characters 0 to 2: for 59 seconds that is "59", and for 9 seconds it is "9s".
		spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		button.setText(spanString);
	}
	/**
	 * 计时完毕时触发
	 */
	@SuppressLint("NewApi") 
	@Override
	public void onFinish() {
		button.setText("重新获取");
		button.setClickable(true);
		button.setBackground(activity.getResources().getDrawable(R.drawable.edit_bg_shape));
	}
}
