/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, present address, avatar,
 * plus links to web pages for identity verification and home town. Each resume loads the profile
 * from the server into the shared `webUser`, or fills the views from local `Settings` when
 * offline. Edits from dialogs arrive through `messageHandler` or the listener classes, are written
 * into `webUser`, and set `unsavedEdits`. The save button posts `webUser`; a status code of 3 on
 * any request triggers `reLogin`, which either retries the save or reloads the profile. The avatar
 * goes from camera or gallery, to crop, to upload, and then into `webUser`.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.WebViewActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.UpLoadImgCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.WebUser;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserAddressDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserBirthdayDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserNameDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.EditUserSexDialog;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectPicDialog;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.WheelView;
import com.melvirex.littlebearqueryplatformproject.view.timepicker.wheelview.OnWheelScrollListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The screen keeps one working `WebUser` that every edit path writes into, and that the save
 * button posts as a whole, so no field is sent on its own.
 */
public class PersonalInfomationActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.item_head_img_layout)
    LinearLayout itemHeadImgLayout;
    @BindView(R.id.item_showname_layout)
    LinearLayout itemShownameLayout;
    @BindView(R.id.item_user_sex_layout)
    LinearLayout itemUserSexLayout;
    @BindView(R.id.item_user_birth_layout)
    LinearLayout itemUserBirthLayout;
    /** 编辑头像时选择照片的弹窗 */
    private SelectPicDialog selectPicDialog;
    /** 编辑用户昵称的弹窗 */
    private EditUserNameDialog editNameDialog;
    /** 编辑用户性别 */
    private EditUserSexDialog editSexDialog;
    /** 编辑用户生日 */
    private EditUserBirthdayDialog editBirthdayDialog;
    /** 现居住地 */
    private EditUserAddressDialog editAddressDialog;
    /**头像临时文件名*/
    private static String headImgFileName="user_head.jpg";
    /**用相机拍摄返回的照片路径*/
    private Uri captureUri;
    /**选择相片裁切后需要保存到的Uri路径*/
    private Uri cropUri;
    @BindView(R.id.item_save_btn)
    Button itemSaveBtn;
    @BindView(R.id.personal_user_head_img)
    SimpleDraweeView personalUserHeadImg;
    @BindView(R.id.item_personal_user_showname_tv)
    TextView itemPersonalUserShownameTv;
    @BindView(R.id.item_user_sex_tv)
    TextView itemUserSexTv;
    /**
     * Starts as an empty `WebUser` and is replaced by the server copy on each successful load;
     * dialogs, the birthday listener and the avatar upload all write into whichever object is
     * current at that moment.
     */
    private WebUser webUser = new WebUser();
    // 有未保存的修改时，重新加载的资料保留这些修改
    private boolean unsavedEdits = false;
    @BindView(R.id.item_user_home_town_tv)
    TextView itemUserHomeTownTv;
    @BindView(R.id.item_pressent_address_tv)
    TextView itemPressentAddressTv;
    @BindView(R.id.item_user_name_tv)
    TextView itemUserNameTv;
    @BindView(R.id.item_user_home_town_layout)
    LinearLayout itemUserHomeTownLayout;
    @BindView(R.id.item_pressent_address_layout)
    LinearLayout itemPressentAddressLayout;
    @BindView(R.id.item_user_identity_verification_layout)
    LinearLayout itemUserIdentityVerificationLayout;
    @BindView(R.id.item_user_identity_verification_state_tv)
    TextView itemUserIdentityVerificationStateTv;
    @BindView(R.id.item_user_birth_tv)
    TextView itemUserBirthTv;
    /**
     * Cached display name of the chosen area, looked up with `Utils.getAreaName` from the derived
     * area id each time an address is picked or the profile is shown.
     */
    private String presentAddress;
    /** 重新登录成功后需要重新保存个人信息 */
    private boolean retrySaveAfterLogin;
    @BindView(R.id.item_invitation_code_tv)
    TextView itemInvitationCodeTv;

    /**
     * Receives results from the name, sex and address dialogs, which are given this handler.
     * `what` 1 carries "username", 2 carries "usersex", 3 carries "user_pressent_address". Each
     * case updates both the visible text and `webUser`, then marks the edit as unsaved.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //修改昵称
                    String username = msg.getData().getString("username");
                    itemPersonalUserShownameTv.setText(username);
                    webUser.setNickName(username);
                    unsavedEdits = true;
                    break;
                case 2:
                    //选择性别
                    String usersex = msg.getData().getString("usersex");
                    // A null sex from the dialog changes nothing and leaves `unsavedEdits` as it
                    // was.
                    if (usersex != null) {
                        // Only the exact value "Sex-male" shows 男; any other non-null value shows
                        // 女, and the raw value is stored unchanged either way.
                        if ("Sex-male".equals(usersex)) {
                            itemUserSexTv.setText("男");
                            webUser.setSex(usersex);
                        } else {
                            itemUserSexTv.setText("女");
                            webUser.setSex(usersex);
                        }
                        unsavedEdits = true;
                    }
                    break;
                case 3:
                    //设置现居住地
                    String user_pressent_address = msg.getData().getString("user_pressent_address");
                    // The area id is derived with `StrUtils.substringWithSuffix(code, 0, 4,
                    // "00")`. `showUserInfo` and `showLocalUserInfo` apply the same derivation, so
                    // the stored id and the shown name stay consistent.
                    String areaId = StrUtils.substringWithSuffix(user_pressent_address, 0, 4, "00");
                    LogUtils.logDebugWithTag("PersonalInfomationActivity", "areaId:" + areaId);
                    int mark = msg.getData().getInt("mark", 1);
                    // When no area id can be derived, neither `webUser` nor the address text
                    // changes.
                    if (areaId != null) {
                        webUser.setArea(areaId);
                        presentAddress = Utils.getAreaName(areaId);
                        // `getAreaName` may return null; an empty string is shown instead in that
                        // case.
                        itemPressentAddressTv.setText(presentAddress != null ? presentAddress : "");
                        unsavedEdits = true;
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infomation);

        // Binding must come before `initTitle` and `bindClickListeners`, because both use the
        // injected views, which are null until `bind` runs. Loading the profile happens in
        // `onResume`, not here.
        ButterKnife.bind(this);

        initTitle();
        bindClickListeners();
    }

    public void initTitle() {

        titleLayoutTv.setText("个人资料");

    }

    /**
     * 绑定其他控件监听器
     */


    public void bindClickListeners() {

        // A single listener instance serves every row and dispatches on the clicked view's id.
        MyListener myListener = new MyListener();
        titleBackImgLayout.setOnClickListener(myListener);
        itemHeadImgLayout.setOnClickListener(myListener);
        itemShownameLayout.setOnClickListener(myListener);
        itemUserSexLayout.setOnClickListener(myListener);
        itemUserBirthLayout.setOnClickListener(myListener);
        itemUserIdentityVerificationLayout.setOnClickListener(myListener);
        itemUserHomeTownLayout.setOnClickListener(myListener);
        itemPressentAddressLayout.setOnClickListener(myListener);
        itemSaveBtn.setOnClickListener(myListener);

    }


    /**
     * 加载用户信息，无须参数
     */
    private void loadUserInfo() {

        // Fetches the current profile with the stored session. Code 0 replaces `webUser`, code 3
        // means re-authenticate, and any other code shows the server message. Network failures are
        // only logged.
        OkHttpClientManager.getAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/getUserInfo",new MyResultCallback<LoginCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("PersonalInfomationActivity", "获取个人信息出错onError");
                e.printStackTrace();
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                LogUtils.logErrorWithTag("PersonalInfomationActivity", "获取个人信息onResponse：" + JSON.toJSONString(response));
                if (response.getStatus().getCode() == 3) {
                    // After a successful login, `reLogin` calls `loadUserInfo` again, because
                    // `retrySaveAfterLogin` is false on this path.
                    reLogin();
                } else if (response.getStatus().getCode() == 0) {
                    WebUser loaded = response.getData().getWebUser();
                    // `onResume` reloads after every return to this screen (from the photo picker,
                    // the crop step or the web pages). Copying nickname, sex, area, birthday and
                    // image into the fresh object keeps edits that have not yet been saved. All
                    // other fields come from the server.
                    if (unsavedEdits) {
                        loaded.setNickName(webUser.getNickName());
                        loaded.setSex(webUser.getSex());
                        loaded.setArea(webUser.getArea());
                        loaded.setBorn(webUser.getBorn());
                        loaded.setImg(webUser.getImg());
                    }
                    // Replacing the reference means later edits and the next save work on the
                    // server copy.
                    webUser = loaded;
                    showUserInfo(webUser);
                } else {
                    ToastUtils.showShortToast(PersonalInfomationActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }

    /**
     * 自定义一个单击的监听器
     *
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.item_head_img_layout:
                    //编辑头像，单击后弹出一个选择
                    selectPicDialog = new SelectPicDialog(PersonalInfomationActivity.this, new PhotoSelect_DialogListener());
                    Window selectPic_dialogWindow = selectPicDialog.getWindow();
                    // Each bottom-sheet dialog is created anew on every click, anchored to the
                    // bottom and given the `AnimBottom` window animation.
                    selectPic_dialogWindow.setGravity(Gravity.BOTTOM);
                    selectPic_dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    selectPicDialog.show();

                    break;
                case R.id.item_showname_layout:
                    //编辑昵称
                    editNameDialog = new EditUserNameDialog(PersonalInfomationActivity.this, messageHandler);
                    Window name_dialogWindow = editNameDialog.getWindow();
                    name_dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    name_dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
                    editNameDialog.setCanceledOnTouchOutside(true); // 外部点击取消
                    editNameDialog.show();
                    // Prefills the name box with the current nickname, so confirming without
                    // typing keeps the same value.
                    editNameDialog.nameEdit.setText(webUser.getNickName());
                    break;
                case R.id.item_user_sex_layout:
                    //编辑性别
                    editSexDialog = new EditUserSexDialog(PersonalInfomationActivity.this, webUser.getSex(), messageHandler);
                    Window sex_dialogWindow = editSexDialog.getWindow();
                    sex_dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    sex_dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
                    editSexDialog.show();
                    break;
                case R.id.item_user_birth_layout:
                    //编辑生日
                    if (webUser != null && !StrUtils.isEmpty(webUser.getBorn()) && webUser.getBorn().length() == 8) {           //如果有已经设置的生日
                        int[] born_data = parseBornDate(webUser.getBorn());        //解析出当前已经设置的生日
                        editBirthdayDialog = new EditUserBirthdayDialog(PersonalInfomationActivity.this, new EditUserBirthdayListener(), wheelScrollListener, born_data[0], born_data[1], born_data[2]);
                    } else {
                        editBirthdayDialog = new EditUserBirthdayDialog(PersonalInfomationActivity.this, new EditUserBirthdayListener(), wheelScrollListener, null, null, null);
                    }
                    Window birthday_dialogWindow = editBirthdayDialog.getWindow();
                    birthday_dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    birthday_dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
                    editBirthdayDialog.setCanceledOnTouchOutside(true); // 外部点击取消
                    editBirthdayDialog.show();
                    break;
                case R.id.item_pressent_address_layout:
                    //编辑现居住地
                    editAddressDialog = new EditUserAddressDialog(PersonalInfomationActivity.this, messageHandler, 1);
                    Window address_dialogWindow = editAddressDialog.getWindow();
                    address_dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
                    address_dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
                    editAddressDialog.setCanceledOnTouchOutside(true); // 外部点击取消
                    editAddressDialog.show();
                    break;
                case R.id.item_user_identity_verification_layout:
                    //身份认证
                    Intent intent = new Intent(PersonalInfomationActivity.this, WebViewActivity.class);
                    // Identity verification and home town are edited on server web pages, not
                    // locally. Returning from them triggers `onResume`, which reloads the profile.
                    intent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/idCardCertify");
                    startActivity(intent);
                    break;
                case R.id.item_user_home_town_layout:
                    Intent homeTownIntent = new Intent(PersonalInfomationActivity.this, WebViewActivity.class);
                    homeTownIntent.putExtra("webUrl", RequestFactory.getRequestFactory().socketServerH5 + "home/gk/dispacher/toPerfectInfo");
                    startActivity(homeTownIntent);
                    break;
                case R.id.item_save_btn:
                    //保存个人信息修改
                    if (BearUtils.isNetworkAvailable()) {
                        saveUserInfo(webUser);
                    } else {
                        ToastUtils.showShortToast(PersonalInfomationActivity.this, "网络链接不可用，请检查网络");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 上传头像
     * @param byteStr
     * @param headFile
     */
    private void uploadHeadImg(String byteStr, final File headFile) {
        //调用图片上传接口
        if (BearUtils.isNetworkAvailable()) {
            // The request body is a JSON object with a single "img" field that holds the encoded
            // image string.
            Map<String, Object> list = new HashMap<>();
            list.put("img", byteStr);
            final String paramsJson = JSON.toJSONString(list);
            OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/upload", paramsJson, new MyResultCallback<UpLoadImgCallBackBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logErrorWithTag("PersonalInfomationActivity", "上传头像出错onError");
                    e.printStackTrace();
                    ToastUtils.showShortToast(PersonalInfomationActivity.this, "服务器繁忙或网络超时，请重试");
                }

                @Override
                public void onResponse(UpLoadImgCallBackBean response) {
                    // On code 3 only `reLogin` runs, and `retrySaveAfterLogin` is left unchanged,
                    // so the upload itself is not repeated after the login.
                    if (response.getStatus().getCode() == 3) {
                        reLogin();
                    } else if (response.getStatus().getCode() == 0) {

                        //删除头像临时文件
                        if (headFile.exists()) {
                            headFile.delete();
                        }
                        //把头像显示出来
                        BitmapUtils.loadImage(PersonalInfomationActivity.this, personalUserHeadImg,R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + response.getData().getFilePath());
                        webUser.setImg(response.getData().getFilePath());
                        // A new avatar counts as an unsaved edit until the save button posts it
                        // with the rest of the profile.
                        unsavedEdits = true;
                    } else {
                        ToastUtils.showShortToast(PersonalInfomationActivity.this, response.getStatus().getMsg());
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(PersonalInfomationActivity.this, "网络链接不可用，请检查网络");
        }
    }

    /**
     * 保存个人信息修改
     * @param webUser
     */
    private void saveUserInfo(WebUser webUser) {
        //地址 生日  用户头像 籍贯  用户性别 用户昵称
        Map<String, Object> list = new HashMap<>();
        // Area, birthday, native place and sex are sent as "" when null or empty. `headImg` and
        // `nickName` are passed exactly as they are.
        list.put("area", (webUser.getArea() != null && !webUser.getArea().equals("")) ? webUser.getArea() : "");//传入地址

        list.put("born", (webUser.getBorn() != null && !webUser.getBorn().equals("")) ? webUser.getBorn() : "");//传入生日

        list.put("headImg", webUser.getImg());//头像文件

        list.put("nativePlaceCode", (webUser.getNativePlace() != null && !webUser.getNativePlace().equals("")) ? webUser.getNativePlace() : "");//籍贯

        list.put("sex", (webUser.getSex() != null && !webUser.getSex().equals("")) ? webUser.getSex() : "");//性别
        list.put("nickName", webUser.getNickName());//用户名昵称

        String paramsJson = JSON.toJSONString(list);
        LogUtils.logDebugWithTag("PersonalInfomationActivity", "保存个人信息paramsJson:" + paramsJson);
        // Inside the callback, `webUser` is this method's parameter, which shadows the field. It
        // is therefore the same object that was posted that gets written to local settings.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/updateWebUser", paramsJson, new MyResultCallback<UpLoadImgCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logErrorWithTag("PersonalInfomationActivity", "保存个人信息出错onERROR:" + JSON.toJSONString(request));
                e.printStackTrace();
                ToastUtils.showShortToast(PersonalInfomationActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(UpLoadImgCallBackBean response) {
                if (response.getStatus().getCode() == 3) {
                    // The flag makes the next successful `reLogin` call `saveUserInfo` again
                    // instead of `loadUserInfo`.
                    retrySaveAfterLogin = true;
                    reLogin();
                } else if (response.getStatus().getCode() == 0) {
                    // Only after the server accepts the save is the profile copied into local
                    // settings (the source for offline display) and the screen closed.
                    Utils.saveUserSettings(webUser);
                    finish();
                } else {
                    ToastUtils.showShortToast(PersonalInfomationActivity.this, response.getStatus().getMsg());
                }
            }
        });

    }

    /**
     * 异步登录，使用用户名和密码重新登录
     */
    public void reLogin() {

        // Re-authentication uses the account name and password kept in `Settings`. If either is
        // null or empty, the user is logged out and sent to `LoginActivity` instead.
        String user_name = Settings.getString("USER_NAME");
        String user_pwd = Settings.getString("USER_PASSWORD");
        if (null != user_name && !user_name.equals("")) {
            if (null != user_pwd && !user_pwd.equals("")) {
                Map<String, String> list = new HashMap<>();
                list.put("username", user_name); // 账号
                list.put("password", user_pwd); // 密码
                final String paramsJson = JSON.toJSONString(list);
                LogUtils.logDebugWithTag("PersonalInfomationActivity", "正在登录业务服务器...");
                OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login", paramsJson, new MyResultCallback<LoginCallBackBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logErrorWithTag("PersonalInfomationActivity", "登录业务服务器出错：" + JSON.toJSONString(request));
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(LoginCallBackBean response) {
                        LogUtils.logInfoWithTag("PersonalInfomationActivity", "登录业务服务器的response为---------------" + JSON.toJSONString(response));

                        // A null response is ignored, and nothing retries.
                        if (response != null) {
                            int code = response.getStatus().getCode();

                            LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgs = null;
                            LoginCallBackBean.DataEntity data = response.getData();
                            if (data != null) {
                                errorMsgs = data.getErrorMsgs();
                            }
                            switch (code) {
                                case 0:    //登录成功
                                    // The new session is stored before the follow-up request, so
                                    // that request runs under the renewed login.
                                    OkHttpClientManager.saveSession();
                                    Settings.setBoolean("IS_LOGIN", true);  //记录已登录
                                    Settings.setBoolean("IS_ASY_LOGIN", false);  //清除需要重新登录标记
                                    // The flag is cleared before retrying the save. A single
                                    // failed save is retried once per successful login, and the
                                    // save's own code 3 handling sets the flag again if needed.
                                    if (retrySaveAfterLogin) {
                                        retrySaveAfterLogin = false;
                                        saveUserInfo(webUser);
                                    } else {
                                        loadUserInfo();
                                    }
                                    break;
                                // Codes 108, 104 and 109 are only logged, together with any error
                                // messages from the response data, and the screen stays as it is.
                                case 108:
                                case 104:
                                case 109:
                                    LogUtils.logErrorWithTag("PersonalInfomationActivity", errorMsgs + ",错误：" + code);
                                    break;
                                // Code 102 logs the user out and opens the login screen.
                                case 102:
                                    //去登录界面重新登录
                                    Utils.logoutAndRedirect(PersonalInfomationActivity.this, false, LoginActivity.class);
                                    break;
                                default:
                                    // Error messages can be absent when the response carries no
                                    // data, so the log line then contains only the code.
                                    if (errorMsgs != null) {
                                        LogUtils.logErrorWithTag("PersonalInfomationActivity", errorMsgs + ",错误：" + code);
                                    } else {
                                        LogUtils.logErrorWithTag("PersonalInfomationActivity", "错误：" + code);
                                    }
                                    break;
                            }
                        }
                    }
                });
            } else {
                Utils.logoutAndRedirect(this, false, LoginActivity.class);
            }
        } else {
            Utils.logoutAndRedirect(this, false, LoginActivity.class);
        }
    }

    @Override
    protected void onResume() {
        // The data source is chosen on every resume: the server when a network is available,
        // otherwise the values last written to `Settings`.
        if (BearUtils.isNetworkAvailable()) {
            loadUserInfo();
        } else {
            showLocalUserInfo();
        }
        super.onResume();
    }

    /**
     * 如果网络不可用，则展示本地记录的数据
     */
    private void showLocalUserInfo() {
        // Every value here comes from `Settings` keys; the sex, birthday and area formatting
        // mirror `showUserInfo`.
        itemUserNameTv.setText(Settings.getString("USER_ID"));
        itemPersonalUserShownameTv.setText(Settings.getString("NICK_NAME"));
        BitmapUtils.loadImage(PersonalInfomationActivity.this, personalUserHeadImg,R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + Settings.getString("USER_IMG"));
        if (StrUtils.isEmpty(Settings.getString("USER_SEX"))) {
            itemUserSexTv.setText("请选择性别");
        } else {
            // Only "Sex-female" shows 女; any other non-empty value shows 男.
            if ("Sex-female".equals(Settings.getString("USER_SEX"))) {
                itemUserSexTv.setText("女");
            } else {
                itemUserSexTv.setText("男");
            }
        }

        // The invitation code is read from the in-memory `webUser`, not from `Settings`. If no
        // load has succeeded yet, or the code is empty, the placeholder text is shown.
        String emailValidationCode = webUser.getEmailValidationCode();
        itemInvitationCodeTv.setText(emailValidationCode == null || "".equals(emailValidationCode) ? "成为合伙人或装修得到返现时激活" : emailValidationCode);

        String userBorn = Settings.getString("USER_BORN");
        if (!StrUtils.isEmpty(userBorn)) {
            // An 8-character value is shown as yyyy-MM-dd, for example "19900512" becomes
            // "1990-05-12". Any other length is shown as stored, and an empty value leaves the
            // text unchanged.
            if (userBorn.length() == 8) {
                String yearStr = userBorn.substring(0, 4);
                String monthStr = userBorn.substring(4, 6);
                String dayStr = userBorn.substring(6, 8);
                StringBuffer user_birthday = new StringBuffer();
                user_birthday.append(yearStr).append("-").append(monthStr).append("-").append(dayStr);
                itemUserBirthTv.setText(user_birthday);
            } else {
                itemUserBirthTv.setText(userBorn);
            }
        }

        String userArea = Settings.getString("USER_AREA");
        if (!StrUtils.isEmpty(userArea)) {
            String areaId = StrUtils.substringWithSuffix(userArea, 0, 4, "00");
            LogUtils.logDebugWithTag("PersonalInfomationActivity", "areaId:" + areaId);
            presentAddress = Utils.getAreaName(areaId);
            itemPressentAddressTv.setText(presentAddress);
        }
    }

    /**
     * 展示用户个人信息
     * @param webUser
     */
    private void showUserInfo(WebUser webUser) {
        // Appending "" turns the id into a String before it reaches `setText`.
        itemUserNameTv.setText(webUser.getId() + "");
        itemPersonalUserShownameTv.setText(webUser.getNickName());
        // The image URL is `socketServerImg` plus the stored relative path, with
        // `img_default_head` as the default drawable.
        BitmapUtils.loadImage(PersonalInfomationActivity.this, personalUserHeadImg,R.mipmap.img_default_head, RequestFactory.getRequestFactory().socketServerImg + webUser.getImg());
        if (StrUtils.isEmpty(webUser.getSex())) {
            itemUserSexTv.setText("请选择性别");
        } else {
            // The same mapping as the offline path: "Sex-female" shows 女, any other non-empty
            // value shows 男, and an empty value shows the prompt text.
            if ("Sex-female".equals(webUser.getSex())) {
                itemUserSexTv.setText("女");
            } else {
                itemUserSexTv.setText("男");
            }
        }
        String emailValidationCode = webUser.getEmailValidationCode();
        itemInvitationCodeTv.setText(emailValidationCode == null || "".equals(emailValidationCode) ? "成为合伙人或装修得到返现时激活" : emailValidationCode);


        // The birthday and area rows are updated only when a value is present, so an empty field
        // leaves whatever text the row already had.
        if (!StrUtils.isEmpty(webUser.getBorn())) {
            if (webUser.getBorn().length() == 8) {
                String yearStr = webUser.getBorn().substring(0, 4);
                String monthStr = webUser.getBorn().substring(4, 6);
                String dayStr = webUser.getBorn().substring(6, 8);
                StringBuffer user_birthday = new StringBuffer();
                user_birthday.append(yearStr).append("-").append(monthStr).append("-").append(dayStr);
                itemUserBirthTv.setText(user_birthday);
            } else {
                itemUserBirthTv.setText(webUser.getBorn());
            }
        }

        if (!StrUtils.isEmpty(webUser.getArea())) {
            String areaId = StrUtils.substringWithSuffix(webUser.getArea(), 0, 4, "00");
            LogUtils.logDebugWithTag("PersonalInfomationActivity", "areaId:" + areaId);
            presentAddress = Utils.getAreaName(areaId);
            itemPressentAddressTv.setText(presentAddress);
        }
    }

    /**
     * 解析生日，表单
     * 拆分成int[]{yyyy, mm, dd}
     *
     * @return int[] &gt;&gt;&gt; {yyyy, mm, dd}
     */
    private int[] parseBornDate(String user_born) {
        //用户生日被解析成YYYY,MM,DD到表单中
        int[] born = new int[3];

        // Requires at least 8 characters; the caller checks for exactly 8. Characters 0–3, 4–5 and
        // 6–7 become year, month and day. For example, "19900512" gives {1990, 5, 12}. Non-digit
        // characters make `Integer.parseInt` throw `NumberFormatException`.
        String yearStr = user_born.substring(0, 4);
        String monthStr = user_born.substring(4, 6);
        String dayStr = user_born.substring(6, 8);
        born[0] = Integer.parseInt(yearStr);
        born[1] = Integer.parseInt(monthStr);
        born[2] = Integer.parseInt(dayStr);

        return born;

    }

    /**
     * 点击选择头像对话框里的监听器
     */
    public class PhotoSelect_DialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before any branch, so it closes even for an id that matches
            // neither button.
            selectPicDialog.dismiss();
            // The crop target is set for both camera and gallery, because both paths end in the
            // crop step (request 3), which writes here and is decoded from `cropUri`.
            File cropFile = new File(Environment.getExternalStorageDirectory(), "user_head_temp.jpg");     //裁切后临时保存图片的文件
            cropUri = Uri.fromFile(cropFile);        //设置裁切后的文件路径
            switch (v.getId()) {        //分别对应用相机拍照，从相册选择
                case R.id.btn_take_photo:
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);        //准备启动相机用来拍照
                    if (BearUtils.isSdCardMounted()) {
                        // The camera gets an output file only when the SD card is mounted.
                        // Otherwise `captureUri` keeps whatever value it had before.
                        captureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), headImgFileName));        //相机拍摄得到的照片在sd卡中存储的文件名
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    }
                    // Request codes chain as follows: 2 (camera) or 1 (gallery) leads to 3 (crop),
                    // which leads to upload in `onActivityResult`.
                    startActivityForResult(intentFromCapture, 2);
                    break;
                case R.id.btn_pick_photo:
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);    //准备启动相册用来选择照片
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intentFromGallery, 1);
                    break;

                default:
                    break;
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result except `RESULT_CANCELED` is handled, including result codes other than
        // `RESULT_OK`.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:           //相册选择图片
                    // The gallery image is decoded only to check that it is readable; a null
                    // bitmap stops the flow with a toast. Cropping then starts from the original
                    // Uri, and the bitmap is not used afterwards.
                    Bitmap photo = BitmapUtils.decodeUriAsBitmap(data.getData(), PersonalInfomationActivity.this);
                    if (null == photo) {
                        ToastUtils.showShortToast(PersonalInfomationActivity.this, "图片损坏");
                        return;
                    }

                    startActivityForResult(BitmapUtils.getCropImageIntent(data.getData(), cropUri), 3);
                    break;
                case 2:           //相机拍照
                    // The camera result is read from `captureUri`, the file passed as
                    // `EXTRA_OUTPUT`, rather than from the returned Intent.
                    startActivityForResult(BitmapUtils.getCropImageIntent(captureUri, cropUri), 3);
                    break;
                case 3:
                    // `cropUri` is set each time the photo dialog is clicked, and cleared after
                    // the upload starts, so a second crop result does not upload again.
                    if (null != cropUri) {        //cropUri允许取到是裁切后生成的新图片
                        Bitmap bitmap = BitmapUtils.decodeUriAsBitmap(cropUri, PersonalInfomationActivity.this);
                        // The temporary file has the same name as the crop target. `uploadHeadImg`
                        // deletes it only after a successful upload.
                        File headFile = BitmapUtils.getImageFile("user_head_temp.jpg");
                        String byteStr = BitmapUtils.bitmapToByteString(headFile, bitmap);

                        //上传图片到服务器
                        uploadHeadImg(byteStr, headFile);

                        cropUri = null;

                    }
                    break;
                default:
                    break;
            }
            // A result code of 110 reloads the profile for any request code, in addition to the
            // handling above.
            if (resultCode == 110) {
                loadUserInfo();
            }
        }


    }

    /**
     * 修改生日，滚动事件监听
     */
    OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Whenever scrolling stops, the day wheel is rebuilt for the year and month now shown. The
        // year is the wheel index plus 1950 and the month is the index plus 1, so indices 40 and 1
        // give 1990 and 2.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The day wheel follows the year and month now shown.
            editBirthdayDialog.updateDayWheel(editBirthdayDialog.yearWheel.getCurrentItem() + 1950,
                    editBirthdayDialog.monthWheel.getCurrentItem() + 1);
        }
    };

    /**
     * 点击更新生日弹出对话框里的监听器
     */
    public class EditUserBirthdayListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.birthday_btn_ok:
                    editBirthdayDialog.dismiss();

                    // The wheel indices map to a date: year is index + 1950, month and day are
                    // index + 1. For example, indices 40, 4 and 11 give 1990-05-12.
                    int n_year = editBirthdayDialog.yearWheel.getCurrentItem() + 1950;//年
                    int n_month = editBirthdayDialog.monthWheel.getCurrentItem() + 1;//月
                    int m_day = editBirthdayDialog.dayWheel.getCurrentItem() + 1;
                    editBirthdayDialog.updateDayWheel(n_year, n_month);

                    //月份一位数的前面补0
                    StringBuilder birthdayStrBuilder = new StringBuilder();
                    birthdayStrBuilder.append(n_year).append("-");
                    // Month and day are zero-padded to two digits, so the dashed string always has
                    // the yyyy-MM-dd shape.
                    if (n_month < 10) {
                        birthdayStrBuilder.append("0");
                    }
                    birthdayStrBuilder.append(n_month).append("-");
                    if (m_day < 10) {
                        birthdayStrBuilder.append("0");
                    }
                    birthdayStrBuilder.append(m_day);

                    String birthday = birthdayStrBuilder.toString();
                    //成功获取生日，进行保存

                    String birth = birthday.replace("-", "");
                    LogUtils.logErrorWithTag("PersonalInfomationActivity", "生日：" + birth);
                    webUser.setBorn(birth);
                    unsavedEdits = true;
                    // The row shows the dashed form, and the change is only sent to the server
                    // when the save button is pressed.
                    itemUserBirthTv.setText(birthday);

                    break;
                case R.id.birthday_btn_cancle:
                    editBirthdayDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    }

}
