/*
 * Lets the user bind a mobile number or an email address to the account: they request a
 * verification code for the value, then submit the value together with the code. onCreate reads
 * the "mark" extra into bindType, and that one field decides the screen texts, the input type,
 * which validator runs and which endpoint each button calls. Both buttons share one listener that
 * rereads the two text fields on every click, validates them and posts JSON to the server. The
 * callbacks show toasts, start a countdown on the get-code button, or store the new status in
 * Settings and open MySettingsActivity. For any mark other than 1 or 2 the texts stay as the
 * layout sets them, and the get-code and submit buttons do nothing.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ConfirmReplaceOrBindMobileOrEmailActivity extends BaseActivity {
    /**
     * The bound view fields have package access because the binding class in this package assigns
     * them directly, so making them private would stop that class from setting them.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.confirm_replace_mobile_or_email_desc_one)
    TextView confirmReplaceMobileOrEmailDesc;
    @BindView(R.id.confirm_replace_mobile_or_email_edt)
    EditText confirmReplaceMobileOrEmailEdt;
    @BindView(R.id.confirm_replace_mobile_or_email_auth_code_edt)
    EditText confirmReplaceMobileOrEmailAuthCodeEdt;
    @BindView(R.id.confirm_replace_mobile_or_email_getauthcode_btn)
    Button confirmReplaceMobileOrEmailGetauthcodeBtn;
    @BindView(R.id.confirm_replace_mobile_or_email_submit_btn)
    Button confirmReplaceMobileOrEmailSubmitBtn;
    @BindView(R.id.confirm_replace_mobile_or_email_desc_two)
    TextView confirmReplaceMobileOrEmailDescTwo;

    /**
     * Set once in onCreate; a missing "mark" extra gives 0, and any value other than 1 or 2
     * matches no branch in this class.
     */
    private int bindType;//绑定类型：0 默认 ,1 手机，2邮箱
    /**
     * Overwritten with the trimmed field text at the start of every click, including a click on
     * the back layout, so both fields always hold what was typed at the last click.
     */
    private String inputValue;
    private String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_replace_or_bind_mobile_or_email);
        ButterKnife.bind(this);
        bindType = getIntent().getIntExtra("mark", 0);
        // Both calls come after ButterKnife.bind because they use the bound view fields, which are
        // null until the bind has run.
        updateUiForBindType();
        setClickListeners();

    }

    /**
     * 根据绑定类型修改UI样式
     */
    public void updateUiForBindType() {
        if (bindType == 1) {
            titleLayoutTv.setText("手机绑定");
            confirmReplaceMobileOrEmailEdt.setHint("请输入手机号");
            confirmReplaceMobileOrEmailEdt.setInputType(InputType.TYPE_CLASS_PHONE);
            confirmReplaceMobileOrEmailDesc.setText("您还没绑定手机，为了您的账户安全请及时绑定手机");
            confirmReplaceMobileOrEmailDescTwo.setText("已经通过认证，请输入新手机号通过验证");
            // For mobile, "0" means not yet bound and shows the first text; any other stored
            // status shows the second text, which asks for a new number.
            if (Settings.getString("MOBILE_STATUS").equals("0")) {
                confirmReplaceMobileOrEmailDesc.setVisibility(View.VISIBLE);
                confirmReplaceMobileOrEmailDescTwo.setVisibility(View.GONE);
            } else {
                confirmReplaceMobileOrEmailDesc.setVisibility(View.GONE);
                confirmReplaceMobileOrEmailDescTwo.setVisibility(View.VISIBLE);
            }
        } else if (bindType == 2) {
            titleLayoutTv.setText("邮箱绑定");
            confirmReplaceMobileOrEmailDesc.setText("您还没绑定邮箱，为了您的账户安全请及时绑定邮箱");
            confirmReplaceMobileOrEmailDescTwo.setText("已经通过认证，请输入新邮箱通过验证");
            confirmReplaceMobileOrEmailEdt.setHint("请输入邮箱号");
            confirmReplaceMobileOrEmailEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The email check is the other way round: only "2", the same value bindEmail stores on
            // success, counts as bound and shows the second text; any other value shows the
            // not-yet-bound text.
            if (Settings.getString("EMAIL_STATUS").equals("2")) {
                confirmReplaceMobileOrEmailDesc.setVisibility(View.GONE);
                confirmReplaceMobileOrEmailDescTwo.setVisibility(View.VISIBLE);
            } else {
                confirmReplaceMobileOrEmailDesc.setVisibility(View.VISIBLE);
                confirmReplaceMobileOrEmailDescTwo.setVisibility(View.GONE);

            }
        }
    }

    public void setClickListeners() {
        // One listener instance serves all three views and tells them apart by view id in onClick.
        MyListener myListener = new MyListener();
        titleBackImgLayout.setOnClickListener(myListener);
        confirmReplaceMobileOrEmailGetauthcodeBtn.setOnClickListener(myListener);
        confirmReplaceMobileOrEmailSubmitBtn.setOnClickListener(myListener);
    }


    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Trimming means input with leading or trailing spaces is validated and sent without
            // them.
            inputValue = confirmReplaceMobileOrEmailEdt.getText().toString().trim();
            authCode = confirmReplaceMobileOrEmailAuthCodeEdt.getText().toString().trim();
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.confirm_replace_mobile_or_email_getauthcode_btn:
                    // Requesting a code checks only the format of the phone number or email; the
                    // code field may still be empty.
                    if (bindType == 1) {
                        if (!StrUtils.isMobileNumber(inputValue)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "请输入正确的手机号");
                            return;
                        }
                        sendMobileCode(inputValue);
                    } else if (bindType == 2) {
                        if (!StrUtils.isEmail(inputValue)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "请输入正确的邮箱");
                            return;
                        }
                        sendEmailCode(inputValue);
                    }

                    break;
                case R.id.confirm_replace_mobile_or_email_submit_btn:
                    // Submit checks in a fixed order, the contact format first and then a
                    // non-empty code, and the first failed check shows its toast and returns
                    // without a request.
                    if (bindType == 1) {
                        if (!StrUtils.isMobileNumber(inputValue)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "请输入正确的手机号");
                            return;
                        }
                        if (StrUtils.isEmpty(authCode)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "验证码不能为空");
                            return;
                        }
                        bindMobile(inputValue, authCode);
                    } else if (bindType == 2) {
                        if (!StrUtils.isEmail(inputValue)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "请输入正确的邮箱");
                            return;
                        }
                        if (StrUtils.isEmpty(authCode)) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    "验证码不能为空");
                            return;
                        }
                        bindEmail(inputValue, authCode);
                    }


                    break;

            }
        }
    }

    /**
     * 获取手机验证码
     */
    private void sendMobileCode(final String phoneNumber) {
        // When the network is unavailable no request is made; the user only sees the toast.
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "网络链接不可用，请检查网络");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // The body is {"contactWay": number, "verifyWay": "byTel"}, posted to the same
            // home/getVerifyCode endpoint that sendEmailCode uses with "byEmail".
            params.put("contactWay", phoneNumber);
            params.put("verifyWay", "byTel");
            final String paramsJson = JSON.toJSONString(params);
            LogUtils.log("TAG", "获取手机验证码paramsJson:" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/getVerifyCode", paramsJson, new MyResultCallback<ResponseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("Response", JSON.toJSONString(request));

                    ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                            "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(ResponseBean response) {

                    // Status code 3 sends the user to login through NotLogin, 0 counts as sent,
                    // and any other code shows the server's message.
                    if (response.getStatus().getCode() == 3) {
                        NotLogin.goToLogin(ConfirmReplaceOrBindMobileOrEmailActivity.this);
                    } else {
                        if (response.getStatus().getCode() == 0) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "发送验证码成功");
                            // A new TimeCountUtil is built on the get-code button, with 60000 and
                            // 1000, after each successful send.
                            TimeCountUtil timeCountUtil =
                                    new TimeCountUtil(ConfirmReplaceOrBindMobileOrEmailActivity.this, 60000,
                                            1000, confirmReplaceMobileOrEmailGetauthcodeBtn);
                            timeCountUtil.start();
                        } else {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    response.getStatus().getMsg());

                        }
                    }
                }
            });
        }
    }

    /**
     * 获取邮箱验证码
     */
    private void sendEmailCode(final String verifyWay) {
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "网络链接不可用，请检查网络");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("contactWay", verifyWay);
            params.put("verifyWay", "byEmail");
            final String paramsJson = JSON.toJSONString(params);
            LogUtils.log("TAG", "获取邮箱验证码paramsJson:" + paramsJson);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/getVerifyCode", paramsJson, new MyResultCallback<ResponseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("Response", JSON.toJSONString(request));

                    ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                            "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(ResponseBean response) {

                    // Same handling as for the phone code: 3 goes to login, 0 starts the countdown
                    // on the get-code button, anything else shows the server's message.
                    if (response.getStatus().getCode() == 3) {
                        NotLogin.goToLogin(ConfirmReplaceOrBindMobileOrEmailActivity.this);
                    } else {
                        if (response.getStatus().getCode() == 0) {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "发送验证码成功");
                            TimeCountUtil timeCountUtil =
                                    new TimeCountUtil(ConfirmReplaceOrBindMobileOrEmailActivity.this, 60000,
                                            1000, confirmReplaceMobileOrEmailGetauthcodeBtn);
                            timeCountUtil.start();
                        } else {
                            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                    response.getStatus().getMsg());

                        }
                    }
                }
            });
        }
    }

    /**
     * 手机绑定
     */
    private void bindMobile(final String mobile, String code) {
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "网络链接不可用，请检查网络");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // Sent as {"mobile": ..., "code": ...} to home/user/tBinding.
            params.put("mobile", mobile);
            params.put("code", code);
            final String paramsJson = JSON.toJSONString(params);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/tBinding", paramsJson, new MyResultCallback<ResponseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("Response", JSON.toJSONString(request));

                    ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                            "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(ResponseBean response) {

                    // Here code 3 gets no special handling: every non-zero code, including 3, only
                    // shows the server's message.
                    if (response.getStatus().getCode() == 0) {

                        // The stored status 1 is not "0", so the mobile check in
                        // updateUiForBindType takes its already-bound branch the next time this
                        // screen opens.
                        Settings.put("MOBILE_STATUS", 1);
                        Settings.put("MOBILE", (Object) mobile);
                        Intent intent = new Intent(ConfirmReplaceOrBindMobileOrEmailActivity.this, MySettingsActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                response.getStatus().getMsg());
                    }
                }
            });
        }
    }

    /**
     * 邮箱绑定
     */
    private void bindEmail(final String email, String code) {
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this, "网络链接不可用，请检查网络");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // Sent as {"email": ..., "code": ...} to home/user/mBinding.
            params.put("email", email);
            params.put("code", code);
            final String paramsJson = JSON.toJSONString(params);
            OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/user/mBinding", paramsJson, new MyResultCallback<ResponseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("Response", JSON.toJSONString(request));

                    ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                            "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(ResponseBean response) {
                    // As with the mobile bind, code 3 gets no special handling and any non-zero
                    // code only shows the server's message.
                    if (response.getStatus().getCode() == 0) {

                        // Status 2 is the value updateUiForBindType treats as email already bound.
                        Settings.put("EMAIL_STATUS", 2);
                        Settings.put("EMAIL", (Object) email);
                        Intent intent = new Intent(ConfirmReplaceOrBindMobileOrEmailActivity.this, MySettingsActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(ConfirmReplaceOrBindMobileOrEmailActivity.this,
                                response.getStatus().getMsg());
                    }
                }
            });
        }
    }
}
