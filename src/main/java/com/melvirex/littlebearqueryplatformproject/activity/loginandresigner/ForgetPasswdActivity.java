/*
 * Drives the first step of password recovery. The user enters a phone number and asks the server
 * to send a verification code, then submits that code for checking. One click listener class
 * serves both buttons and reads both input fields on every click before it validates them. A valid
 * number leads to requestAuthCode, and a valid number plus a non-empty code leads to
 * verifyAuthCode. Both requests POST a JSON map and report failures as toasts. Only a successful
 * check moves on to the new-password screen, and it passes the number along.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.content.Intent;
import android.os.Bundle;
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
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 忘记密码页面
 */
public class ForgetPasswdActivity extends BaseActivity {

    /**
     * View fields are package-private, not private, because ForgetPasswdActivity_ViewBinding in
     * the same package assigns and clears them directly; any field added here needs matching lines
     * in both its constructor and unbind.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.forget_pwd_phonenumber_edt)//手机号
    EditText forgetPwdPhonenumberEdt;
    @BindView(R.id.forget_pwd_get_authcode_btn)//获取验证码按钮
            Button forgetPwdGetAuthcodeBtn;
    @BindView(R.id.forget_pwd_authcode_edt)// 验证码输入框
            EditText forgetPwdAuthcodeEdt;
    @BindView(R.id.forget_pwd_next_btn)//下一步
            Button forgetPwdNextBtn;
    /**
     * These hold the trimmed input from the most recent click; MyListener overwrites both on every
     * click, whichever of the two buttons was pressed.
     */
    private String authCode;
    private String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before initTitle and initListeners, which dereference the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initListeners();
    }

    public void initTitle() {
        titleLayoutTv.setText("忘记密码");
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each button gets its own MyListener instance; the instance keeps no state of its own,
        // and the clicked view's id decides which branch runs.
        forgetPwdGetAuthcodeBtn.setOnClickListener(new MyListener());
        forgetPwdNextBtn.setOnClickListener(new MyListener());
    }

    /*********************************获取验证码**************************************/
    private void requestAuthCode(String phone_number) {
        // Connectivity is checked before the request is built, so with no network the user sees a
        // toast and no callback ever runs.
        if(!BearUtils.isNetworkAvailable()){
            ToastUtils.show(this,"网络链接不可用，请检查网络");
            return;
        }
        Map<String,String> list = new HashMap<>();
        // The server expects the number under the key contactWay here, whereas the verification
        // call uses tel and the new-password screen uses mobile; each key belongs to its endpoint,
        // so they must not be unified.
        list.put("contactWay",phone_number);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.d("ForgetPasswdActivity","获取验证码:"+paramsJson);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/findPwdVerifyCode", paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.d("ForgetPasswdActivity","获取验证码onError" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.show(ForgetPasswdActivity.this,"服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                // Status code 0 is the only success case. The countdown is tied to the get-code
                // button and starts only then, so a rejected number leaves the button as it was
                // and shows the server's message instead.
                if (response.getStatus().getCode() == 0) {//说明一切正常
                    TimeCountUtil timeCountUtil = new TimeCountUtil(ForgetPasswdActivity.this,60000, 1000,forgetPwdGetAuthcodeBtn);
                    timeCountUtil.start();
                } else {
                    LogUtils.e("ForgetPasswdActivity",response.getStatus().getMsg());
                    ToastUtils.show(ForgetPasswdActivity.this,response.getStatus().getMsg());
                }
            }
        });
    }
    /**************************短信校验传参验证**********************************/
    private void verifyAuthCode(final String phone_num, String authcode_str) {
        // This is the same connectivity guard as in requestAuthCode; without a network the code is
        // never sent.
        if(!BearUtils.isNetworkAvailable()){
            ToastUtils.show(this,"网络链接不可用，请检查网络");
            return;
        }
        Map<String,String> list = new HashMap<>();
        list.put("tel",phone_num);
        list.put("code",authcode_str);
        String paramsJson = JSON.toJSONString(list);
        // phone_num is declared final because this anonymous callback reads it later to pass it on
        // to the next screen.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/validatePwdVerifyCode", paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.d("ForgetPasswdActivity","校验验证码onError:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.show(ForgetPasswdActivity.this,"服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0) {//说明一切正常
                    // On success the checked number goes to ForgetPwdNewPwdActivity under the
                    // extra key mobile, which that screen reads in onCreate. This activity is not
                    // finished here.
                    Intent intent = new Intent(ForgetPasswdActivity.this, ForgetPwdNewPwdActivity.class);
                    intent.putExtra("mobile", phone_num);
                    startActivity(intent);
                } else {
                    LogUtils.e("ForgetPasswdActivity",response.getStatus().getMsg());
                    ToastUtils.show(ForgetPasswdActivity.this,response.getStatus().getMsg());
                }
            }
        });

    }
    /**
     * 管理监听器方法
     */
    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both fields are read and trimmed on every click, so leading or trailing spaces are
            // stripped before validation and before anything is sent.
            phoneNumber = forgetPwdPhonenumberEdt.getText().toString().trim();
            authCode = forgetPwdAuthcodeEdt.getText().toString().trim();
            switch (v.getId()) {
                case R.id.forget_pwd_get_authcode_btn://获取验证码
                    if(StrUtils.isMobileNumber(phoneNumber)){
                        requestAuthCode(phoneNumber);
                    }else {
                        ToastUtils.show(ForgetPasswdActivity.this, "请输入正确的手机号");
                    }
                    break;
                case R.id.forget_pwd_next_btn:// 下一步
                    // Next requires a valid-looking number first and then a non-empty code. For
                    // example, a valid number with an empty code field shows 验证码不能为空 and sends
                    // nothing.
                    if(StrUtils.isMobileNumber(phoneNumber)){
                        if(StrUtils.isEmpty(authCode)){
                            ToastUtils.show(ForgetPasswdActivity.this,"验证码不能为空");
                        }else {
                            verifyAuthCode(phoneNumber,authCode);
                        }
                    }else {
                        ToastUtils.show(ForgetPasswdActivity.this, "请输入正确的手机号");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
