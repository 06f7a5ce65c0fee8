/*
 * Broadcast receiver that starts KeepLiveActivity on ACTION_SCREEN_OFF or ACTION_USER_BACKGROUND
 * and finishes it on ACTION_SCREEN_ON or ACTION_USER_FOREGROUND; any other action is only logged.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class KeepLiveReceiver extends BroadcastReceiver {
  public static final String TAG = KeepLiveReceiver.class.getSimpleName();
  @Override
  public void onReceive(Context context, Intent intent) {
    // A null action matches none of the branches, because each equals is called on the constant.
    String action = intent.getAction();
    LogUtils.logDebugWithTag(TAG, "onReceive: KeepLiveReceiver receive action =" + action);
    if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_USER_BACKGROUND.equals(action)) {
      // 屏幕锁屏|切换到后台运行，启动KeepLiveActivity
      KeepLiveManager.getInstance().startKeepLiveActivity(context);
    } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_FOREGROUND.equals(action)) {
      // 屏幕开启，销毁KeepLiveActivity
      KeepLiveManager.getInstance().finishKeepLiveActivity();
    }
  }
}
