/*
 * Full-screen splash that clears this app's notifications and, for a view-action launch, builds a
 * WebJumpBean from the URI's query parameters. It then sets the server index from settings,
 * requests runtime permissions when online and the phone-state permission is missing, and after
 * 800 ms moves on. A logged-in user goes to MCActivity with the bean in a bundle; otherwise
 * GuideActivity gets the flag and bean as separate extras. Area loading starts on its own thread,
 * and two services start immediately, without waiting for the delayed jump.
 */
package com.melvirex.littlebearqueryplatformproject.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.service.LocationServer;
import com.melvirex.littlebearqueryplatformproject.service.RemoteServer;

/**
 * 欢迎页控制器
 */

public class SplashActivity extends BaseActivity {
    private boolean webJump;
    private WebJumpBean webJumpBean;
    /**
     * Kept so startAreaLoad starts the loader only once per activity instance.
     */
    private Thread areaThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels all notifications this app has shown.
        manger.cancelAll();

        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();
        // Only ACTION_VIEW launches count as a web jump; a launcher start with ACTION_MAIN leaves
        // it false.
        this.webJump = Intent.ACTION_VIEW.equals(action);

        if (this.webJump) {
            Uri data = i_getvalue.getData();
            // The flag can be true while the URI is null; the bean then stays null and null is
            // forwarded.
            if (data != null) {
                this.webJumpBean = new WebJumpBean();
                // Missing parameters come back null, so with only chatGroupId=12&isGroup=1 the
                // bean gets "12" and "1" and a null userId.
                this.webJumpBean.setChatGroupId(data.getQueryParameter("chatGroupId"));
                this.webJumpBean.setIsGroup(data.getQueryParameter("isGroup"));
                this.webJumpBean.setWebJump(this.webJump);
                this.webJumpBean.setUserId(data.getQueryParameter("userId"));
            }
        }

        initStartup();
    }

    /**
     * 设置服务器地址、申请权限、页面跳转并启动服务
     */
    private void initStartup() {
        String index = Settings.getString("index");
        // A missing or empty stored index both lead to setServerIndex(null).
        if (index != null && !index.equals("")) {
            RequestFactory.getRequestFactory().setServerIndex(index);
        } else {
            RequestFactory.getRequestFactory().setServerIndex(null);
        }

        if (BearUtils.isNetworkAvailable()) {
            //判断手机状态权限是否已经申请
            //针对6.0以上动态申请权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                BearUtils.checkAndRequestPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_SMS
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.BODY_SENSORS
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.CAMERA});
            } else {
                LogUtils.logVerbose("SplashActivity", "手机状态权限已申请");
            }
        } else {
            LogUtils.logInfo("无网络，不开启服务");
        }

        // navigateNext only posts a delayed task, so the thread and both services start first,
        // whatever the network or permission result.
        navigateNext();
        startAreaLoad();
        startService(new Intent(this, LocationServer.class));
        startService(new Intent(this, RemoteServer.class));
    }

    /**
     * 开启一个地址加载线程
     */
    public void startAreaLoad() {
        if (areaThread == null) {
            areaThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AreaManager.loadAreas();
                }
            });
            areaThread.start();
        }
    }

    /**
     * 页面跳转
     */
    private void navigateNext() {
        // Created on the main thread, so the task later runs on the main thread after 800 ms.
        new Handler().postDelayed(new Runnable() {
            private Intent launchIntent;

            @Override
            public void run() {
                if (Settings.getBoolean("IS_LOGIN")) {
                    // Both branches finish before starting the next screen, so back does not
                    // return to the splash.
                    finish();
                    launchIntent = new Intent(SplashActivity.this, MCActivity.class);
                    if (SplashActivity.this.webJump) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("webJumpBean", SplashActivity.this.webJumpBean);
                        // Same bundle key and form that GuideActivity builds, so MCActivity
                        // receives one format from either path.
                        launchIntent.putExtra("isWebJumpBundle", bd);
                    }
                    SplashActivity.this.startActivity(launchIntent);
                    LogUtils.logDebugWithTag("SplashActivity", "进入MCActivity");
                    SplashActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_bottom_out);
                } else {
                    finish();
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    // GuideActivity reads these two extras in onCreate and repacks them into the
                    // bundle form.
                    intent.putExtra("isWebJump", webJump);
                    intent.putExtra("webJumpBean", webJumpBean);
                    startActivity(intent);
                    LogUtils.logDebugWithTag("SplashActivity", "进入GuideActivity");
                    SplashActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_bottom_out);
                }
            }
        }, 800L);
    }
}
