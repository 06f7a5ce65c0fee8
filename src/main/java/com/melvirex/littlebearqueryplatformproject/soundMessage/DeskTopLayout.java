/*
 * Floating overlay view that inflates desk_top_layout into itself and handles its own touches. A
 * drag moves the window by updating its WindowManager layout params, a second press within 300 ms
 * hides it through MyWindowManager, and a release at the press point opens TalkActivity. setParams
 * must be called before any drag.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melvirex.littlebearqueryplatformproject.R;

import java.lang.reflect.Field;

public class DeskTopLayout extends LinearLayout {

	/**
	 * 记录系统状态栏的高度
	 */
	private static int statusBarHeight;

	/**
	 * 用于更新桌面样式的WindowManager
	 */
	private WindowManager windowManager;

	/**
	 * 桌面布局的参数
	 */
	private WindowManager.LayoutParams layoutParams;

	/**
	 * 记录随滑动变化的x坐标
	 */
	private float lastRawX;

	/**
	 * 记录随滑动变化的y坐标
	 */
	private float lastRawY;

	/**
	 * 记录down事件时的x坐标
	 */
	private float downRawX;

	/**
	 * 记录down事件时的y坐标
	 */
	private float downRawY;

	/**
	 * 记录手指按下时在悬浮球上的x坐标
	 */
	private float touchOffsetX;

	/**
	 * 记录手指按下时在悬浮球上的y坐标
	 */
	private float touchOffsetY;
	/**
	 *记录最后点击时间
	 */
	private long lastClickTime;

	Context context;

	/**
	 * 记录宽度
	 */
	public static int deskWidth;
	/**
	 * 记录高度
	 */
	public static int deskHeight;

	public DeskTopLayout(Context context) {
		this(context, null);
	}

	public DeskTopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DeskTopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		View view = LayoutInflater.from(context).inflate(R.layout.desk_top_layout,
				this);
		View parent = view.findViewById(R.id.desk_top_ll);
		// The inflated root's declared size is copied to static fields, so MyWindowManager can
		// size the window after constructing this view; each new instance overwrites them.
		deskWidth = parent.getLayoutParams().width;
		deskHeight = parent.getLayoutParams().height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			downRawX = event.getRawX();
			// Every stored raw y has the status bar height subtracted, so the tap check and the
			// new window y use one frame.
			downRawY = event.getRawY() - getStatusBarHeight();
			lastRawX = event.getRawX();
			lastRawY = event.getRawY() - getStatusBarHeight();
			// 双击时移除桌面控件
			if(System.currentTimeMillis() - lastClickTime < 300){
				MyWindowManager.hide(context);
			}
			lastClickTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			lastRawX = event.getRawX();
			lastRawY = event.getRawY() - getStatusBarHeight();
			updateLayoutPosition();

			break;
		case MotionEvent.ACTION_UP:
			// Exact equality means any move event that shifted the finger turns the release into a
			// drag rather than a tap.
			if (downRawX == lastRawX && downRawY == lastRawY) {
				// A tap brings the talk screen back to the front.
				Intent intent = new Intent(context, TalkActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			}
			break;
		}
		return true;
	}

	public void setParams(WindowManager.LayoutParams params) {
		layoutParams = params;
	}

	/**
	 * 
	 * 更新桌面位置
	 */
	private void updateLayoutPosition() {
		// Subtracting the touch offset keeps the grabbed point under the finger. A finger at raw x
		// 500 that pressed 20 px into the view puts the window's x at 480.
		layoutParams.x = (int) (lastRawX - touchOffsetX);
		layoutParams.y = (int) (lastRawY - touchOffsetY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	/**
	 * 
	 * 获取系统状态栏的高度
	 */
	private int getStatusBarHeight() {
		// Zero means the height has not been read yet. It is looked up by reflection, cached
		// statically, and if the lookup fails it stays 0 and is retried on the next call.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(obj);
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

}
