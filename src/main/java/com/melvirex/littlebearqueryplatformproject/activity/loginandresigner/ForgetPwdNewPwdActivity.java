/*
 * Runs the second step of password recovery. It takes the phone number passed in by
 * ForgetPasswdActivity, lets the user enter and confirm a new password, and posts both the number
 * and the password to the update endpoint. The submit listener validates locally in a fixed order
 * and calls submitNewPassword only when every check passes. A status code of 0 opens the login
 * screen; any other code, or a request error, is shown as a toast.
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
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 忘记密码设置新密码页面
 */
public class ForgetPwdNewPwdActivity extends BaseActivity {

    /**
     * These fields are package-private because ForgetPwdNewPwdActivity_ViewBinding, in the same
     * package, assigns and clears them directly.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.forget_pwd_new_pwd_edt)//新密码输入框
            EditText forgetPwdNewPwdEdt;
    @BindView(R.id.forget_pwd_submit_btn)//提交
            Button forgetPwdSubmitBtn;
    /**
     * Holds the phone number from the mobile extra; it is null if the activity was started without
     * that extra.
     */
    private String mobile;
    @BindView(R.id.forget_pwd_copy_new_pwd_edt)//新密码确认
            EditText forgetPwdCopyNewPwdEdt;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_new_pwd);
        ButterKnife.bind(this);
        // The key mobile must match the one ForgetPasswdActivity puts in its intent, or the number
        // arrives as null.
        mobile = getIntent().getStringExtra("mobile");
        initTitle();
        initListeners();
    }

    public void initTitle() {
        titleLayoutTv.setText("填写新密码");
    }

    public void initListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        forgetPwdSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are trimmed before any check, so surrounding spaces count neither
                // toward the length nor toward the match.
                newPassword = forgetPwdNewPwdEdt.getText().toString().trim();
                confirmPassword = forgetPwdCopyNewPwdEdt.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty password, fewer than 6
                // characters, empty confirmation, then mismatch. For example abc12 gives 密码最低六位,
                // while abc123 with confirmation abc124 passes the length checks but fails equals
                // and gives 密码不一致.
                if(StrUtils.isEmpty(newPassword)){
                    ToastUtils.show(ForgetPwdNewPwdActivity.this,"密码不能为空");
                }else if(newPassword.length()<6){
                    ToastUtils.show(ForgetPwdNewPwdActivity.this,"密码最低六位");
                }else {
                    if(StrUtils.isEmpty(confirmPassword)){
                        ToastUtils.show(ForgetPwdNewPwdActivity.this,"确认密码不能为空");
                    }else {
                        if((newPassword.length()==confirmPassword.length()) && (newPassword.equals(confirmPassword))){
                            submitNewPassword(mobile,newPassword);
                        }else {
                            ToastUtils.show(ForgetPwdNewPwdActivity.this,"密码不一致");
                        }
                    }
                }
            }
        });
    }

    private void submitNewPassword(String phone_num, String password) {
        Map<String,String> list = new HashMap<>();
        list.put("mobile",phone_num);
        list.put("password",password);
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/updatePassword", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.d("ForgetPwdNewPwdActivity","设置新密码onError:" + JSON.toJSONString(request));
                // The error toast shows the text ERROR followed by the request URL.
                ToastUtils.show(ForgetPwdNewPwdActivity.this, "ERROR" + request.url());
            }
            @Override
            public void onResponse(ResponseBean response) {
                if(response.getStatus().getCode() == 0){//密码修改成功，跳转登录页
                    // Only status code 0 opens LoginActivity, and this screen is not finished
                    // here; any other code shows the server's message and stays on this screen.
                    startActivity(new Intent(ForgetPwdNewPwdActivity.this, LoginActivity.class));
                }else {
                    ToastUtils.show(ForgetPwdNewPwdActivity.this,response.getStatus().getMsg());
                }
            }
        });
    }
}
