/*
 * Shows short or long Android toasts only when DeviceUtils reports toasts as not suppressed, or as
 * forced, with both checks made against the application context from BaseApplication rather than
 * the caller's context. showToast and show both route through showShortToast, and
 * showShortToastSafe repeats the same short-toast check inline.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.content.Context;
import android.widget.Toast;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;

/**
 * Toast的提示
 */
public class ToastUtils {

    /**
     * 判断Toast是否显示
     *
     * @param context
     * @param str     输出的内容
     */
    public static void showShortToast(Context context, String str) {
        // A forced flag overrides suppression; the caller's context is used only to build the
        // toast itself.
        if (!DeviceUtils.isToastSuppressed(BaseApplication.getContext()) || DeviceUtils.isToastForced(BaseApplication.getContext())) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断Toast是否显示
     *
     * @param context
     * @param str     输出的内容
     */
    public static void showLongToast(Context context, String str) {
        if (!DeviceUtils.isToastSuppressed(BaseApplication.getContext()) || DeviceUtils.isToastForced(BaseApplication.getContext())) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, String str) {
        showShortToast(context, str);
    }

    public static void show(Context context, String str) {
        showShortToast(context, str);
    }

    public static void showShortToastSafe(Context context, String str) {
        if (!DeviceUtils.isToastSuppressed(BaseApplication.getContext()) || DeviceUtils.isToastForced(BaseApplication.getContext())) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }
}
