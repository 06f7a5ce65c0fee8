package com.melvirex.littlebearqueryplatformproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;

/**
 * 网络状态变化的广播接收者，通知当前的BaseActivity
 * Apps targeting API 24+ get CONNECTIVITY_ACTION only through a receiver registered at runtime.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isNetworkConnected = BearUtils.isNetworkAvailable();
            // The broadcast is sticky, so it can arrive before any activity has been created.
            if (BaseActivity.instance != null) {
                BaseActivity.instance.onNetChange(isNetworkConnected);
            }
        }
    }

    public interface NetEvent {
        void onNetChange(boolean isNetworkConnected);
    }
}
