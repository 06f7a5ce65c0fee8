/*
 * Starts ChatService from a broadcast, but only when the device has network, the login flag is set
 * and the user is not a visitor; otherwise it does nothing.
 */
package com.melvirex.littlebearqueryplatformproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

/**
 * 监听开机，开机启动服务
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
            // All three conditions must hold; the flags come from Settings under the same keys
            // LocationServer checks before starting the same service.
            if (BearUtils.isNetworkAvailable()&&Settings.getBoolean("IS_LOGIN")&&!Settings.getBoolean("IS_VISITOR"))
            {
                Intent startServiceIntent = new Intent(context,
                        ChatService.class);
                context.startService(startServiceIntent);
                LogUtils.logVerbose("TAG", "开机自动服务自动启动.....");
            }
	}

}
