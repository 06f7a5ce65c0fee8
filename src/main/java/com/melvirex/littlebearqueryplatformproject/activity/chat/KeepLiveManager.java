/*
 * Singleton that launches and finishes KeepLiveActivity. startKeepLiveActivity starts it from any
 * Context. attachActivity takes the activity instance, stores it weakly and shrinks its window to
 * one pixel. finishKeepLiveActivity can finish only an activity that was attached this way and is
 * still alive.
 */
package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * <b>功能描述：</b>管理KeepLiveActivity的创建和销毁
 */
public class KeepLiveManager {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static KeepLiveManager instance = new KeepLiveManager();
    /**
     * Null until the first attach, and each attach replaces the previous reference.
     */
    public WeakReference<KeepLiveActivity> activityRef = null;

    private KeepLiveManager() {

    }

    public static KeepLiveManager getInstance() {
        return instance;
    }

    /**
     * 关联Activity
     *
     * @param keepAliveActivity
     */
    public void attachActivity(KeepLiveActivity keepAliveActivity) {
        // 弱引用关联Activity，防止内存泄漏
        activityRef = new WeakReference<>(keepAliveActivity);
        Window window = keepAliveActivity.getWindow();
        // 放在左上角
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽高设计为1个像素
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        // The edited params take effect on the window only when they are passed back here.
        window.setAttributes(params);
    }

    /**
     * 启动KeepLiveActivity
     *
     * @param context
     */
    public void startKeepLiveActivity(Context context) {
        Intent intent = new Intent(context, KeepLiveActivity.class);
        // 必须设置这个标记，否则无法从一个非Activity类中启动一个Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 结束KeepLiveActivity
     */
    public void finishKeepLiveActivity() {
        // Nothing happens if no activity was attached, if it has already been collected, or if it
        // is already finishing.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }


}
