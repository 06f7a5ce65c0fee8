/*
 * At process start, initializes the push, map, sharing, image-loading and analytics SDKs and the
 * crash handler, and saves an MD5 of the device id. It also registers screen-state and
 * connectivity receivers and may start ChatService. It keeps the list of live activities that
 * BaseActivity adds to and removes from, so finishActivity can close them all. Static accessors
 * expose the application context and a shared task stack.
 */
package com.melvirex.littlebearqueryplatformproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.activity.chat.KeepLiveReceiver;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Md5Utils;
import com.melvirex.littlebearqueryplatformproject.receiver.NetBroadcastReceiver;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Application的继承类
 */

public class BaseApplication extends MultiDexApplication {
    //商品数据
    public static String oid = null;
    public static String totalFee = null;
    public static String title = null;
    /**
     * The raw id from getMEID. Only its MD5 is persisted, under DEVICE_ID.
     */
    public static String deviceId;
    //广播
    public static KeepLiveReceiver receiver;
    private static final String TAG = "BaseApplication";
    private static Context context;
    /**
     * Preferred by getInstance while the referenced activity is still alive.
     */
    public static WeakReference<Activity> instanceRef;
    //全局Task栈管理
    public static SparseArray<WeakReference<Activity>> taskStack = new SparseArray<WeakReference<Activity>>();

    /**
     * Holds strong references. Entries leave through removeActivity in BaseActivity.onDestroy or
     * through finishActivity.
     */
    ArrayList<Activity> mActivityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.verbose(TAG, "initSDK---onCreate");
        // Assigned before initSDK because the crash handler and the service start both use it.
        this.context = getApplicationContext();
        initSDK();
        getMEID();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        receiver = new KeepLiveReceiver();
        // Registered on the application for the life of the process and not unregistered here.
        registerReceiver(receiver, intentFilter);
        //网络状态变化时通知当前的BaseActivity
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    /** 获取设备id，保存其MD5值 */
    public void getMEID() {
        deviceId = DeviceUtils.getDeviceId(this);
        String meidMd5 = Md5Utils.md5(deviceId);
        Settings.put("DEVICE_ID", (Object) meidMd5);
    }

    private void initSDK() {
        // One try covers every step, so if an SDK init throws, the later ones are skipped,
        // including the crash handler and the service start. The exception is only printed.
        try {
            JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
            JPushInterface.init(this); // 初始化极光推送

            SDKInitializer.initialize(this);//百度地图
            MobSDK.init(this);
            Fresco.initialize(this);//初始化Fresco
            MobclickAgent.setDebugMode(true);
            MobclickAgent.setCatchUncaughtExceptions(false);
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

            CrashHandler catchHandler = CrashHandler.getInstance();
            catchHandler.init(context);
            //启动服务（如果本地存储的数据显示有效）
            if (BearUtils.isNetworkAvailable() && true == Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_VISITOR")) {
                startService(new Intent(context, ChatService.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized Context getInstance() {
        // Falls back to the application context once the activity is collected. Before onCreate
        // that context is still null.
        return ((null != instanceRef && null != instanceRef.get()) ? instanceRef.get() : getContext());
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized SparseArray<WeakReference<Activity>> getTaskStack() {
        return taskStack;
    }


    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    public void finishActivity() {
        // Activity.finish only schedules destruction, so the later onDestroy calls to
        // removeActivity do not change the list during this loop. They find an already-cleared
        // list.
        for (Activity activity : mActivityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }

}
