/*
 * Shows a short toast and opens LoginActivity; the other public methods are aliases that call
 * redirectToLogin unchanged.
 */
package com.melvirex.littlebearqueryplatformproject.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

/**
 * 未登录（服务器返回状态码3）时的处理：提示并进入登录页面
 */
public class NotLogin {

    /**
     * With "intent_login" set, LoginActivity returns to the calling screen after logging in.
     */
    public static void redirectToLogin(Context context) {
        ToastUtils.showShortToast(context, "未登录，请先登录");
        Intent intent = new Intent(context, LoginActivity.class);
        // Every caller sends the same "designerCoastActivity" value, whatever screen it is.
        intent.putExtra("intent_login", "designerCoastActivity");
        // Only an Activity can receive a result, so other contexts start the login screen without
        // request code 110 and get no reload afterwards.
        if (context instanceof Activity) {
            // The screen gets LoginActivity's result 110 in onActivityResult and reloads.
            ((Activity) context).startActivityForResult(intent, 110);
        } else {
            context.startActivity(intent);
        }
    }

    public static void toLogin(Context context) {
        redirectToLogin(context);
    }

    public static void goToLogin(Context context) {
        redirectToLogin(context);
    }

    public static void handle(Context context) {
        redirectToLogin(context);
    }

    public static void handleNotLogin(Context context) {
        redirectToLogin(context);
    }

    public static void jumpToLogin(Context context) {
        redirectToLogin(context);
    }
}
