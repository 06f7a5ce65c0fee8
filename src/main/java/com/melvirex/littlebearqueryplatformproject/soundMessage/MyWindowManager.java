/*
 * Keeps at most one DeskTopLayout overlay in static fields: show adds it to the window manager if
 * none is showing, hide removes it, and isShowing reports whether one exists. The layout params
 * are created on the first show and kept, so a later show reuses the last dragged position.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class MyWindowManager {
	/**
	 * 桌面控件布局对象
	 */
	private static DeskTopLayout deskTopLayout;

	/**
	 * 用于控制在屏幕上添加或移除桌面
	 */
	private static WindowManager windowManager;

	/**
	 * 用于更新桌面控件位置的参数
	 */
	private static WindowManager.LayoutParams layoutParams;

	/**
	 * 
	 * 创建桌面控件，并显示在屏幕右边
	 */
	public static void show(Context mContext) {
		WindowManager windowManager = getWindowManager(mContext);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// A new DeskTopLayout is built each time one is shown. Its constructor must run before the
		// static size fields are read below.
		if (deskTopLayout == null) {
			deskTopLayout = new DeskTopLayout(mContext);
			if (layoutParams == null) {
				layoutParams = new WindowManager.LayoutParams();
				// Both types require the SYSTEM_ALERT_WINDOW permission; apps targeting Android 8 and
				// later may only use the overlay type.
				layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				layoutParams.format = PixelFormat.RGBA_8888;
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.width = DeskTopLayout.deskWidth;
				layoutParams.height = DeskTopLayout.deskHeight;
				// Starts at the screen width on x and half the height on y; on a 1080 x 1920
				// display that is (1080, 960).
				layoutParams.x = screenWidth;
				layoutParams.y = screenHeight / 2;
			}
			deskTopLayout.setParams(layoutParams);
			windowManager.addView(deskTopLayout, layoutParams);
		}

	}

	/**
	 * 
	 * 将桌面控件从屏幕上移除
	 */
	public static void hide(Context mContext) {
		if (deskTopLayout != null) {
			WindowManager windowManager = getWindowManager(mContext);
			windowManager.removeView(deskTopLayout);
			// Clearing the field after removal lets show create a fresh view and makes isShowing
			// report false.
			deskTopLayout = null;
		}
	}

	/**
	 * 
	 * 判断桌面控件是否显示在屏幕上
	 */
	public static boolean isShowing() {
		return deskTopLayout != null;
	}

	/**
	 * 
	 * 构造WindowManager
	 */
	private static WindowManager getWindowManager(Context context) {
		// The first context passed decides the cached WindowManager, which every later call
		// reuses.
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager;
	}

}
