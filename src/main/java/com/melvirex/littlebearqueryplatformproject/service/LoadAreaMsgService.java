/*
 * Service whose creation triggers AreaManager.loadAreas. Loading happens in onCreate, so it runs
 * once per service instance, and further startService calls do not reload.
 */
package com.melvirex.littlebearqueryplatformproject.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

/**
 * 类描述：加载地区的信息
 */
public class LoadAreaMsgService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // onCreate is called on the main thread, so loadAreas is invoked there, before the start
        // log line.
        loadAreaMsg();//加载地区消息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfoWithTag("LoadAreaMsgService", "结束LoadAreaMsgService服务");
    }

    /**
     * 加载地区消息
     */
    public void loadAreaMsg(){
        //先加载地区信息
        AreaManager.loadAreas();
        LogUtils.logInfoWithTag("LoadAreaMsgService", "开启LoadAreaMsgService服务");
    }
}
