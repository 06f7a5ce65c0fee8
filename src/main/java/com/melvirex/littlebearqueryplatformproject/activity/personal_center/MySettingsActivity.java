/*
 * Runs the settings screen: status-driven phone and email hints, links to the binding, share and
 * about screens, a notification switch, and sign-out. onCreate binds views, then updateViews sets
 * the first state and setListeners routes all clicks through one MyListener; onResume re-reads the
 * status codes. Sign-out is a chain: the exit click broadcasts to McReceiver and calls signOut,
 * which sends the business-server request; only its success clears login state, opens
 * LoginActivity, notifies ChatService and, if chat is logged in, calls logoutChat. The exiting
 * flag and progress layout are shared by the click handler and the request callbacks.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.ChatLoginOroutCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.NotificationsUtils;
import com.melvirex.littlebearqueryplatformproject.view.chat.SlideSwitchView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MySettingsActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.settings_bind_phone_fl)
    LinearLayout settingsBindPhoneFl;
    @BindView(R.id.settings_bind_mail_fl)
    LinearLayout settingsBindMailFl;
    @BindView(R.id.settings_bind_wechat_fl)
    LinearLayout settingsBindWechatFl;
    @BindView(R.id.settings_exit_btn)
    Button settingsExitBtn;
    @BindView(R.id.change_mobile_tv)
    TextView changeMobileTv;
    @BindView(R.id.change_email_tv)
    TextView changeEmailTv;
    @BindView(R.id.settings_share_fl)
    LinearLayout settingsShareFl;
    @BindView(R.id.settings_about_ll)
    LinearLayout settingsAboutLl;
    @BindView(R.id.chat_msg_stutas_botton)
    SlideSwitchView chatMsgStutasBotton;
    @BindView(R.id.progress_wheel_ll)
    LinearLayout progressWheelLl;

    /**
     * Set when a sign-out starts and cleared by either callback of requestSignOut; while it is
     * true, further exit taps do nothing, so one tap sends one broadcast and one request.
     */
    private boolean exiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
        // setContentView must come first, because binding looks up every annotated id in the
        // inflated layout and throws if one is missing; updateViews and setListeners use bound
        // fields, so they run after this.
        ButterKnife.bind(this);

        updateViews();
        setListeners();
    }

    public void updateViews() {
        //菊花状态布局
        progressWheelLl.setVisibility(View.GONE);
        titleLayoutTv.setText("设置");

        LogUtils.info("MySettingsActivity", "APP的登录状态为---------------" + Settings.getBoolean("IS_LOGIN"));

        //绑定手机
        if (Settings.getString("MOBILE_STATUS").equals("0")) {
            changeMobileTv.setVisibility(View.GONE);
        } else {
            changeMobileTv.setVisibility(View.VISIBLE);
        }

        //绑定邮箱
        if (Settings.getString("EMAIL_STATUS").equals("2")) {
            changeEmailTv.setVisibility(View.VISIBLE);
        } else {
            changeEmailTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //绑定手机
        if (Settings.getString("MOBILE_STATUS").equals("0")) {
            changeMobileTv.setVisibility(View.GONE);
        } else {
            changeMobileTv.setVisibility(View.VISIBLE);
        }

        //绑定邮箱
        if (Settings.getString("EMAIL_STATUS").equals("2")) {
            changeEmailTv.setVisibility(View.VISIBLE);
        } else {
            changeEmailTv.setVisibility(View.GONE);
        }

        //同步聊天通知开关状态
        chatMsgStutasBotton.setChecked(NotificationsUtils.isNotificationEnabled(BaseApplication.getContext()));
    }

    //设置点击监听
    public void setListeners() {
        // One listener instance serves all seven clickable rows and dispatches on the view id.
        MyListener listener = new MyListener();
        titleBackImgLayout.setOnClickListener(listener);
        settingsBindPhoneFl.setOnClickListener(listener);
        settingsBindMailFl.setOnClickListener(listener);
        settingsBindWechatFl.setOnClickListener(listener);
        settingsExitBtn.setOnClickListener(listener);
        settingsShareFl.setOnClickListener(listener);
        settingsAboutLl.setOnClickListener(listener);
        chatMsgStutasBotton.setOnStateChangedListener(new SlideSwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean on) {
                // Every change is handed to changeNotificationState; on the next onResume the
                // switch is set again from the state reported by isNotificationEnabled.
                NotificationsUtils.changeNotificationState();
            }
        });
    }

    // 退出业务服务器，同时退出聊天服务器
    private void signOut() {
        // IS_ASY_LOGIN is cleared before the request is sent, so it stays false even if the server
        // call fails, while IS_LOGIN changes only on success.
        Settings.putBoolean("IS_ASY_LOGIN", false);
        requestSignOut();
        //友盟统计
        MobclickAgent.onProfileSignOff();
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout://返回按钮
                    MySettingsActivity.this.onBackPressed();
                    break;

                case R.id.settings_bind_phone_fl://手机绑定
                    //mark=1 手机，mark=2 邮箱
                    if (Settings.getString("MOBILE_STATUS").equals("1")) {//已经绑定手机号
                        Intent intent_mobile = new Intent(MySettingsActivity.this, ReplaceMobileOrEmailActivity.class);
                        intent_mobile.putExtra("mark", 1);
                        startActivity(intent_mobile);
                    } else {//未绑定手机号
                        Intent intent_mobile = new Intent(MySettingsActivity.this, ConfirmReplaceOrBindMobileOrEmailActivity.class);
                        intent_mobile.putExtra("mark", 1);
                        startActivity(intent_mobile);
                    }
                    break;

                case R.id.settings_bind_mail_fl://邮箱绑定
                    // The same two target screens serve email as well, and mark 2 selects email
                    // handling in them.
                    if (Settings.getString("EMAIL_STATUS").equals("2")) {//已经绑定了
                        Intent intent_mobile = new Intent(MySettingsActivity.this, ReplaceMobileOrEmailActivity.class);
                        intent_mobile.putExtra("mark", 2);
                        startActivity(intent_mobile);
                    } else {//未绑定
                        Intent intent_mobile = new Intent(MySettingsActivity.this, ConfirmReplaceOrBindMobileOrEmailActivity.class);
                        intent_mobile.putExtra("mark", 2);
                        startActivity(intent_mobile);
                    }
                    break;

                case R.id.settings_bind_wechat_fl://微信绑定
                    // The bind-account page opens inside the app's WebViewActivity, which receives
                    // the full address in the webUrl extra.
                    Intent intent = new Intent(MySettingsActivity.this, WebViewActivity.class);
                    // socketServerH5 is joined without a separator, so it must end with "/".
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/bindAccount");
                    startActivity(intent);
                    break;

                case R.id.settings_share_fl://分享
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the app name followed directly by the H5 base address,
                    // with no space between them.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + RequestFactory.getRequestFactory().socketServerH5);
                    shareIntent.setType("text/plain");
                    // createChooser shows the system picker on every share instead of using a
                    // remembered default target.
                    MySettingsActivity.this.startActivity(Intent.createChooser(shareIntent, "分享到"));
                    break;

                case R.id.settings_about_ll://关于
                    Intent aboutIntent = new Intent(MySettingsActivity.this, AboutActivity.class);
                    startActivity(aboutIntent);
                    break;

                case R.id.settings_exit_btn://退出
                    if (!exiting) {
                        exiting = true;
                        progressWheelLl.setVisibility(View.VISIBLE);
                        //通知McReceiver结束
                        Intent mcIntent = new Intent();
                        mcIntent.setAction("McReceiver");
                        mcIntent.putExtra("cmd", "finish");
                        // The broadcast goes out before the sign-out request, so McReceiver is
                        // told to finish even if the server call later fails.
                        sendBroadcast(mcIntent);
                        signOut();
                    }
                    break;
            }
        }
    }

    private void requestSignOut() {
        //请求业务服务器：退出
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/signout", new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only the spinner and the exiting flag are reset; local login state is
                // kept, so the user can tap exit again.
                progressWheelLl.setVisibility(View.GONE);
                exiting = false;
                e.printStackTrace();
                LogUtils.error("MySettingsActivity", "退出业务服务器异常:" + JSON.toJSONString(request));
            }

            @Override
            public void onResponse(ResponseBean response) {
                progressWheelLl.setVisibility(View.GONE);
                exiting = false;
                // Any response that reaches onResponse counts as success; the ResponseBean content
                // is not read before the local login state is cleared.
                Settings.putBoolean("IS_LOGIN", false);
                LogUtils.info("MySettingsActivity", "退出业务服务器成功，并进入登录界面---------------" + Settings.getBoolean("IS_LOGIN"));
                Settings.setValue("USER_PASSWORD", "");//清空保存的密码
                startActivity(new Intent(MySettingsActivity.this, LoginActivity.class));
                // finish only marks the activity for closing, so the broadcast and the chat logout
                // below still run from this callback.
                finish();
                //通知ChatService
                Intent intent = new Intent();
                intent.setAction("ChatService");
                // cmd is the int 0 here, while McReceiver got the string "finish"; each receiver
                // must read the extra with the matching type.
                intent.putExtra("cmd", 0);
                sendBroadcast(intent);

                // Chat logout is attempted only when IS_CHAT_LOGIN is stored as true.
                if (Settings.getBoolean("IS_CHAT_LOGIN") != false) {
                    logoutChat();
                }
            }
        });
    }

    //退出聊天服务器
    private void logoutChat() {
        Map<String, Object> parms = new HashMap<>();
        // The chat server identifies the session by the static ClientHandler.sessionKey; USER_ID
        // is reset to 0 before the request, whatever its outcome.
        parms.put("session_key", ClientHandler.sessionKey);
        // The log shows only whether a key exists, never its value.
        LogUtils.info("MySettingsActivity", "session_key: " + (ClientHandler.sessionKey != null ? "***" : "null"));
        Settings.setValue("USER_ID", 0);
        // The path starts with "/", so socketServerChat should not end with one.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerChat + "/user/logout", JSON.toJSONString(parms), new MyResultCallback<ChatLoginOroutCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure leaves sessionKey and IS_CHAT_LOGIN unchanged; only USER_ID
                // was already reset.
                LogUtils.error("MySettingsActivity", "退出聊天服务器异常:" + JSON.toJSONString(request));
                e.printStackTrace();
            }

            @Override
            public void onResponse(ChatLoginOroutCallBackBean response) {
                // Only code 200 with status 1 clears IS_CHAT_LOGIN; status 0 drops the session key
                // but leaves the flag true, and any other status or code changes nothing but the
                // log.
                if (response.getCode() == 200) {
                    switch (response.getStatus()) {
                        case 1:
                            ClientHandler.sessionKey = null;
                            LogUtils.info("MySettingsActivity", "退出聊天服务器成功");
                            Settings.putBoolean("IS_CHAT_LOGIN", false);
                            break;
                        case 0:
                            LogUtils.info("MySettingsActivity", "退出聊天服务器失败：" + response.getStatusText());
                            //清除登录状态码sessionKey
                            ClientHandler.sessionKey = null;
                            break;
                    }
                }else{
                    LogUtils.info("MySettingsActivity", "服务器错误状态码：" + response.getCode());
                }
            }
        });
    }
}
