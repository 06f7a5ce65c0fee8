/*
 * Runs the account login screen. On creation it binds the views, highlights the saved server tab
 * and refills saved credentials. When the network is up it either asks for runtime permissions or
 * starts the chat service. A tap on the login button, or credentials passed in the launching
 * intent, go through attemptLogin, which refuses to run with no network or while a request is
 * pending, and then hand off to requestLogin, which posts the username and password as JSON. The
 * loginInProgress flag and the progress overlay are set before the request and cleared in both
 * callbacks. On status 0 the session and credentials are saved, the chat service starts, and the
 * screen either opens MCActivity or returns result 110 to its caller.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.InfoDatabase;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.DataCleanManager;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * One onClick switch handles every bound control, because the activity registers itself as the
 * listener. The view fields have no access modifier so that the binding class in the same package
 * can assign them directly.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_username_edt)
    EditText loginUsernameEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_resign_faset_btn)
    TextView loginResignFasetBtn;
    @BindView(R.id.img_login_wechat)
    ImageView imgLoginWechat;
    @BindView(R.id.img_login_qq)
    ImageView imgLoginQQ;
    @BindView(R.id.img_login_sina)
    ImageView imgLoginSina;
    @BindView(R.id.login_forget_passwd_tv)
    TextView loginForgetPasswdTv;
    @BindView(R.id.login_help_center_tv)
    TextView loginHelpCenterTv;
    @BindView(R.id.progress_wheel_ll)
    LinearLayout progressWheelLl;
    @BindView(R.id.tv_call_us)
    TextView tvCallUs;
    @BindView(R.id.login_visitors_entrance_tv)
    TextView loginVisitorsEntranceTv;
    @BindView(R.id.type0)
    TextView type0;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.tv_show_learn)
    TextView tvShowLearn;
    @BindView(R.id.ll_show_dev)
    LinearLayout llShowDev;

    /**
     * These mirror the two edit boxes. onClick rereads and trims them on every tap, and onResume
     * and restoreViewState fill them from the USER_NAME and USER_PASSWORD settings.
     */
    private String username;
    private String password;

    /**
     * True from the moment a request is sent until either callback runs. While it is set,
     * attemptLogin only shows a toast, so a double tap and an intent-driven login cannot send two
     * requests.
     */
    private boolean loginInProgress = false;
    /**
     * Holds the "intent_login" extra of the launching intent. When it is non-empty, a successful
     * login returns result 110 to the caller instead of opening MCActivity.
     */
    private String loginIntentExtra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the ids resolve. Every @BindView field is null
        // until this call, so restoreViewState and bindClickListeners must run after it.
        ButterKnife.bind(this);
        loginIntentExtra = getIntent().getStringExtra("intent_login");
        //初始化界面
        restoreViewState();
        //控件的点击事件
        bindClickListeners();
        //登录界面创建时，检测手机状态，申请手机状态权限，如果有网络，再开启服务
        if (BearUtils.isNetworkAvailable()) {
            // 检查手机状态授权
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // All the listed permissions are requested together on this path, but the chat
                // service is not started here. It starts from onCreate only when READ_PHONE_STATE
                // was already granted.
                BearUtils.checkAndRequestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
            } else {
                LogUtils.logVerbose("LoginActivity", "手机状态权限已申请");
                //有网络且手机状态权限已授予，开启服务
                startChatService(false);
            }
        } else {
            LogUtils.logInfo("无网络，不开启服务");
        }
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate and again on each return to this screen, so the saved
        // credentials are written back into the edit boxes every time, replacing whatever the user
        // had typed.
        super.onResume();
        //如果当前账号密码值得保存不为空，就把它显示在登录界面的编辑框中
        if (!StrUtils.isEmpty(Settings.getString("USER_NAME"))) {
            username = Settings.getString("USER_NAME");
            loginUsernameEdt.setText(username);
        }
        if (!StrUtils.isEmpty(Settings.getString("USER_PASSWORD"))) {
            password = Settings.getString("USER_PASSWORD");
            loginPwdEdt.setText(password);
        }

        String name = getIntent().getStringExtra("user_name");
        String pwd = getIntent().getStringExtra("user_pwd");
        // Both extras must be non-null and non-empty; if either one is missing, the automatic
        // login is skipped.
        if (name != null && pwd != null && !name.equals("") && !pwd.equals("")) {
            // The extras are removed before the login starts, so a later resume of the same intent
            // does not send the login again.
            getIntent().removeExtra("user_name");
            getIntent().removeExtra("user_pwd");
            attemptLogin(name, pwd);
            ToastUtils.showShortToast(LoginActivity.this, "正在使用微信登录...");
        }
    }

    /**
     * 开启聊天服务：只在已登录且不是游客时开启，与 BaseApplication 的条件相同
     *
     * @param isVisitor 是否以游客身份进入
     */
    private void startChatService(boolean isVisitor) {
        // Passing true always skips the start. onCreate passes false, so there the saved IS_LOGIN
        // and IS_VISITOR flags alone decide.
        if (!isVisitor && Settings.getBoolean("IS_LOGIN") && !Settings.getBoolean("IS_VISITOR")) {
            startService(new Intent(this, ChatService.class));
        }
    }

    /**
     * The two views hidden here stay hidden, since no other method on this screen changes their
     * visibility. The saved "index" decides which server tab turns black: "0", "1" and "2" pick
     * type0, type1 and type2, and any other non-empty value leaves all three colors as the layout
     * set them.
     */
    private void restoreViewState() {
        tvShowLearn.setVisibility(View.GONE);
        llShowDev.setVisibility(View.GONE);
        String index = Settings.getString("index");

        if (index != null && !index.equals("")) {
            switch (index) {
                case "0":
                    type0.setTextColor(Color.BLACK);
                    break;
                case "1":
                    type1.setTextColor(Color.BLACK);
                    break;
                case "2":
                    type2.setTextColor(Color.BLACK);
                    break;
            }
        } else {
            // A null or empty saved index resets the request factory through setServerIndex(null)
            // and marks type0 as selected, so with nothing saved the first tab is shown in black.
            RequestFactory.getRequestFactory().setServerIndex(null);
            type0.setTextColor(Color.BLACK);
        }
        if (!StrUtils.isEmpty(Settings.getString("USER_NAME"))) {
            username = Settings.getString("USER_NAME");
            loginUsernameEdt.setText(username);
        }
        if (!StrUtils.isEmpty(Settings.getString("USER_PASSWORD"))) {
            password = Settings.getString("USER_PASSWORD");
            loginPwdEdt.setText(password);
        }
    }

    private void bindClickListeners() {
        tvCallUs.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginResignFasetBtn.setOnClickListener(this);
        loginForgetPasswdTv.setOnClickListener(this);
        loginHelpCenterTv.setOnClickListener(this);
        imgLoginWechat.setOnClickListener(this);
        imgLoginQQ.setOnClickListener(this);
        imgLoginSina.setOnClickListener(this);
        loginVisitorsEntranceTv.setOnClickListener(this);
        type0.setOnClickListener(this);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are refreshed from the edit boxes on every click, whichever control was
        // tapped, so the login case always checks the current trimmed text. For example, " bob "
        // is used as "bob".
        username = loginUsernameEdt.getText().toString().trim();
        password = loginPwdEdt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_call_us:
                Intent callUsIntent = new Intent(LoginActivity.this, CallUsActivity.class);
                startActivity(callUsIntent);
                break;
            // Each server tab turns itself black and the other two white. It then clears the app
            // cache and resets the InfoDatabase instance before changing the server index, so the
            // cache and the database instance are dropped before the next request reads the new
            // index.
            case R.id.type0:
                type0.setTextColor(Color.BLACK);
                type1.setTextColor(Color.WHITE);
                type2.setTextColor(Color.WHITE);
                DataCleanManager.clearAllCache(LoginActivity.this);
                InfoDatabase.resetInstance();
                RequestFactory.getRequestFactory().setServerIndex("0");
                break;
            case R.id.type1:
                type0.setTextColor(Color.WHITE);
                type1.setTextColor(Color.BLACK);
                type2.setTextColor(Color.WHITE);
                DataCleanManager.clearAllCache(LoginActivity.this);
                InfoDatabase.resetInstance();
                RequestFactory.getRequestFactory().setServerIndex("1");
                break;
            case R.id.type2:
                type0.setTextColor(Color.WHITE);
                type1.setTextColor(Color.WHITE);
                type2.setTextColor(Color.BLACK);
                DataCleanManager.clearAllCache(LoginActivity.this);
                InfoDatabase.resetInstance();
                RequestFactory.getRequestFactory().setServerIndex("2");
                break;
            case R.id.login_btn:
                // The username is checked first, so when both boxes are empty only the
                // empty-username message appears.
                if (username == null || username.equals("")) {
                    ToastUtils.showShortToast(LoginActivity.this, "账户名不能为空");
                } else {
                    // The password is also rejected when it equals a fixed literal, and that case
                    // shows the same empty-password message.
                    if (password == null || password.equals("") || password.equals("spM<>?")) {
                        ToastUtils.showShortToast(this, "密码不能为空");
                    } else {
                        attemptLogin(username, password);
                    }
                }
                break;
            case R.id.login_resign_faset_btn://前往注册
                Intent intent_to_resigner = new Intent(LoginActivity.this, ResignerNewActivity.class);
                startActivity(intent_to_resigner);
                break;
            case R.id.login_visitors_entrance_tv:   //前往游客入口
                // The visitor flag is saved before MCActivity opens. This screen is not finished
                // here, so pressing back returns to it.
                Settings.setBoolean("IS_VISITOR", true);
                Intent intent2 = new Intent(LoginActivity.this, MCActivity.class);
                startActivity(intent2);
                break;
            case R.id.login_help_center_tv://帮助中心
                Intent intent_to_help = new Intent(LoginActivity.this, WebViewActivity.class);
                // The help URL is the socketServerH5 base read from RequestFactory at tap time,
                // followed by a fixed path.
                intent_to_help.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toHelpCenter");
                startActivity(intent_to_help);
                break;
            case R.id.login_forget_passwd_tv://忘记密码
                Intent intent_to_forget_pwd = new Intent(LoginActivity.this, ForgetPasswdActivity.class);
                startActivity(intent_to_forget_pwd);
                break;
            case R.id.img_login_wechat://微信登录
                // Unlike the two cases below, this one shows its own "该功能暂时停用" message, but none
                // of the three starts any login.
                Toast.makeText(getApplicationContext(), "该功能暂时停用", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_login_qq://QQ登录
            case R.id.img_login_sina://新浪微博
                Toast.makeText(getApplicationContext(), "暂未开通", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //有网络且当前不在登录中时，发起登录请求
    private void attemptLogin(String mUsername, String mPassword) {
        if (!BearUtils.isNetworkAvailable()) {
            LogUtils.logInfo("无网络");
            ToastUtils.showShortToast(LoginActivity.this, "网络链接不可用，请检查网络");
        } else if (loginInProgress) {
            ToastUtils.showShortToast(LoginActivity.this, "正在登录...");
        } else {
            // The flag and the overlay are set before the request, so a tap during the call
            // reaches the in-progress branch. Both callbacks clear them again.
            loginInProgress = true;
            progressWheelLl.setVisibility(View.VISIBLE);

            requestLogin(mUsername, mPassword);
        }
    }

    /**
     * Sends the credentials to the socketServerWww base plus the mobile login path and handles the
     * reply in the callback. The sign-in is recorded with MobclickAgent before the request,
     * whether or not the login later succeeds. A direct call skips attemptLogin's network and
     * in-progress checks and shows no overlay, but both callbacks still hide the overlay and clear
     * the flag.
     */
    public void requestLogin(final String mUsername, final String mPassword) {
        MobclickAgent.onProfileSignIn(mUsername);

        Map<String, String> para = new HashMap<String, String>();
        para.put("username", mUsername);
        para.put("password", mPassword);
        // fastjson turns the two-entry map into one JSON object with the keys "username" and
        // "password"; the key order follows the HashMap.
        String params1 = JSON.toJSONString(para);
        LogUtils.logDebugWithTag("LoginActivity", "正在登录业务服务器..." + mUsername);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login", params1, new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request restores the form: the overlay is hidden and the flag is
                // cleared, so the user can tap login again after the toast.
                progressWheelLl.setVisibility(View.GONE);
                loginInProgress = false;
                LogUtils.logError("LoginActivity", "登录业务服务器onError:" + JSON.toJSONString(request));
                ToastUtils.showShortToast(LoginActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                LogUtils.logInfoWithTag("LoginActivity", "登录业务服务器的response为------" + JSON.toJSONString(response));
                // The overlay and the flag are cleared before any status is examined, so every
                // status code, and a null response, leaves the form ready for another attempt.
                progressWheelLl.setVisibility(View.GONE);
                loginInProgress = false;
                // A null response ends here with no toast and no log beyond the line above.
                if (response != null) {
                    // getStatus() is read without a null check, so any non-null response is
                    // expected to carry a status.
                    int s_code = response.getStatus().getCode();    //状态码
                    LoginCallBackBean.DataEntity dump = response.getData();
                    LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgEntity = null;
                    // errorMsgEntity stays null when the response has no data, and every branch
                    // below checks it before reading messages.
                    if (dump != null) {
                        errorMsgEntity = dump.getErrorMsgs();
                    }

                    switch (s_code) {
                        case 0://状态码为0，说明成功
                            // On success the HTTP session is saved and the chat service started
                            // before the login flags are written. The entered username and
                            // password then replace the stored ones, and onResume and
                            // restoreViewState read them back into the form.
                            OkHttpClientManager.saveSession();
                            startService(new Intent(LoginActivity.this, ChatService.class)); //登录完成，启动后台服务
                            Settings.setBoolean("SUBSTEP_LOGIN", true);
                            Settings.setBoolean("IS_ASY_LOGIN", false);
                            Settings.setBoolean("IS_LOGIN", true);      //登录

                            Utils.saveUserSettings(response.getData().getWebUser());
                            Settings.setValue("USER_NAME", (Object) mUsername);         //把用户名和密码更新到sp
                            Settings.setValue("USER_PASSWORD", (Object) mPassword);

                            ToastUtils.showShortToast(LoginActivity.this, response.getStatus().getMsg());
                            // With no "intent_login" extra, MCActivity opens and this screen
                            // finishes. A web-jump bundle from the launching intent is copied into
                            // a new bundle only when its bean is non-null and isWebJump() is true;
                            // otherwise the new intent carries no bundle.
                            if (StrUtils.isEmpty(loginIntentExtra)) {
                                Intent intent = new Intent(LoginActivity.this, MCActivity.class);
                                //带上外链跳转的信息
                                Bundle isWebJumpBundle = getIntent().getBundleExtra("isWebJumpBundle");
                                if (isWebJumpBundle != null) {
                                    WebJumpBean webJumpBean = (WebJumpBean) isWebJumpBundle.getSerializable("webJumpBean");
                                    Bundle bundle = new Bundle();
                                    if (webJumpBean != null && webJumpBean.isWebJump()) {
                                        bundle.putSerializable("webJumpBean", webJumpBean);
                                        intent.putExtra("isWebJumpBundle", bundle);
                                    }
                                }
                                LoginActivity.this.startActivity(intent);
                                LoginActivity.this.finish();
                            } else {
                                // Returns result code 110, with this screen's own launching intent
                                // as data, to the screen that started it for a result.
                                LoginActivity.this.setResult(110, LoginActivity.this.getIntent());
                                LoginActivity.this.finish();
                            }
                            break;

                        // Status 102 shows the server's password message when there is one, then
                        // calls Utils.logoutAndRedirect with LoginActivity as the target.
                        case 102:
                            if (errorMsgEntity != null) {
                                if (errorMsgEntity.getPassword() != null) {
                                    ToastUtils.showShortToast(LoginActivity.this, errorMsgEntity.getPassword());
                                }
                            }
                            Utils.logoutAndRedirect(LoginActivity.this, false, LoginActivity.class);
                            break;
                        // Statuses 104, 108 and 109 show only the numeric code, for example
                        // "请联系管理员，错误：108", and log the error entity.
                        case 104:
                        case 109:
                        case 108:
                            ToastUtils.showShortToast(LoginActivity.this, "请联系管理员，错误：" + s_code);
                            LogUtils.logError("LoginActivity", errorMsgEntity + ",错误：" + s_code);
                            break;
                        // Any other status shows the username message if present, otherwise the
                        // password message, followed by the code. With no error entity the code is
                        // only logged and the user sees no message.
                        default:
                            if (errorMsgEntity != null) {
                                if (errorMsgEntity.getUsername() != null) {
                                    ToastUtils.showShortToast(LoginActivity.this, errorMsgEntity.getUsername() + ",错误：" + s_code);
                                } else {
                                    ToastUtils.showShortToast(LoginActivity.this, errorMsgEntity.getPassword() + ",错误：" + s_code);
                                }
                                LogUtils.logError("LoginActivity", errorMsgEntity + ",错误：" + s_code);
                            } else {
                                LogUtils.logError("LoginActivity", "错误：" + s_code);
                            }
                            break;
                    }
                }
            }
        });
    }
}
