/*
 * Background service that opens the chat connection once per creation. onCreate starts a thread
 * that clears the chat-login flag and calls MinaClient.connect, then registers a receiver that
 * stops the service on command. Later startService calls only log. START_STICKY asks the system to
 * recreate the service after it is killed, which runs onCreate and connects again.
 */
package com.melvirex.littlebearqueryplatformproject.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

/**
 * 类描述：消息服务类
 */
public class ChatService extends Service {
    /**
     * 控制广播接收者
     */
    private CommandReceiver commandReceiver;

    /**
     * Static so other code can reach the connecting thread; clearing it on stop and destroy only
     * drops this reference.
     */
    public static Thread chatThread;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        commandReceiver = new CommandReceiver();
        LogUtils.logInfoWithTag("ChatService", "ChatService-->onCreate()");
        chatThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Settings.setBoolean("IS_CHAT_LOGIN", false);
                MinaClient.connect();
            }
        });

            chatThread.start();

        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ChatService");
        // Broadcasts with action ChatService are accepted only from senders holding this
        // package-scoped permission.
        registerReceiver(commandReceiver, intentFilter, getPackageName() + ".permission.APP_COMMAND", null);

    }

    /**
     * 当调用方法startService()方法的时候
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfoWithTag("ChatService", "ChatService-->onStartCommand():" + MinaClient.getConnectFuture());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        //取消广播接收者
        unregisterReceiver(commandReceiver);
        chatThread = null;
        super.onDestroy();
        LogUtils.logInfoWithTag("ChatService", "ChatService-->onDestroy()");
    }

    /**
     * 广播接收者，用于接收控制指令
     *
     */
    private class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1; only 0 stops the service, and every other value is
            // ignored.
            int cmd = intent.getIntExtra("cmd", -1);
            if (cmd == 0) {
                chatThread = null;
                stopSelf();
                LogUtils.logInfoWithTag("ChatService", "-------------------------停止服务");
            }
        }
    }


}
