/*
 * Checks a password change on this screen and posts it to the server, and separately asks the
 * server to send a verification code to a phone number. onCreate binds the views, sets the title
 * and routes the back, get-code and submit clicks to onClick. On submit, the new password is sent
 * through updatePassword only after these pass: a network check, non-empty fields, the old
 * password matching the one stored under "USER_PASSWORD" in Settings, a minimum length and a
 * matching confirmation. A successful update writes the new password back to Settings, so the next
 * change on this screen compares the old password against it.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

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

/**
 * @description:个人中心-修改登录密码
 */

public class EditPassWordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.edit_pwd_old_pwd_edt)
    EditText editPwdOldPwdEdt;
    @BindView(R.id.edit_pwd_new_pwd_edt)
    EditText editPwdNewPwdEdt;
    @BindView(R.id.edit_pwd_confirm_new_pwd_edt)
    EditText editPwdConfirmNewPwdEdt;
    @BindView(R.id.edit_pwd_phonenumber_edt)
    EditText editPwdPhonenumberEdt;
    @BindView(R.id.edit_pwd_authcode_edt)
    EditText editPwdAuthcodeEdt;
    @BindView(R.id.edit_pwd_get_authcode_btn)
    Button editPwdGetAuthcodeBtn;
    @BindView(R.id.edit_pwd_submit_btn)
    Button editPwdSubmitBtn;

    /**
     * Hold the trimmed field values read on the latest submit click; each click overwrites them,
     * and they are only read during that same click.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it;
        // initTitle and initListeners then rely on the bound fields being set.
        setContentView(R.layout.activity_edit_pass_word);
        ButterKnife.bind(this);
        initTitle();
        initListeners();
    }

    public void initTitle() {
        titleLayoutTv.setText("修改登录密码");
    }

    public void initListeners(){
        titleBackImgLayout.setOnClickListener(this);
        editPwdGetAuthcodeBtn.setOnClickListener(this);
        editPwdSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back, submit and get-code views; any other id reaches default
        // and does nothing.
        switch (v.getId()){
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.edit_pwd_submit_btn:
                // The network check comes first, so with no connection no field is read or
                // validated.
                if (BearUtils.isNetworkAvailable()){
                    oldPassword = editPwdOldPwdEdt.getText().toString().trim();
                    newPassword = editPwdNewPwdEdt.getText().toString().trim();
                    confirmPassword = editPwdConfirmNewPwdEdt.getText().toString().trim();

                    // The checks run in a fixed order, and only the first one that fails shows its
                    // toast: an empty field, a wrong old password, a new password shorter than 6
                    // characters, then a mismatch. Example: with the old password correct and both
                    // new fields "abc12", it stops at the length check because 5 < 6.
                    if (!StrUtils.isEmpty(oldPassword) && !StrUtils.isEmpty(newPassword) &&
                            !StrUtils.isEmpty(confirmPassword)){
                        // The old password is compared locally with the value stored in Settings,
                        // so a wrong entry never reaches the server.
                        if (!oldPassword.equals(Settings.getString("USER_PASSWORD"))){
                            ToastUtils.showShortToast(this,"旧密码输入有误");
                        }else{
                            if (newPassword.length()<6){
                                ToastUtils.showShortToast(this,"密码最低六位");
                                // Returning here leaves onClick at once and skips the break below,
                                // which has the same effect for this case.
                                return;
                            }
                            // Equal strings always have equal lengths, so the request goes out
                            // only when the new password and its confirmation are identical.
                            if (newPassword.length() != confirmPassword.length() || !newPassword.equals(confirmPassword)){
                                ToastUtils.showShortToast(this,"两次密码输入不一致");
                            }else{
                                // Arguments go new first, then old, which is the order
                                // updatePassword declares.
                                updatePassword(newPassword,oldPassword);
                            }
                        }
                    }else{
                        ToastUtils.showShortToast(this,"密码输入不能为空");
                    }
                }else{
                    ToastUtils.showShortToast(this,"网络链接不可用，请检查网络");
                }
                break;
            case R.id.edit_pwd_get_authcode_btn:
                // The phone number is read only for the code request; the submit path never uses
                // it.
                String phoneNumber = editPwdPhonenumberEdt.getText().toString().trim();
                if (StrUtils.isMobileNumber(phoneNumber)){
                    requestAuthCode(phoneNumber);
                }else{
                    ToastUtils.showShortToast(this,"请输入正确的手机号");
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends a code to the account's phone and counts down on the button; the code field is not
     * part of the password update.
     */
    private void requestAuthCode(String phoneNumber){
        Map<String,String> list = new HashMap<>();
        // The request body is a JSON object with the single key "contactWay".
        list.put("contactWay",phoneNumber);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/findPwdVerifyCode",
                JSON.toJSONString(list), new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showShortToast(EditPassWordActivity.this,"服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        if (response.getStatus().getCode() == 0){
                            // The countdown starts only on status code 0 and runs 60000 ms in 1000
                            // ms ticks on the get-code button; any other code shows the server's
                            // message instead.
                            new TimeCountUtil(EditPassWordActivity.this, 60000, 1000, editPwdGetAuthcodeBtn).start();
                        }else{
                            ToastUtils.showShortToast(EditPassWordActivity.this,response.getStatus().getMsg());
                        }
                    }
                });
    }

    private void updatePassword(final String newpassword, final String oldpassword){
        // Keys go into the body exactly as written, "newpassword" in lower case and "oldPassword"
        // in camel case, so renaming either one changes the request.
        final Map<String,String> list = new HashMap<>();
        list.put("newpassword",newpassword);
        list.put("oldPassword",oldpassword);
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("EditPassWordActivity","修改登录密码");
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww +
                        "home/user/passWordUpdate",
                paramsJson, new MyResultCallback<ResponseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("Response",JSON.toJSONString(request));
                        ToastUtils.showShortToast(EditPassWordActivity.this,"服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Code 0 shows a toast, closes the screen and stores the new password,
                        // captured through the final parameter, under "USER_PASSWORD". Code 3 goes
                        // to NotLogin.handleNotLogin, and any other code shows the server's
                        // message.
                        if (response.getStatus().getCode() == 0){
                            ToastUtils.showShortToast(EditPassWordActivity.this,"密码修改成功");
                            EditPassWordActivity.this.finish();
                            Settings.setValue("USER_PASSWORD",(Object) newpassword);
                        }else if (response.getStatus().getCode() == 3){
                            NotLogin.handleNotLogin(EditPassWordActivity.this);
                        }else{
                            ToastUtils.showShortToast(EditPassWordActivity.this,response.getStatus().getMsg());
                        }
                    }
                });
    }
}
