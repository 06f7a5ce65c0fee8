/*
 * One half of a pair of services that keep each other alive. On each start it binds RemoteServer
 * with BIND_IMPORTANT and, if the network, login and non-visitor checks pass, starts ChatService.
 * A disconnect on either side makes the other service start and rebind its partner. Bound clients
 * receive a PeocessService binder whose getServiceInfo returns this service's name.
 */
package com.melvirex.littlebearqueryplatformproject.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.melvirex.littlebearqueryplatformproject.activity.imSocket.PeocessService;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

public class LocationServer extends  Service {

    private MyBinder binder;
    private Myconn connection;//连接远程服务的进程

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logError("LocationServer","onCreate----------LocationServer");
        binder = new MyBinder();
        // Created once per instance and reused for every bind, so the rebind after a disconnect
        // uses the same connection object.
        if(connection==null)
            connection= new Myconn();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logError("LocationServer","onBind----------LocationServer");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logError("LocationServer","onStartCommand----------LocationServer");
        // Runs on every start, so repeated starts bind again with the same connection.
        bindService(new Intent(this,RemoteServer.class),connection,Context.BIND_IMPORTANT);

        try{
            if(BearUtils.isNetworkAvailable()) {

                if (Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_VISITOR") ) {
                    startService(new Intent(this, ChatService.class));
                }
                else{
                    LogUtils.logInfo("未登录，不开启服务");
                }
            }
            else{
                LogUtils.logInfo("无网络，不开启服务");
            }
        }
        catch (Exception e) {
            // Any exception from the network or Settings checks, or from starting ChatService, is
            // printed, and the start still completes.
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    class MyBinder extends PeocessService.Stub {

        @Override
        public String getServiceInfo() throws RemoteException {
            return "LocationServer";
        }
    }
    class Myconn implements ServiceConnection {

//        连接后被调用的函数
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.logInfoWithTag("LocationServer","连接远程服务进程成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when RemoteServer's process goes away. It starts RemoteServer and binds again
            // with the same connection object.
            LogUtils.logError("LocationServer","远程服务被杀死");
            startService(new Intent(LocationServer.this,RemoteServer.class));
            bindService(new Intent(LocationServer.this,RemoteServer.class),connection,Context.BIND_IMPORTANT);
        }
    }
}
