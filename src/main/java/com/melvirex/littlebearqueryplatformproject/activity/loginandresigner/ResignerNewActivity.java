/*
 * Drives sign-up for a new account: the user fills name, sex, area, phone, SMS code, invitation
 * code and password, may upload a head image, then submits. onClick first copies every text field
 * into the string fields and then dispatches by view id; the sex and area dialogs report back
 * through handler15, and an SMS receiver, live only between onStart and onStop, can fill the code
 * field through the same handler. A picked or captured photo goes through a crop step, the cropped
 * image is uploaded, and the returned URL is kept for the register request. A successful register
 * stores the phone and password in Settings and chains into autoLogin, which on success opens the
 * success page and closes this screen.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.telephony.gsm.SmsMessage;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UploadFileCallBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.InvitationCodeCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserAddressDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserSexDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.InviteCodeDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectPicDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 注册界面新版（增加了邀请码）
 */
public class ResignerNewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.resigner_code_invite_et)
    EditText resignerInviteCodeEt;
    @BindView(R.id.tv_resigner_code_invite)
    TextView tvResignerCodeInvite;
    /**
     * Reset to the fixed user_head_temp.jpg file each time a photo source is chosen, passed as the
     * crop output, and set to null once the cropped image has been handed to the upload.
     */
    private Uri cropUri;// 裁切结果uri
    /**
     * Assigned only when the SD card is mounted, so a capture started without storage leaves it
     * null or holding the previous value when the crop in request code 2 reads it.
     */
    private Uri cameraUri;// 拍照图片uri

    /**
     * Camera original is written under this name in external storage, apart from
     * user_head_temp.jpg used for the crop result.
     */
    private static String headFileName = "user_head.jpg";// 原图文件名
    /**
     * Set true in attemptRegister just before the request and set false again in both register
     * callbacks, so a second tap during a slow request only shows a toast.
     */
    private boolean registering = false;// 是否正在进行注册,防止网络慢的时候按多次按钮
    // 注册信息
    private String trueName;
    private String phone;
    /**
     * Also written by MyReceiverSMS before it posts message 0, so the handler can copy the
     * received code into the input.
     */
    private String authCode;
    private String inviteCode;
    private String password;
    private String passwordAgain;
    private String headImageUrl;
    private String sex;
    private String areaId;
    private String areaName;

    @BindView(R.id.img_resigner_head)
    SimpleDraweeView imgResignerHead;

    @BindView(R.id.resigner_select_sex_tv)
    TextView resignerSelectSexTv;
    @BindView(R.id.progress_wheel_ll)
    LinearLayout progressWheelLl;

    @BindView(R.id.resigner_true_name_et)
    EditText resignerTrueNameEt;

    @BindView(R.id.resigner_select_area_tv)
    TextView resignerSelectAreaTv;

    @BindView(R.id.resigner_phone_et)
    EditText resignerPhoneEt;
    @BindView(R.id.resigner_authcode_et)
    EditText resignerAuthcodeEt;
    @BindView(R.id.get_authcode_btn)
    Button getAuthcodeBtn;

    @BindView(R.id.resigner_pwd_et)
    EditText resignerPwdEt;
    @BindView(R.id.resigner_pwd_again_et)
    EditText resignerPwdAgainEt;
    @BindView(R.id.resigner_btn)
    Button resignerBtn;

    /**
     * The dialogs are kept in fields so their listeners can dismiss them; each is recreated on
     * every tap that opens it.
     */
    private SelectPicDialog selectPicDialog;// 图片选择器
    /**
     * A new instance is made in each onStart and the same instance is unregistered in onStop.
     */
    BroadcastReceiver smsReceiver;// 用于监听短信的广播接收者
    private EditUserSexDialog sexDialog;// 修改性别dialog
    private EditUserAddressDialog addressDialog;//修改地址dialog
    private InviteCodeDialog inviteCodeDialog;//邀请码说明dialog
    /**
     * 处理短信验证码、选择性别和选择地区的回调
     */
    private Handler handler15 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 短信回调
                    // authCode has already been set by the SMS receiver; the typed field is simply
                    // overwritten.
                    resignerAuthcodeEt.setText(authCode);
                    break;
                case 2:// 性别回调
                    sex = msg.getData().getString("usersex");
                    // A null reply clears the sex field without changing the label, so
                    // attemptRegister will ask for sex again.
                    if (sex != null) {
                        // Any value other than "Sex-female" shows male; registerAccount applies
                        // the same mapping when it builds the request.
                        if ("Sex-female".equals(sex)) {
                            resignerSelectSexTv.setText("女");
                        } else {
                            resignerSelectSexTv.setText("男");
                        }
                    }
                    break;

                case 3:// 地区id回调
                    // The id is derived from the dialog's address value through
                    // StrUtils.substringWithSuffix with offsets 0 and 4 and suffix "00", and the
                    // shown name is then looked up from that derived id.
                    areaId = StrUtils.substringWithSuffix(msg.getData().getString("user_pressent_address"),0, 4, "00");
                    LogUtils.logDebugWithTag("ResignerNewActivity", "areaId:" + areaId);
                    int mark = msg.getData().getInt("mark", 1);
                    areaName = Utils.getAreaName(areaId);
                    resignerSelectAreaTv.setText(areaName);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_resigner_new);
        // Binding has to follow setContentView so the views exist, and has to precede
        // bindClickListeners and the invite code callback, which use the bound fields.
        ButterKnife.bind(this);
        // Asynchronous; its result may arrive after the user has started typing.
        loadDefaultInviteCode();
        bindClickListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        smsReceiver = new MyReceiverSMS();
        // Listens for the incoming SMS broadcast action only while the screen is started.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; the receiver is not active while the activity is
        // stopped.
        unregisterReceiver(smsReceiver);
    }

    /**
     * 获取默认的邀请码
     */
    private void loadDefaultInviteCode() {
        // Errors are ignored, so on failure the invite field keeps whatever the user typed or
        // stays empty.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/getDefaultInvitationCode",
                new OkHttpClientManager.ResultCallback<InvitationCodeCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(InvitationCodeCallBackBean response) {
                        // Only status 0 fills the field, and then it replaces any code the user
                        // had already entered.
                        if (response.getStatus().getCode() == 0) {
                            resignerInviteCodeEt.setText(String.valueOf(response.getData().getDefaultInvitationCode()));
                        }
                    }
                });
    }

    /**
     * 绑定界面按钮的点击监听
     */
    private void bindClickListeners() {
        imgResignerHead.setOnClickListener(this);
        resignerSelectSexTv.setOnClickListener(this);
        resignerSelectAreaTv.setOnClickListener(this);
        getAuthcodeBtn.setOnClickListener(this);
        resignerBtn.setOnClickListener(this);
        backTv.setOnClickListener(this);
        tvResignerCodeInvite.setOnClickListener(this);
    }

    /**
     * 点击监听事件集合
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every click, even back, re-reads all inputs so sendVerifyCode and attemptRegister see
        // the current trimmed text.
        trueName = resignerTrueNameEt.getText().toString().trim();
        phone = resignerPhoneEt.getText().toString().trim();
        authCode = resignerAuthcodeEt.getText().toString().trim();
        inviteCode = resignerInviteCodeEt.getText().toString().trim();
        password = resignerPwdEt.getText().toString().trim();
        passwordAgain = resignerPwdAgainEt.getText().toString().trim();
        switch (v.getId()) {
            // 获取验证码
            case R.id.get_authcode_btn:
                // 请求短信验证码
                if (BearUtils.isNetworkAvailable()) {
                    if (!StrUtils.isMobileNumber(phone)) {
                        ToastUtils.showShortToast(this, "请输入正确的手机号");
                    } else {
                        // The permission request is made only when READ_SMS is missing, but it
                        // asks for a wider set; the code request below is sent straight away
                        // without waiting for the user's answer.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                            BearUtils.checkAndRequestPermissions(this,
                                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.BODY_SENSORS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
                        }
                        sendVerifyCode(phone);
                    }
                }
                break;
            // 注册
            case R.id.resigner_btn:
                if (BearUtils.isNetworkAvailable()) {
                    attemptRegister();
                } else {
                    ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
                }
                break;
            case R.id.img_resigner_head:
                // The listener writes cropUri and starts the pick or capture whose result returns
                // in onActivityResult.
                selectPicDialog = new SelectPicDialog(this, new PhotoSelect_DialogListener());
                Window window =selectPicDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AnimBottom);
                selectPicDialog.show();
                break;
            case R.id.resigner_select_sex_tv:
                // The current sex is passed in so the dialog can show it; the choice comes back as
                // handler15 message what=2.
                sexDialog = new EditUserSexDialog(this, sex, handler15);
                Window w = sexDialog.getWindow();
                w.setGravity(Gravity.BOTTOM);
                w.setWindowAnimations(R.style.AnimBottom);
                sexDialog.show();
                break;
            case R.id.resigner_select_area_tv:
                // The choice comes back as handler15 message what=3, carrying the address value
                // and a mark.
                addressDialog = new EditUserAddressDialog(
                        this, handler15, 1);
                Window window3 = addressDialog.getWindow();
                window3.setGravity(Gravity.BOTTOM);
                window3.setWindowAnimations(R.style.AnimBottom);
                addressDialog.setCanceledOnTouchOutside(true);

                addressDialog.show();
                break;
            case R.id.tv_resigner_code_invite:
                showInviteCodeDialog();
                break;
            case R.id.back_tv:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 开始注册
     */
    private void attemptRegister() {
        // Checks run in order and only the first failure is shown; for example "abc12" as password
        // passes the empty check but fails the length check, since 5 is less than 6, and stops
        // there.
        if (StrUtils.isEmpty(trueName)) {
            ToastUtils.showShortToast(this, "昵称不能为空");
        } else if (StrUtils.isEmpty(sex)) {
            ToastUtils.showShortToast(this, "请设置性别");
        } else if (StrUtils.isEmpty(areaId)) {
            ToastUtils.showShortToast(this, "地区不能设置为空");
        } else if (StrUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "手机号不能为空");
        } else if (StrUtils.isEmpty(authCode)) {
            ToastUtils.showShortToast(this, "验证码不能为空");
        } else if (StrUtils.isEmpty(inviteCode)) {
            ToastUtils.showShortToast(this, "邀请码不能为空");
        } else if (StrUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, "密码不能为空");
        } else if (password.length() < 6) {
            ToastUtils.showShortToast(this, "密码最低六位");
        } else if (StrUtils.isEmpty(passwordAgain)) {
            ToastUtils.showShortToast(this, "确定密码不能为空");
        } else if (password.length() != passwordAgain.length() || !password.equals(passwordAgain)) {
            ToastUtils.showShortToast(this, "密码不一致");
        } else {
            //这些资料都ok了，开始注册
            if (!registering) {
                // The chat service is started before the register request is sent, whatever its
                // outcome.
                startService(new Intent(this, ChatService.class));
                registering = true;
                progressWheelLl.setVisibility(View.VISIBLE);
                // headImageUrl is passed as is and is null when no head image was uploaded.
                registerAccount(headImageUrl, sex, areaId, phone, authCode, inviteCode, trueName, password);
            } else {
                ToastUtils.showShortToast(this, "正在注册...");
            }
        }
    }

    /**
     * 邀请码说明dialog
     */
    public void showInviteCodeDialog() {
        String dialogTitle = "关于邀请码";
        inviteCodeDialog = new InviteCodeDialog(this, new InviteCodeListener(),
                dialogTitle);
        // Unlike the other dialogs, no gravity is set, only the bottom animation style.
        inviteCodeDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        inviteCodeDialog.show();
    }

    /**
     * 邀请码说明dialog的按钮监听器
     */
    private class InviteCodeListener implements View.OnClickListener {

        /**
         * Cancel only closes the dialog; OK closes it and opens the help page in WebViewActivity.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 取消
                case R.id.dialog_cancel:
                    inviteCodeDialog.dismiss();
                    break;
                // 确定
                case R.id.dialog_ok:
                    inviteCodeDialog.dismiss();
                    // 去邀请码说明页面
                    Intent intent = new Intent(ResignerNewActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toHelpCenter");
                    startActivity(intent);
                    break;
            }
        }

    }

    /**
     * 发送短信验证码
     *
     * @param phone_number 手机号
     */
    private void sendVerifyCode(String phone_number) {
        // Request body is {"contactWay": phone, "verifyWay": "byTel"} serialised with fastjson.
        Map<String, String> list = new HashMap<String, String>();
        list.put("contactWay", phone_number);
        list.put("verifyWay", "byTel");
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logInfoWithTag("ResignerNewActivity", "获取手机验证码的paramsJson：" + paramsJson);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/getVerifyCode", paramsJson,
                new MyResultCallback<LoginCallBackBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ResignerNewActivity", "获取手机验证码onError:" + JSON.toJSONString(request));
                        ToastUtils.showShortToast(ResignerNewActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(LoginCallBackBean response) {
                        // On status 0 the session is saved and the button countdown starts; any
                        // other status shows the server's message and leaves the button usable.
                        if (response.getStatus().getCode() == 0) {
                            OkHttpClientManager.saveSession();
                            // 60000 ms total in 1000 ms steps, so the countdown on getAuthcodeBtn
                            // runs for sixty one-second ticks.
                            TimeCountUtil timeCountUtil = new TimeCountUtil(ResignerNewActivity.this, 60000, 1000, getAuthcodeBtn);// 转计时的时间
                            timeCountUtil.start();// 开始计时
                        } else {
                            ToastUtils.showShortToast(ResignerNewActivity.this, response.getStatus().getMsg());
                        }
                    }
                });
    }


    /**
     * 注册网路请求
     *
     * @param imgUrl    头像图片的url
     * @param usersex   性别
     * @param areaId    区id
     * @param contactWay   电话
     * @param smsCode   短信验证码
     * @param inviteCode   邀请码
     * @param userName  昵称
     * @param password  密码
     */
    private void registerAccount(String imgUrl, String usersex, String areaId,
                                 String contactWay, String smsCode, String inviteCode,
                                 String userName, String password) {
        // Builds the JSON body; the register and user type values are fixed for every request.
        Map<String, String> list = new HashMap<String, String>();
        list.put("registerType", "webUser");
        list.put("userType", "UserType-webUser");
        list.put("imgUrl", imgUrl);
        // Only "Sex-female" becomes "female"; every other value becomes "male".
        list.put("sex", "Sex-female".equals(usersex) ? "female" : "male");
        list.put("areaId", areaId);
        list.put("contactWay", contactWay);
        list.put("smsCode", smsCode);
        list.put("invitationCode", inviteCode);
        list.put("userName", userName);
        list.put("password", password);
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(
                RequestFactory.getRequestFactory().socketServerWww + "home/newRegister", paramsJson,
                new MyResultCallback<ResponseBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Hiding the progress view and clearing registering lets the user submit
                        // again after a failure.
                        progressWheelLl.setVisibility(View.GONE);
                        registering = false;
                        LogUtils.logError("ResignerNewActivity", "注册出错onError：" + JSON.toJSONString(request));
                        e.printStackTrace();
                        ToastUtils.showShortToast(ResignerNewActivity.this, "服务器繁忙或网络超时，请重试");
                    }

                    @Override
                    public void onResponse(ResponseBean response) {
                        // Cleared on every response; on success the progress view stays visible
                        // because autoLogin hides it when its own request ends.
                        registering = false;
                        if (response.getStatus().getCode() == 0) {
                            ToastUtils.showShortToast(ResignerNewActivity.this, "注册成功");
                            // The phone number is the login name; both values are stored before
                            // the auto login, so they remain even if that login fails.
                            Settings.setValue("USER_NAME", contactWay);
                            Settings.setValue("USER_PASSWORD", password);
                            autoLogin(contactWay, password);
                        } else {
                            progressWheelLl.setVisibility(View.GONE);
                            ToastUtils.showShortToast(ResignerNewActivity.this, response.getStatus().getMsg());
                        }
                    }
                });

    }


    /**
     * 注册成功后，自动登陆
     *
     * @param user_name 手机号
     * @param user_pwd  密码
     */
    public void autoLogin(final String user_name, String user_pwd) {
        // The analytics sign-in is recorded before the login request, regardless of its result.
        MobclickAgent.onProfileSignIn(user_name);
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", user_name);
        map.put("password", user_pwd);
        String paramsJson = JSON.toJSONString(map);
        LogUtils.logDebugWithTag("ResignerNewActivity", "注册成功，正在登录业务服务器..." + user_name);

        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login",
                paramsJson,
                new MyResultCallback<LoginCallBackBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logError("ResignerNewActivity", "登录业务服务器onError:" + JSON.toJSONString(request));
                        progressWheelLl.setVisibility(View.GONE);
                        ToastUtils.showShortToast(ResignerNewActivity.this, "自动登录失败，请手动登录");
                        finish();
                    }

                    @Override
                    public void onResponse(LoginCallBackBean response) {
                        progressWheelLl.setVisibility(View.GONE);
                        LogUtils.logInfoWithTag("ResignerNewActivity", "登录业务服务器的response为---------------" + JSON.toJSONString(response));
                        // A null response only leaves the progress hidden; the screen stays open
                        // with no message.
                        if (response != null) {
                            LoginCallBackBean.DataEntity data = response.getData();

                            // Left null when the response has no data, which the 102 and default
                            // branches check before reading messages.
                            LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgs = null;
                            if (data != null) {
                                errorMsgs = data.getErrorMsgs();
                            }
                            // The status object is read without a null check, so each branch
                            // relies on the server always returning one.
                            int code = response.getStatus().getCode();
                            switch (code) {
                                // 0 登录成功
                                case 0:
                                    // Saves the session and sets the login flags before storing
                                    // the user, so later screens see a logged-in state.
                                    OkHttpClientManager.saveSession();
                                    Settings.setBoolean("SUBSTEP_LOGIN", true);
                                    Settings.setBoolean("IS_ASY_LOGIN", false);
                                    // 设置登录标识为true
                                    Settings.setBoolean("IS_LOGIN", true);
                                    Utils.saveUserSettings(response.getData().getWebUser());
                                    ToastUtils.showShortToast(ResignerNewActivity.this, response.getStatus().getMsg());
                                    // 去注册成功页
                                    Intent intent = new Intent(ResignerNewActivity.this, ResignerSuccessActivity.class);
                                    // The user id is turned into a string by concatenation with an
                                    // empty string, then the success page is opened and this
                                    // screen closed.
                                    intent.putExtra("userId",response.getData().getWebUser().getId()+"");
                                    startActivity(intent);
                                    finish();
                                    break;

                                case 102:
                                    // The password message is shown only when present; the user is
                                    // then sent to LoginActivity either way.
                                    if (errorMsgs!=null && errorMsgs.getPassword()!=null) {
                                        ToastUtils.showShortToast(ResignerNewActivity.this, errorMsgs.getPassword());
                                    }
                                    Utils.logoutAndRedirect(ResignerNewActivity.this, false, LoginActivity.class);
                                    break;

                                case 104:
                                case 108:
                                case 109:
                                    // These three codes close the screen before the toast; the
                                    // toast uses the application-wide context via the activity and
                                    // still shows.
                                    finish();
                                    ToastUtils.showShortToast(ResignerNewActivity.this,
                                            "自动登录失败，请手动登录" + ",错误：" + code);
                                    LogUtils.logError("ResignerNewActivity", errorMsgs
                                            + "请联系管理员" + ",错误：" + code);
                                    break;
                                default:
                                    // When error messages exist, the username message is
                                    // preferred, otherwise the password message is shown; in both
                                    // cases the generic failure toast follows and the screen
                                    // closes.
                                    if (errorMsgs != null) {
                                        if (errorMsgs.getUsername() != null) {
                                            ToastUtils.showShortToast(ResignerNewActivity.this,
                                                    errorMsgs.getUsername() + ",错误：" + code);
                                        } else {
                                            ToastUtils.showShortToast(ResignerNewActivity.this,
                                                    errorMsgs.getPassword() + ",错误：" + code);
                                        }
                                        LogUtils.logError("ResignerNewActivity", errorMsgs + ",错误：" + code);
                                    } else {
                                        LogUtils.logError("ResignerNewActivity", "错误：" + code);
                                    }
                                    ToastUtils.showShortToast(ResignerNewActivity.this,
                                            "自动登录失败，请手动登录" + ",错误：" + code);
                                    finish();
                                    break;

                            }
                        }
                    }
                });
    }

    /**
     * 头像选择的回调监听
     * 根据requestCode区分相册选取(1)、相机拍照(2)和裁剪结果(3)
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result from any of the three request codes is only logged and ignored.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 1:
                    // The decode only checks that the picked image can be read; the crop is
                    // started from the original uri, not from the bitmap.
                    Bitmap bitmap = BitmapUtils.decodeUriAsBitmap(data.getData(), this);
                    if (bitmap != null) {
                        startActivityForResult(BitmapUtils.getCropImageIntent(data.getData(), cropUri), 3);
                    } else {
                        ToastUtils.showShortToast(this, "图片损坏");
                    }
                    break;
                // 如果是调用相机拍照时
                case 2:
                    // Crops the camera original, relying on cameraUri having been set when the
                    // capture was started.
                    startActivityForResult(BitmapUtils.getCropImageIntent(cameraUri, cropUri), 3);
                    break;

                // 取得裁剪后的图片
                case 3:
                    // 裁剪被放弃时cropUri可能为空
                    if (cropUri != null) {
                        // Reads the crop result back and re-saves it as user_head_temp.jpg through
                        // BitmapUtils before uploading it.
                        Bitmap bit = BitmapUtils.decodeUriAsBitmap(cropUri, this);
                        File headFileTemp = BitmapUtils.getImageFile("user_head_temp.jpg");
                        BitmapUtils.saveBitmapToFile(headFileTemp, bit);
                        installApk(headFileTemp);
                        // Cleared after the upload is started so that a later crop result without
                        // a fresh photo choice skips the upload.
                        cropUri = null;
                    }
                    break;
            }
        } else {
            LogUtils.logDebugWithTag("ResignerNewActivity", "返回取消");
            return;
        }
    }

    /**
     * 头像上传
     *
     * @param file 需上传的文件--头像图片
     */
    private void installApk(final File file) {
        // Without network the image is not uploaded and headImageUrl keeps its earlier value.
        if (!BearUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(this, "网络链接不可用，请检查网络");
        } else {
            OkHttpClientManager.uploadFileAsync(
                    RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", file,
                    new MyResultCallback<UploadFileCallBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.logError("ResignerNewActivity", "上传头像出错onError" + JSON.toJSONString(request));
                            e.printStackTrace();
                            ToastUtils.showShortToast(ResignerNewActivity.this, "服务器繁忙或网络超时，请重试");
                        }

                        @Override
                        public void onResponse(UploadFileCallBean response) {
                            LogUtils.logInfoWithTag("ResignerNewActivity", "上传头像成功：" + JSON.toJSONString(response));
                            if (response.getStatus().getCode() == 0) {
                                // The local image is removed only after a status 0 upload; on
                                // error or other statuses it stays on disk.
                                if (file.exists()) {
                                    file.delete();
                                }
                                // The returned path is stored for registerAccount and shown by
                                // prefixing the image server base address.
                                headImageUrl = response.getData().getBackUrl();
                                BitmapUtils.loadImage(ResignerNewActivity.this, imgResignerHead,
                                        R.mipmap.img_default_head,
                                        RequestFactory.getRequestFactory().socketServerImg + headImageUrl);
                                LogUtils.logInfoWithTag("ResignerNewActivity", "上传头像url：" + headImageUrl);
                            } else {
                                ToastUtils.showShortToast(ResignerNewActivity.this, response.getStatus().getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 底部弹出的相册选择回调类，选择图片从相机或系统相册
     */
    public class PhotoSelect_DialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog is closed first, then cropUri is set to the same fixed file for both
            // camera and gallery choices.
            selectPicDialog.dismiss();
            // 专门设置一个用来存放头像的文件的uri,以免回调后正常时取错文件
            File headFile = new File(Environment.getExternalStorageDirectory(), "user_head_temp.jpg");
            cropUri = Uri.fromFile(headFile);
            switch (v.getId()) {
                // 直接拍照
                case R.id.btn_take_photo:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (BearUtils.isSdCardMounted()) {
                        // cameraUri 为拍照照片保存的原图文件uri
                        cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), headFileName));
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    }
                    // The capture starts even without a mounted card, only then without an output
                    // file.
                    startActivityForResult(intentFromCapture, 2);
                    break;

                // 直接从相册获取
                case R.id.btn_pick_photo:
                    // Result returns with request code 1, where data.getData() is the picked image
                    // uri.
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromGallery, 1);
                    break;
            }

        }
    }


    /**
     * 用于监听接收短信,获取短信后取出验证码
     */
    class MyReceiverSMS extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again although the filter already limits the receiver to it.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                // 如果接收到短信
                try {
                    SmsMessage[] messages = Utils.getSmsMessages(intent);
                    // Each part is tested on its own; a null part is treated as an empty body.
                    for (SmsMessage message : messages) {
                        String msgBody = "";
                        if (null != message) {
                            msgBody = message.getDisplayMessageBody();
                        }
                        // Only a body containing the fixed marker text is used; the code is cut
                        // with StrUtils.substringWithSuffix at offsets 13 and 17 with a null
                        // suffix.
                        if (null != msgBody && msgBody.contains("示例家居")) {
                            authCode = StrUtils.substringWithSuffix(msgBody, 13,
                                    17, null);
                            ToastUtils.showShortToast(context, "收到了验证码:" + authCode);
                            // authCode is already set, so message 0 only copies it into the code
                            // input.
                            handler15.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
