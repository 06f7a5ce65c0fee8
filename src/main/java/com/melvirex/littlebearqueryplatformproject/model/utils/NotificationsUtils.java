package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

/**
 * 通知权限工具类
 */
public class NotificationsUtils {

    /**
     * The prompt shown by showNotificationDialog, kept so the activity can dismiss it.
     */
    public static Dialog dialog;

    /**
     * 本应用的通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 提示开启通知；用户处理过一次后（IS_START_SETTING）不再提示，直到重新登录
     */
    public static void showNotificationDialog(final Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("通知未开启，将收不到新消息提醒，是否去设置？")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Settings.setBoolean("IS_START_SETTING", true);
                        openNotificationSettings(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Settings.setBoolean("IS_START_SETTING", true);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 通知开关由系统管理，打开本应用的系统设置页面让用户切换
     */
    public static void changeNotificationState() {
        openNotificationSettings(BaseApplication.getContext());
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
