/*
 * Counterpart of LocationServer in the keep-alive pair. Each start binds LocationServer with
 * BIND_IMPORTANT, and when that binding disconnects it starts and rebinds LocationServer. Its
 * binder's getServiceInfo returns its own name, so a client can tell the two services apart.
 */
package com.melvirex.littlebearqueryplatformproject.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.melvirex.littlebearqueryplatformproject.activity.imSocket.PeocessService;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class RemoteServer extends Service {

    private MyBinder binder;
    private Myconn myconn ;//连接本地服务的进程

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfoWithTag("RemoteServer","onCreate---------RemoteServer");
        binder = new MyBinder();
        // Created once per instance, so every bind and rebind uses the same connection.
        if(myconn==null)
            myconn=new Myconn();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logInfoWithTag("RemoteServer","onBind---------RemoteServer");
        return binder;
    }

    class MyBinder extends PeocessService.Stub{

        @Override
        public String getServiceInfo() throws RemoteException {
            return "RemoteServer";
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfoWithTag("RemoteServer","onStartCommand---------RemoteServer");
        // Binding happens on each start, not in onCreate, so an instance that is only bound and
        // never started does not bind back.
        bindService(new Intent(this,LocationServer.class),myconn,BIND_IMPORTANT);

        return super.onStartCommand(intent, flags, startId);
    }

    class Myconn implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.logInfoWithTag("RemoteServer","连接本地客户端进程成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logError("RemoteServer","本地服务被杀死");
            //如果本地服务被关闭后，需要启动
            startService(new Intent(RemoteServer.this,LocationServer.class));
            // Starting before binding keeps LocationServer running as a started service after the
            // restart, not only while it is bound.
            bindService(new Intent(RemoteServer.this,LocationServer.class),myconn,BIND_IMPORTANT);
        }
    }

}
