package com.melvirex.littlebearqueryplatformproject.model.utils;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtil {
    private static int lastViewId;
    private static long lastClickTime;

    /**
     * 同一个控件在interval毫秒内再次点击时返回true；否则记下这次点击并返回false
     */
    public static boolean isFastDoubleClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        if (viewId == lastViewId && now - lastClickTime < interval) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
