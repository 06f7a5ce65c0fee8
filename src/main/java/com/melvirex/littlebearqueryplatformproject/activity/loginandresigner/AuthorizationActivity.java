/*
 * Authorizes a learning card. The user gives a user name, phone number, SMS code and learn code;
 * the screen first asks the server to send an SMS code and then posts all fields with the device
 * id to an authorization endpoint. onCreate binds the views, sets the server index, wires the
 * clicks and, when online, either requests permissions or runs an update check. onResume refills
 * the learn-code field from saved settings. On success the learn code and status are saved, and
 * the screen either opens the login page or returns a result to its caller, chosen by the
 * "intent_login" extra.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LearnAuthorizationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.SPUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AuthorizationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to true in checkAndAuthorize just before a request goes out, and set back to false in
     * both callbacks of requestAuthorization. While it is true, further authorize taps only show a
     * toast, so two authorization requests never overlap.
     */
    private boolean isAuthorizing = false;
    @BindView(R.id.tv_call_us) TextView tvCallUs;
    @BindView(R.id.authorization_username_edt) EditText authorizationUsernameEdt;
    @BindView(R.id.authorization_phonenum_edt) EditText authorizationPhoneNumEdt;
    @BindView(R.id.authorization_pwd_edt) EditText authorizationPwdEdt;
    @BindView(R.id.get_authcode_btn) Button getAuthcodeBtn;
    @BindView(R.id.authorization_authcode_et) EditText authorizationAuthcodeEt;
    @BindView(R.id.authorization_btn) Button authorizationBtn;
    /**
     * Refilled from the edit texts at the start of every click, even a tap on the call-us link, so
     * they always hold the latest trimmed input.
     */
    private String userName, learnCode, phoneNumber, smsCode;
    @BindView(R.id.progress_wheel_ll) LinearLayout progressWheelLl;
    /**
     * Null or empty when the screen is opened without the "intent_login" extra. After a successful
     * authorization this decides between opening LoginActivity and returning a result to the
     * caller.
     */
    private String loginSource;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_authorization);
        loginSource = getIntent().getStringExtra("intent_login");
        // Binding must happen before bindClickListeners below, because the @BindView fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        requestServerConfig();
        bindClickListeners();
        if (BearUtils.isNetworkAvailable()) {
            // Only READ_PHONE_STATE is checked, but when it is missing the whole list of seven
            // permissions is requested. The update check runs only in the branch where that
            // permission is already granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                BearUtils.checkAndRequestPermissions(this,
                        new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA });
            } else {
                LogUtils.verbose("LoginActivity", "手机状态权限已申请");
                checkUpdate(false);
            }
        } else {
            LogUtils.logInfo("无网络，不开启服务");
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so the field shows the learn code last saved by a successful
        // authorization. An empty saved value (the default "") leaves both the field and learnCode
        // as they are.
        String learn_code = (String) SPUtil.getParam(AuthorizationActivity.this, "settings", "LEARN_CODE", "");
        if (!StrUtils.isEmpty(learn_code)) {
            learnCode = learn_code;
            authorizationPwdEdt.setText(learnCode);
        }
    }

    private void requestServerConfig() {
        // Called in onCreate, before any request on this screen is sent.
        RequestFactory.getRequestFactory().setServerIndex("1");
    }

    private void bindClickListeners() {
        tvCallUs.setOnClickListener(this);
        getAuthcodeBtn.setOnClickListener(this);
        authorizationBtn.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Trimming means input such as "  abc " is validated and sent as "abc". Text that is only
        // spaces becomes "" and fails the empty checks below.
        userName = authorizationUsernameEdt.getText().toString().trim();
        learnCode = authorizationPwdEdt.getText().toString().trim();
        phoneNumber = authorizationPhoneNumEdt.getText().toString().trim();
        smsCode = authorizationAuthcodeEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_call_us:
                startActivity(new Intent(this, CallUsActivity.class));
                break;
            case R.id.get_authcode_btn:
                // When offline, the tap is ignored with no toast; this differs from the authorize
                // branch, which shows a network message.
                if (!BearUtils.isNetworkAvailable()) {
                    return;
                }
                if (!StrUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                // Without READ_SMS the permissions are requested as well; the code is sent either way.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                    BearUtils.checkAndRequestPermissions(this,
                            new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA });
                }
                requestAuthCode(phoneNumber);
                break;
            case R.id.authorization_btn:
                // The checks run in a fixed order (user name, phone number, SMS code, learn code)
                // and stop at the first empty field with its own toast. The phone number's format
                // is checked only when requesting a code, not here.
                if (userName == null || userName.equals("")) {
                    ToastUtils.showShortToast(this, "账户名不能为空");
                    return;
                }
                if (phoneNumber == null || phoneNumber.equals("")) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    return;
                }
                if (smsCode == null || smsCode.equals("")) {
                    ToastUtils.showShortToast(this, "验证码不能为空");
                    return;
                }
                if (learnCode == null || learnCode.equals("")) {
                    ToastUtils.showShortToast(this, "授权码不能为空");
                    return;
                }
                checkAndAuthorize(userName, phoneNumber, smsCode, learnCode);
                break;
        }
    }

    private void checkAndAuthorize(String userName, String phoneNumber, String smsCode, String learnCode) {
        if (BearUtils.isNetworkAvailable()) {
            // A second tap while a request is pending reaches the else branch. Progress is shown
            // before the request starts and hidden again in both callbacks.
            if (!isAuthorizing) {
                isAuthorizing = true;
                progressWheelLl.setVisibility(View.VISIBLE);
                // The application's deviceId is sent as the serialNumber field.
                requestAuthorization(userName, phoneNumber, BaseApplication.deviceId, smsCode, learnCode);
            } else {
                ToastUtils.showShortToast(this, "正在授权...");
            }
        } else {
            LogUtils.logInfo("无网络");
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        }
    }

    /**
     * 请求手机验证码
     */
    private void requestAuthCode(String phone_number) {
        // The request body is a one-key JSON object, for example {"mobile":"<number>"}.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", phone_number);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.info("LoginActivity", "获取手机验证码的paramsJson：" + paramsJson);
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/getMsgCodeBindLearnCode", paramsJson,
                new MyResultCallback<LoginCallBackBean>() {
                    @Override public void onError(Request request, Exception e) {
                        LogUtils.error("LoginActivity", "获取手机验证码onError:" + JSON.toJSONString(request));
                        ToastUtils.showShortToast(AuthorizationActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(final LoginCallBackBean response) {
                        // A status code of 0 counts as success. The session is saved, and a
                        // TimeCountUtil over 60000 ms with 1000 ms steps is started on the code
                        // button, which gives 60 one-second steps. Any other code shows the
                        // server's message.
                        if (response.getStatus().getCode() == 0) {
                            OkHttpClientManager.saveSession();
                            TimeCountUtil time = new TimeCountUtil(AuthorizationActivity.this, 60000L, 1000L, getAuthcodeBtn);
                            time.start();
                        } else {
                            ToastUtils.showShortToast(AuthorizationActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }

    /**
     * 学习卡授权
     */
    public void requestAuthorization(String userName, String mobile, String serialNumber, String smsCode, final String learnCode) {
        // The six keys (userName, mobile, platform, serialNumber, smsCode, learnCode) are
        // serialized into one flat JSON object as the request body.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("platform", "Android");
        map.put("serialNumber", serialNumber);
        map.put("smsCode", smsCode);
        map.put("learnCode", learnCode);
        String param_json = JSON.toJSONString(map);
        LogUtils.debug("LoginActivity", "正在授权学习...");
        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/cheakTestUseJurisdiction", param_json,
                new MyResultCallback<LearnAuthorizationBean>() {
                    @Override public void onError(Request request, Exception e) {
                        // Progress is hidden and the flag is cleared before anything else, so the
                        // user can retry after a failure.
                        progressWheelLl.setVisibility(View.GONE);
                        isAuthorizing = false;
                        LogUtils.error("LoginActivity", "授权服务器onError:" + JSON.toJSONString(request));
                        ToastUtils.showShortToast(AuthorizationActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override public void onResponse(LearnAuthorizationBean response) {
                        // Every response path, including null data, first clears the progress view
                        // and the in-progress flag.
                        progressWheelLl.setVisibility(View.GONE);
                        isAuthorizing = false;
                        if (response != null) {
                            LearnAuthorizationBean.StatusBean statuBean = response.getStatus();
                            int code = statuBean != null ? statuBean.getCode() : 0;
                            if (statuBean != null) {
                                switch (statuBean.getCode()) {
                                    case 0:
                                        // LEARN_CODE is the key onResume reads back to prefill the
                                        // field, and LEARN_STATUS is stored as true.
                                        SPUtil.setParam(AuthorizationActivity.this, "settings", "LEARN_CODE", learnCode);
                                        SPUtil.setParam(AuthorizationActivity.this, "settings", "LEARN_STATUS", true);
                                        ToastUtils.showShortToast(AuthorizationActivity.this, response.getStatus().getMsg());
                                        // The expiration date is shown only when the response
                                        // carries data. Otherwise only the status message toast
                                        // appears.
                                        if (response.getData() != null) {
                                            String date = response.getData().getExpirationDate();
                                            ToastUtils.showLongToast(AuthorizationActivity.this, date);
                                        }
                                        // 未从其他页面跳转而来时进入登录页，否则返回结果
                                        if (StrUtils.isEmpty(loginSource)) {
                                            // Stores the current time in milliseconds under
                                            // "learnDate". Unlike the two writes above, this call
                                            // passes no "settings" name.
                                            SPUtil.setParam(AuthorizationActivity.this, "learnDate", new Date().getTime());
                                            Intent intent = new Intent(AuthorizationActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // Returns result code 0x6e (110 in decimal) along with
                                            // the intent this activity was started with, then
                                            // closes.
                                            setResult(0x6e, getIntent());
                                            finish();
                                        }
                                        break;
                                    default:
                                        // Any non-zero status code shows the server's message and
                                        // logs it with the numeric code.
                                        ToastUtils.showShortToast(AuthorizationActivity.this, statuBean.getMsg());
                                        LogUtils.error("LoginActivity", statuBean.getMsg() + ",错误：" + code);
                                        break;
                                }
                            } else {
                                // A missing status is handled like a network failure, with the
                                // same retry toast.
                                ToastUtils.showShortToast(AuthorizationActivity.this, "服务器繁忙或网络超时，请重试");
                            }
                        } else {
                            // A null response body gets the same retry toast as a missing status.
                            ToastUtils.showShortToast(AuthorizationActivity.this, "服务器繁忙或网络超时，请重试");
                        }
                    }
                });
    }
}
