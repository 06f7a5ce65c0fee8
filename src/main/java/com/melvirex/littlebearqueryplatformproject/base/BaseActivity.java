/*
 * The base screen for the app's activities, which registers each one with the application's
 * activity list and stores screen density and width in Settings. While a screen is resumed, it
 * attaches a listener to the chat client handler. That listener forwards off-site-login and
 * voice-call messages to a main-thread Handler, which either shows the re-login dialog or opens
 * the call screen. sendChatMessage builds an outgoing chat message, records it and sends it over
 * the Mina connection, but only when the user is online and logged in. checkUpdate asks the server
 * for version info and may show an update dialog, whose download runs on a worker thread and
 * installs the package only if it matches this app's package name and signatures.
 */
package com.melvirex.littlebearqueryplatformproject.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.controler.manager.RequestManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.mina_client.OnMessageReceiveListener;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UpdataInfoBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.MessageDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.NotificationsUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.receiver.NetBroadcastReceiver;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;
import com.melvirex.littlebearqueryplatformproject.soundMessage.CallActivity;
import com.melvirex.littlebearqueryplatformproject.view.dialog.ProgressAlert;
import com.melvirex.littlebearqueryplatformproject.view.dialog.UpdateApkDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Request;

public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvent {
    protected BaseApplication application;
    private NotificationManager notificationManager;
    /**
     * Set by every instance in onCreate and never cleared here, so it holds the most recently
     * created screen, even after that screen is destroyed.
     */
    public static NetBroadcastReceiver.NetEvent instance;
    /**
     * The latest off-site-login dialog. Each call to showOtherLoginDialog replaces it, so
     * onDestroy dismisses only the last one.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        application = (BaseApplication) getApplication();
        // The application ignores duplicates. onDestroy removes the entry again, and
        // BaseApplication.finishActivity closes every screen still listed.
        application.addActivity(this);//添加到Activity栈中管理
        this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        //获取屏幕信息
        DisplayMetrics metric = new DisplayMetrics();
        // Refreshed on every onCreate so code without a Window can read the values. For example, a
        // screen with density 1.5 and 720 pixels wide stores 1.5 and 720.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int windowWidth = metric.widthPixels;
        Settings.put("density", density);
        Settings.put("windowWidth", windowWidth);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this class, including the login and call screens opened below,
        // slides the new screen in from the right while the current one stays in place.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // peekDecorView returns null if the window has no decor yet, so the keyboard is hidden
        // only when a view exists.
        overridePendingTransition(0, R.anim.base_slide_right_out);

        View view = getWindow().peekDecorView();
        if (null != view) {
            BearUtils.hideSoftInput(view, BaseActivity.this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so the keyboard is hidden at most once per
        // touch. The event always goes on to super, so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // v is non-null here, because isTouchOutsideEditText returns false for a null
                // view.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断点击事件是否在获得焦点的EditText外部，若是则隐藏键盘
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false whenever the focused view is not an EditText. Only the vertical position
        // is compared, so a touch beside the field but within its rows counts as inside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top = l[1];
            int bottom = top + v.getHeight();
            // Worked case: a field at y=200 with height 80 is inside for 200<y<280. Touches at
            // exactly 200 or 280 count as outside.
            return (event.getY() > top && event.getY() < bottom) ? false : true;
        }
        return false;
    }

    /**
     * 发送聊天消息（群聊、单聊）
     *
     * @param msg      消息实例，提供MessageType、BusinessType、Content、Args
     * @param isGroup  true:群聊，false:单聊
     * @param targetId 目的Id(群聊时为群聊的id，单聊时为好友的id)
     */
    protected void sendChatMessage(chat.model.Message msg, boolean isGroup, long targetId) {
        // A new instance is filled in rather than sending msg, so the caller's object is left
        // unchanged. The uuid used as the map key below comes from chat.model.Message itself.
        chat.model.Message message = new chat.model.Message();
        if (isGroup) {
            // For a group, both TargetId and groupId carry the group id. For a single chat,
            // groupId keeps its default value.
            message.TargetId = targetId;
            message.groupId = targetId;
            message.IsGroup = 1;
        } else {
            message.TargetId = targetId;
            message.IsGroup = 0;
        }

        // If the stored USER_ID is not a decimal number, parseLong throws here and nothing is
        // recorded or sent.
        message.UserId = Long.parseLong(Settings.getString("USER_ID"));
        message.Status = 2;

        //将传递过来的参数装载到新的message实例中
        message.MessageType = msg.MessageType;
        // Outgoing messages never carry null Args.
        message.Args = (msg.Args != null) ? msg.Args : new JSONObject();
        message.BusinessType = msg.BusinessType;
        message.Content = msg.Content;

        // 判断账号是否在异地登录
        if (Settings.getBoolean("IS_ASY_LOGIN")) {
            LogUtils.debug("BaseActivity", "你的账户已在异地登录，请注意修改密码并重新登录");
            showOtherLoginDialog();
        } else {
            if (BearUtils.isNetworkAvailable()) {//有网络可用
                // Either the persisted chat-login flag or the live ClientHandler flag counts as
                // logged in.
                if (Settings.getBoolean("IS_CHAT_LOGIN") || ClientHandler.isLogin) {//已经登录上聊天服务器
                    // 将该message加入待发送的消息列表中
                        CustomConfig.chatMessageMap.put(message.uuid, message);

                    // The message is put into the pending map and saved locally before the send
                    // attempt, so it stays recorded even if sendMessage throws. That exception is
                    // only printed.
                    MessageUtils.saveMessage(message, this, 1, 2);
                    try {
                        MinaClient.sendMessage(MinaClient.getConnectFuture(), message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {//没有登录上聊天服务器(有网络)
                    ToastUtils.show(BaseActivity.this, "");
                }
            } else {//当前无可用网络
                ToastUtils.show(BaseActivity.this, "网络链接不可用，请检查网络");
            }
        }
    }

    /**
     * 账号在异地登录，提示用户重新登录
     */
    public void showOtherLoginDialog() {
        LogUtils.info("BaseActivity", "弹出异地登录的提示框");
        // The dialog is not cancelable, so the positive button is the only way to close it.
        final AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("异地登录安全提醒");
        builer.setCancelable(false);
        builer.setMessage("你的账户已在异地登录，为了保证你的账户安全，建议修改密码后重新登录");
        // An empty label hides the button, so the framework's own "OK" label stands in for it.
        builer.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.info("BaseActivity", "");
                // The flag is cleared first so that onResume and sendChatMessage do not reopen
                // this dialog. The chat client is then stopped and the database reset before the
                // finish broadcasts go out and the login screen opens.
                Settings.put("IS_ASY_LOGIN", false);
                MinaClient.stop();
                MessageDatabase.reset();
                Intent intent = new Intent();
                intent.setAction("McReceiver");
                intent.putExtra("cmd", "finish");
                sendBroadcast(intent);

                Intent intentService = new Intent();
                intentService.setAction("ChatService");
                intentService.putExtra("cmd", 0);
                sendBroadcast(intentService);

                dialog.dismiss();
                finish();
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
        });
        // Kept in the field so onDestroy can dismiss it if the activity dies while it is showing.
        alertDialog = builer.create();
        alertDialog.show();
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity
     * (the main thread). This lets listener callbacks touch the UI whatever thread they arrive on.
     * Codes 100, 101 and 102 come only from messageListener below.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 收到服务器返回的异地登录消息，弹出对话框提示用户重新登录
                case 100:
                    showOtherLoginDialog();
                    break;
                case 101:
                    // 收到语音呼叫，打开通话界面
                    chat.model.Message mMessage = (chat.model.Message) msg.obj;
                    String userAvatar = mMessage.Args.getString("userAvatar");
                    String userName = mMessage.Args.getString("userName");

                    LogUtils.info("BaseActivity", userAvatar + ",userName=" + userName);
                    Intent intent = new Intent(BaseActivity.this, CallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The call screen is told to finish when the incoming call message has Status
                    // 0.
                    intent.putExtra("isFinish", mMessage.Status == 0);
                    intent.putExtra("toUserId", "" + mMessage.TargetId);
                    intent.putExtra("fromUserId", "" + mMessage.UserId);
                    intent.putExtra("toUserAvatar", userAvatar);
                    intent.putExtra("toUserName", userName);
                    startActivity(intent);

                    LogUtils.debug("BaseActivity", "");
                    break;
                case 102:
                    //判断并开启自己应用的提示信息
                    if (!NotificationsUtils.isNotificationEnabled(BaseApplication.getContext()) && !Settings.getBoolean("IS_START_SETTING")) {
                        NotificationsUtils.showNotificationDialog(BaseActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * 来消息之后各自去实现
     */
    protected OnMessageReceiveListener messageListener = new OnMessageReceiveListener() {
        @Override
        public void onMessageReceived(chat.model.Message msg) {
            if (MessageTypes.TextMessage.getValue() == msg.MessageType && BusinessTypes.BUSI_TYPE_OTHER_LOGIN.getValue().equals(msg.BusinessType)) {
                LogUtils.info("BaseActivity", "--------------------收到异地登录的消息");
                // A kick-out message also wipes the stored password before the dialog is queued.
                Settings.put("USER_PASSWORD", (Object) "");
                Message mMessage = handler.obtainMessage(100);
                handler.sendMessage(mMessage);
            } else if (MessageTypes.PhoneMessage.getValue() == msg.MessageType && BusinessTypes.BUSI_TYPE_PHONE_REQUESTTALK.getValue().equals(msg.BusinessType)) {
                LogUtils.info("BaseActivity", "--------------------收到语音请求的消息");
                Message mMessage = handler.obtainMessage(101);
                mMessage.obj = msg;
                handler.sendMessage(mMessage);
            }
            //收到消息，进行消息通知
            handler.sendEmptyMessage(102);
        }

        @Override
        public void onConnectStateChanged(Boolean isConnected) {
        }

        @Override
        public void onLoginStateChanged(Boolean isLogin) {
        }
    };

    @Override
    protected void onResume() {
        // Clears all of this app's notifications whenever any screen comes to the foreground.
        notificationManager.cancelAll();//清除通知栏消息
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.addListener(messageListener);

        // Rechecked on each resume, so a new re-login dialog appears every time a screen returns
        // while the flag is still set.
        if (true == Settings.getBoolean("IS_ASY_LOGIN")) {
            showOtherLoginDialog();
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Mirrors the addListener in onResume, so a paused screen no longer receives chat
        // messages.
        if (CustomConfig.clientHandler != null)
            CustomConfig.clientHandler.removeListener(messageListener);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All dismissals share one try block, so an exception from one skips those after it.
        // removeActivity still runs because it sits outside the block.
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            if (progressAlert != null) {
                progressAlert.dismiss();
            }
            if (NotificationsUtils.dialog != null) {
                NotificationsUtils.dialog.dismiss();
            }
            if (updateDialog != null) {
                updateDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        application.removeActivity(this);//从Activity栈中删除掉
    }

    /**
     * 接收网络状态变换监听器的回调函数
     *
     * @param isNetworkConnected 网络是否可用
     */
    @Override
    public void onNetChange(boolean isNetworkConnected) {
        LogUtils.debug("BaseActivity", "网络是否可用：" + isNetworkConnected);

        //在已登录且非游客状态下，网络可用时开启服务
        if (isNetworkConnected && Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_VISITOR")) {
            startService(new Intent(this, ChatService.class));
        }
    }

    /**
     * Set only by a successful checkUpdate response. showUpdateDialog and UpdateApkListener read
     * it and assume it is already filled.
     */
    private UpdataInfoBean.DataBean updateData;
    private UpdateApkDialog updateDialog;
    private ProgressAlert progressAlert;

    /**
     * 检查APP是否存在新版本
     *
     * @param isShow 是否已对话框的形式提示用户当前版本号和提示信息
     */
    protected void checkUpdate(final boolean isShow) {
        // serialNumber is the MD5 device id that BaseApplication.getMEID stores under DEVICE_ID.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Settings.getString("USER_ID"));
        map.put("serialNumber", Settings.getString("DEVICE_ID"));
        map.put("platform", "Android");
        map.put("phoneBrand", DeviceUtils.getPhoneBrand());
        map.put("phoneModel", DeviceUtils.getPhoneModel());
        map.put("buildVersion", DeviceUtils.getBuildVersion());
        map.put("versionName", DeviceUtils.getVersionName(getApplicationContext()));

        String paramsJson = JSON.toJSONString(map);
        LogUtils.verbose("BaseActivity", paramsJson);
        RequestManager.getUpdateInfo(paramsJson, new OkHttpClientManager.ResultCallback<UpdataInfoBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.error("BaseActivity", "从服务器获取版本出错:" + JSON.toJSONString(request));
                e.printStackTrace();
                // isShow marks a check the user asked for. Silent checks show no toast on error or
                // when the app is up to date.
                if (isShow) {
                    ToastUtils.show(BaseActivity.this, "");
                }
            }

            @Override
            public void onResponse(UpdataInfoBean info) {
                LogUtils.debug("BaseActivity", "服务器获取版本:" + JSON.toJSONString(info));
                if (null != info && null != info.getData()) {
                    updateData = info.getData();
                    // If isShow is true, the dialog always shows. Otherwise updateByNetwork
                    // decides: with 1 the dialog always shows, and with 2 it always shows on
                    // Wi-Fi. With any other value (or 2 off Wi-Fi), it shows only if
                    // IGNORE_VERSION differs from the server version. Example: policy 0 with "2.1"
                    // ignored stays silent for 2.1 but prompts again once the server reports 2.2.
                    if ((updateData.isNeedUpdate())) {
                        LogUtils.info("BaseActivity", "版本号不同 ,提示用户升级 ");
                        if (isShow) {
                            showUpdateDialog();
                        } else {
                            switch (updateData.getUpdateByNetwork()) {
                                case 1:
                                    showUpdateDialog();
                                    break;
                                case 2:
                                    if (BearUtils.isWifiConnected(BaseActivity.this)) {
                                        showUpdateDialog();
                                    } else {
                                        if (!Settings.getString("IGNORE_VERSION").equals(updateData.getVersion())) {
                                            showUpdateDialog();
                                        }
                                    }
                                    break;
                                default:
                                    if (!Settings.getString("IGNORE_VERSION").equals(updateData.getVersion())) {
                                        showUpdateDialog();
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (isShow) {
                            ToastUtils.show(BaseActivity.this, "当前应用已经是最新版本");
                        }
                        LogUtils.info("BaseActivity", "版本号相同无需升级");
                    }
                } else {
                    LogUtils.info("BaseActivity", "服务器获取版本info为空");
                }
            }
        });
    }

    /**
     * 显示升级版本的对话框
     */
    protected void showUpdateDialog() {
        String dialogTitle = "" + updateData.getVersion() + ")";
        String messageStr = updateData.getRemark();
        // Each call builds a new dialog and replaces the field, so onDestroy dismisses only the
        // latest one.
        updateDialog = new UpdateApkDialog(this, new UpdateApkListener(), dialogTitle, messageStr);
        Window window = updateDialog.getWindow();
        // Pinned to the bottom of the screen, using the AnimBottom enter and exit animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        updateDialog.show();
    }

    private class UpdateApkListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_ok:
                    // Accepting clears the launcher badge, resets the notification-prompt flag and
                    // logs the user out through Utils.logout before the download starts.
                    ShortcutBadger.removeCount(BaseActivity.this);
                    Settings.put("IS_START_SETTING", false);
                    updateDialog.dismiss();
                    Utils.logout(BaseActivity.this, false);
                    LogUtils.info("BaseActivity", "");
                    // The url is prefixed with socketServerImg unless it already contains it. For
                    // example, "/apk/a.apk" becomes socketServerImg + "/apk/a.apk", while a url
                    // that already includes that base is used unchanged.
                    String url = updateData.getUrl();
                    //补全服务器地址
                    downloadApk(url.contains(RequestFactory.getRequestFactory().socketServerImg) ? url : RequestFactory.getRequestFactory().socketServerImg + url);
                    break;

                case R.id.dialog_cancel:
                    // Cancel follows the same policy codes. 0 stores the version as ignored, 1
                    // finishes every listed activity, and 2 finishes them on Wi-Fi but otherwise
                    // stores the version as ignored. Other values only close the dialog.
                    updateDialog.dismiss();
                    //根据更新策略处理取消操作
                    switch (updateData.getUpdateByNetwork()) {
                        case 0:
                            Settings.put("IGNORE_VERSION", (Object) updateData.getVersion());
                            break;
                        case 1:
                            BaseApplication baseApplication = (BaseApplication) getApplication();
                            baseApplication.finishActivity();
                            break;
                        case 2:
                            if (BearUtils.isWifiConnected(BaseActivity.this)) {
                                BaseApplication baseApplication1 = (BaseApplication) getApplication();
                                baseApplication1.finishActivity();
                            } else {
                                Settings.put("IGNORE_VERSION", (Object) updateData.getVersion());
                            }
                            break;
                    }
                    break;
            }
        }
    }


    public void downloadApk(final String downUrl) {
        // The progress dialog cannot be cancelled by touch or back, and it is passed to
        // DeviceUtils.downloadFile along with the url.
        progressAlert = new ProgressAlert(this);
        progressAlert.setCanceledOnTouchOutside(false);
        progressAlert.setMessage("正在更新请稍等...");
        progressAlert.setCancelable(false);
        progressAlert.setStyle(1);
        progressAlert.show();
        // The download runs on its own thread because network I/O on the main thread throws
        // NetworkOnMainThreadException.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = DeviceUtils.downloadFile(downUrl, progressAlert);
                    sleep(2000);
                    progressAlert.dismiss();
                    // installApk runs on this worker thread, so its failure toast is posted to the
                    // UI thread.
                    installApk(file);
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show(getApplication(), "下载新版本失败");
                        }
                    });
                    e.printStackTrace();
                } finally {
                    try {
                        // The finally block dismisses the progress dialog whether the download
                        // succeeded or failed, and any error from that dismissal is only printed.
                        if (progressAlert != null) {
                            progressAlert.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * 安装新版本
     */
    private void installApk(File file) {
        // The system installer is opened via ACTION_VIEW with the package-archive MIME type only
        // for a verified file, and this screen then finishes.
        if (file != null && isSignedAsThisApp(file)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
            finish();
        } else {
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.show(BaseApplication.getContext(), "获取新版本失败，请稍后再试");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Returns false when the archive cannot be parsed or carries no signatures.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the full signature arrays must match. Arrays.equals
            // compares element by element, so order matters too. Any exception counts as a
            // mismatch.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
