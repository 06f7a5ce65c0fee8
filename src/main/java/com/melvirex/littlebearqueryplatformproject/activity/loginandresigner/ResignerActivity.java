/*
 * Drives the sign-up screen: the user picks one of three roles, asks for an SMS code for a phone
 * number, fills in the form and submits it. On success the same phone and password are used to log
 * in at once, and a role-specific screen opens. Click handlers copy the form's text into fields,
 * and submitRegistration validates those fields, so they are only current after a click. The
 * worker skill list comes from cached JSON in Settings or from the server and fills
 * workerTypeSkills for the skill dialog. An SMS receiver, active between onStart and onStop, can
 * fill the code box from an incoming message.
 */
package com.melvirex.littlebearqueryplatformproject.activity.loginandresigner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.gsm.SmsMessage;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker.BecameDesignerActivity;
import com.melvirex.littlebearqueryplatformproject.activity.personal_center.PersonalCenterActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.controler.manager.RequestManager;
import com.melvirex.littlebearqueryplatformproject.http.HttpUtils;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.LoginCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.WorkerTypeSkillBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectSkillDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ResignerActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate from activity_resigner, so none of these views may be
     * used before that call.
     */
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.personal_user_rb)
    RadioButton personalUserRb;
    @BindView(R.id.designer_user_rb)
    RadioButton designerUserRb;
    @BindView(R.id.worker_rb)
    RadioButton workerRb;
    @BindView(R.id.select_role_group)
    RadioGroup selectRoleGroup;
    @BindView(R.id.resigner_phone_et)
    EditText resignerPhoneEt;
    @BindView(R.id.resigner_authcode_et)
    EditText resignerAuthcodeEt;
    @BindView(R.id.get_authcode_btn)
    Button getAuthcodeBtn;
    @BindView(R.id.resigner_pwd_et)
    EditText resignerPwdEt;
    @BindView(R.id.resigner_username_et)
    EditText resignerUsernameEt;
    @BindView(R.id.resigner_select_skill_btn)
    Button resignerSelectSkillBtn;
    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_layout)
    LinearLayout agreementLayout;
    @BindView(R.id.resigner_btn)
    Button resignerBtn;
    /**
     * Snapshots of the form, refreshed at the start of every MyClickListener.onClick;
     * submitRegistration reads these fields and not the views.
     */
    private String phoneNumber;
    private String authCode;
    private String userName;
    private String password;
    private boolean agreementChecked;
    /**
     * Skill options for the worker skill dialog; parseWorkerTypeSkills only appends to it, so it
     * stays empty until the cached or fetched JSON has been parsed.
     */
    private ArrayList<WorkerTypeSkillBean> workerTypeSkills = new ArrayList<>();
    /**
     * Code of the skill picked in the dialog; it is null until a pick, and then worker
     * registration stops at the skill check.
     */
    private String skillCode;
    /**
     * A new receiver is created in each onStart and unregistered in onStop, so registration and
     * removal stay paired across visible periods.
     */
    BroadcastReceiver smsReceiver;
    /**
     * Kept so the item listener can dismiss the dialog and read its skillList at the clicked
     * position.
     */
    SelectSkillDialog skillDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resigner);
        // Binding must come before initViews and initListeners, which both use the bound views.
        ButterKnife.bind(this);
        initViews();
        // Listeners are attached after initViews checks the personal role, so that first check
        // does not reach MyCheckedChangeListener; initViews hides the role inputs itself for this
        // reason.
        initListeners();
        // The load may finish asynchronously, after the screen is already showing.
        loadWorkerTypeSkills();
    }

    /**
     * 加载工种技能列表
     */
    private void loadWorkerTypeSkills() {
        // The raw JSON is cached under WORKER_TYPE_SKILL, and the server is asked only when that
        // entry is empty; after one successful fetch, later visits parse the stored copy.
        if(StrUtils.isEmpty(Settings.getString("WORKER_TYPE_SKILL"))) {
            RequestManager.getWorkerTypes(new HttpUtils.RequestCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // Storing before parsing keeps the cache equal to the server's text, so later
                    // launches skip the request.
                    Settings.putValue("WORKER_TYPE_SKILL", (Object) result);
                    parseWorkerTypeSkills(result);
                }

                @Override
                public void onFailure(String result) {
                    // On failure nothing is cached and the list stays empty, so the next launch
                    // asks the server again.
                    ToastUtils.showShortToast(ResignerActivity.this, "服务器繁忙或网络超时，请重试");
                }
            });
        } else {
            parseWorkerTypeSkills(Settings.getString("WORKER_TYPE_SKILL"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //自动获取验证码
        smsReceiver = new MyReceiverSMS();
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        //注册接受者
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消注册
        unregisterReceiver(smsReceiver);
    }

    private void initViews() {
        titleLayoutTv.setText("快速注册");
        // Personal is the default role and needs neither a name nor a skill, so both of those
        // inputs start hidden to match.
        selectRoleGroup.check(personalUserRb.getId());
        resignerUsernameEt.setVisibility(View.GONE);
        resignerSelectSkillBtn.setVisibility(View.GONE);
    }

    private void initListeners() {
        selectRoleGroup.setOnCheckedChangeListener(new MyCheckedChangeListener());
        getAuthcodeBtn.setOnClickListener(new MyClickListener());
        resignerBtn.setOnClickListener(new MyClickListener());
        resignerSelectSkillBtn.setOnClickListener(new MyClickListener());
        //返回键
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void requestVerifyCode(String phone_number) {
        //服务器地址
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/getVerifyCode";
        // Posts the phone number as JSON with verifyWay byTel. On status code 0 the server message
        // is shown and getAuthcodeBtn starts its countdown; any other code only shows the server
        // message.
        Map<String, String> list = new HashMap<>();
        list.put("contactWay", phone_number);
        list.put("verifyWay", "byTel");
        //将请求的map转换为json
        String paramsJson = JSON.toJSONString(list);
        LogUtils.logError("TAG", paramsJson);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(ResignerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(ResignerActivity.this, response.getStatus().getMsg());
                    //验证码开始倒计时
                    TimeCountUtil timeCountUtil = new TimeCountUtil(ResignerActivity.this,
                            60000,
                            1000,
                            getAuthcodeBtn);//参数依次为总时长,倒计时的间隔,倒计时文字改变的按钮
                    timeCountUtil.start();
                } else {
                    ToastUtils.showShortToast(ResignerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 注册账号
     *
     * @param contactWay   手机号
     * @param password     密码
     * @param registerType 注册账号类别
     * @param trueName     真实名字(权限是设计师或工人的时候需要传)
     * @param userName     用户名账号昵称
     * @param code         验证码
     * @param workTypeCode 工种技能(权限是工人的时候需要传)
     * @param mark         //用户类型标志 1为webUser 2为设计师 3为工人
     */
    private void registerAccount(final String contactWay, final String password, String registerType, String trueName, String userName, String code, String workTypeCode, final int mark) {
        //服务器地址
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/mobileForRegister";
        // Every key is sent even when its value is unused: callers pass "" for trueName and
        // workTypeCode when their role does not need them, and they pass the phone number as
        // userName.
        Map<String, String> list = new HashMap<>();
        list.put("contactWay", contactWay);
        list.put("password", password);
        list.put("registerType", registerType);
        list.put("verifyWay", "byTel");
        list.put("trueName", trueName);
        list.put("userName", userName);
        list.put("code", code);
        list.put("workTypeCode", workTypeCode);
        //将请求的map转换为json
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(ResignerActivity.this, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(ResponseBean response) {
                // Code 0 means the account was created. The credentials are saved and loginAccount
                // runs at once with the same phone and password, and mark is passed on so the
                // login result can pick the next screen.
                if (response.getStatus().getCode() == 0) {
                    Settings.putValue("USER_NAME", (Object) contactWay);
                    Settings.putValue("USER_PASSWORD", (Object) password);
                    //直接登录
                    loginAccount(contactWay, password, mark);
                } else {
                    ToastUtils.showShortToast(ResignerActivity.this, response.getStatus().getMsg());
                }
            }
        });

    }

    /**
     * 登录
     *
     * @param user_name 用户名
     * @param user_pwd  密码
     * @param mark      //用户类型标志 1为webUser 2为设计师 3为工人
     */
    private void loginAccount(final String user_name, final String user_pwd, final int mark) {
        //服务器地址
        String url = RequestFactory.getRequestFactory().socketServerWww + "home/api/mobile/login";
        Map<String, String> list = new HashMap<>();
        // The phone number serves as the login username, the same value that registerAccount
        // passes in.
        list.put("username", user_name);
        list.put("password", user_pwd);
        //将请求的map转换为json
        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJsonAsync(url, paramsJson, new MyResultCallback<LoginCallBackBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("Response", JSON.toJSONString(request));
                ToastUtils.showShortToast(ResignerActivity.this, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(LoginCallBackBean response) {
                // A null response is dropped without any message. errorMsgEntity stays null when
                // the body has no data, and the default branch checks for that before use.
                if (response != null) {
                    LoginCallBackBean.DataEntity.ErrorMsgEntity errorMsgEntity = null;
                    LoginCallBackBean.DataEntity data = response.getData();
                    if (data != null) {
                        errorMsgEntity = data.getErrorMsgs();
                    }
                    int code = response.getStatus().getCode();
                    switch (code) {
                        // 登录成功，跳转到不同的界面
                        case 0:
                            //保存用户账号密码
                            Settings.putValue("USER_NAME", (Object) user_name);
                            Settings.putValue("USER_PASSWORD", (Object) user_pwd);
                            //保存是否登录的状态
                            Settings.putBoolean("IS_LOGIN", true);
                            //保存登录成功的用户数据
                            Utils.saveUserSettings(response.getData().getWebUser());
                            //mark 用于判断请求的界面
                            if (mark == 1) {
                                // Mark 1 (personal) opens PersonalCenterActivity. Marks 2 and 3
                                // below both open BecameDesignerActivity and differ only in the
                                // extra "mark", which is 0 for a designer and 1 for a worker.
                                Intent intent_to_budget_sheet = new Intent(ResignerActivity.this, PersonalCenterActivity.class);
                                startActivity(intent_to_budget_sheet);
                            } else if (mark == 2) {
                                Intent intent_to_budget_sheet = new Intent(ResignerActivity.this, BecameDesignerActivity.class);
                                intent_to_budget_sheet.putExtra("mark", 0);
                                startActivity(intent_to_budget_sheet);
                            } else if (mark == 3) {
                                Intent intent_to_budget_sheet = new Intent(ResignerActivity.this, BecameDesignerActivity.class);
                                intent_to_budget_sheet.putExtra("mark", 1);
                                startActivity(intent_to_budget_sheet);
                            }
                            // Runs for every mark, including values other than 1 to 3, which open
                            // nothing; the sign-up screen leaves the back stack either way.
                            finish();
                            break;
                        // These three codes all get the same contact-the-administrator toast, and
                        // the detailed error text goes only to the log.
                        case 104:
                        case 108:
                        case 109:
                            ToastUtils.showShortToast(ResignerActivity.this, "请联系管理员，错误：" + code);
                            LogUtils.logError("ResignerActivity", errorMsgEntity + "," + "错误：" + code);
                            break;
                        default:
                            // Other codes show the server's username message when it is present
                            // and otherwise its password message; with no error data only the log
                            // records the code.
                            if (errorMsgEntity != null) {
                                if (errorMsgEntity.getUsername() != null) {
                                    ToastUtils.showShortToast(ResignerActivity.this, errorMsgEntity.getUsername() + "," + "错误：" + code);
                                } else {
                                    ToastUtils.showShortToast(ResignerActivity.this, errorMsgEntity.getPassword() + "," + "错误：" + code);
                                }
                                LogUtils.logError("ResignerActivity", errorMsgEntity + "," + "错误：" + code);
                            } else {
                                LogUtils.logError("ResignerActivity", "错误：" + code);
                            }
                            break;
                    }
                }
            }
        });
    }

    //短信广播接收者
    class MyReceiverSMS extends BroadcastReceiver {
        //重写onReceive方法
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each message body that contains the fixed marker text is taken as the code SMS. The
            // code is cut out at the fixed positions 13 and 17 passed to
            // StrUtils.substringWithSuffix, so extraction depends on the message keeping that
            // layout.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                SmsMessage[] messages = Utils.getSmsMessages(intent);
                for (SmsMessage message : messages) {
                    // A null message becomes an empty body, which fails the contains test and is
                    // skipped.
                    String msg = message != null ? message.getDisplayMessageBody() : "";
                    if (null != msg && msg.contains("示例家装")) {
                        authCode = StrUtils.substringWithSuffix(msg, 13, 17, null);
                        ToastUtils.showShortToast(context, "收到了验证码:" + authCode);
                        // The edit box is filled through MyHandler. When several matching messages
                        // arrive, authCode is overwritten each time, so the last code found is the
                        // one shown.
                        new MyHandler().sendEmptyMessage(0);
                    }
                }
            }
        }
    }

    /**
     * 消息处理
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the shared authCode field when the message is handled; the message itself
            // carries no value.
            resignerAuthcodeEt.setText(authCode);
        }
    }

    /**
     * 注册时填写选择角色的radioGroup条目点击监听
     */
    private class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Personal hides both the name box and the skill button, designer shows only the name
            // box, and worker shows both. Hidden boxes keep their text, but submitRegistration
            // reads the name only for designers and workers.
            if (personalUserRb.getId() == checkedId) {
                resignerUsernameEt.setVisibility(View.GONE);
                resignerSelectSkillBtn.setVisibility(View.GONE);
            } else if (designerUserRb.getId() == checkedId) {
                resignerUsernameEt.setVisibility(View.VISIBLE);
                resignerSelectSkillBtn.setVisibility(View.GONE);
            } else if (workerRb.getId() == checkedId) {
                resignerUsernameEt.setVisibility(View.VISIBLE);
                resignerSelectSkillBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every click, whichever button it is on, first copies all inputs into the fields, so
            // requestVerifyCode and submitRegistration see the values as they were at click time.
            phoneNumber = resignerPhoneEt.getText().toString().trim();
            authCode = resignerAuthcodeEt.getText().toString().trim();
            password = resignerPwdEt.getText().toString().trim();
            userName = resignerUsernameEt.getText().toString().trim();
            agreementChecked = agreementCb.isChecked();
            switch (v.getId()) {
                case R.id.get_authcode_btn:
                    //判断手机号
                    if (!StrUtils.isMobileNumber(phoneNumber)) {
                        ToastUtils.showShortToast(ResignerActivity.this, "请输入正确的手机号");
                        break;
                    } else {
                        //获取验证码
                        requestVerifyCode(phoneNumber);
                    }
                    break;
                case R.id.resigner_select_skill_btn:
                    //弹出技能选择对话框
                    skillDialog = new SelectSkillDialog(ResignerActivity.this, new MyListViewItemClickListener(), workerTypeSkills);
                    Window window1 = skillDialog.getWindow();
                    // 设置显示位置和动画
                    window1.setGravity(Gravity.BOTTOM);
                    window1.setWindowAnimations(R.style.AnimBottom);
                    skillDialog.show();
                    break;
                case R.id.resigner_btn:
                    submitRegistration();
                    break;
            }
        }

    }

    /**
     * 选择技能列表条目选择监听
     */
    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the dialog's own skillList; the chosen name replaces the button
            // text, and its code goes into skillCode for submission.
            skillDialog.dismiss();
            resignerSelectSkillBtn.setText(""+skillDialog.skillList.get(position).getName());
            skillCode = skillDialog.skillList.get(position).getCode();
        }
    }

    /**
     * 提交用户注册信息
     */
    private void submitRegistration() {
        //手机号
        if (StrUtils.isEmpty(phoneNumber)) {
            // Checks stop at the first failure: phone, code and password, then per role the name,
            // the skill for workers, and the agreement last. For example, a worker with a name but
            // no skill gets the skill toast even when the agreement box is unchecked. If no role
            // is checked, no branch runs and nothing is sent.
            ToastUtils.showShortToast(ResignerActivity.this, "手机号不能为空");
            return;
        }
        //验证码
        if (StrUtils.isEmpty(authCode)) {
            ToastUtils.showShortToast(ResignerActivity.this, "验证码不能为空");
            return;
        }
        //密码
        if (StrUtils.isEmpty(password)) {
            ToastUtils.showShortToast(ResignerActivity.this, "密码不能为空");
            return;
        }
        //个人业主
        if (selectRoleGroup.getCheckedRadioButtonId() == personalUserRb.getId()) {
            if (!agreementChecked) {
                ToastUtils.showShortToast(ResignerActivity.this, "请确认隐私协议");
                return;
            }
            //注册
            registerAccount(phoneNumber, password, "webUser", "", phoneNumber, authCode, "", 1);
            //设计师
        } else if (selectRoleGroup.getCheckedRadioButtonId() == designerUserRb.getId()) {
            //用户名(真实名字)
            if (StrUtils.isEmpty(userName)) {
                ToastUtils.showShortToast(ResignerActivity.this, "请填写姓名");
                return;
            }
            if (!agreementChecked) {
                ToastUtils.showShortToast(ResignerActivity.this, "请确认隐私协议");
                return;
            }
            //注册
            registerAccount(phoneNumber, password, "designer", userName, phoneNumber, authCode, "", 2);
            //工人
        } else if (selectRoleGroup.getCheckedRadioButtonId() == workerRb.getId()) {
            //用户名(真实名字)
            if (StrUtils.isEmpty(userName)) {
                ToastUtils.showShortToast(ResignerActivity.this, "请填写姓名");
                return;
            }
            //工种技能
            if (StrUtils.isEmpty(skillCode)) {
                ToastUtils.showShortToast(ResignerActivity.this, "请选择技能");
                return;
            }
            if (!agreementChecked) {
                ToastUtils.showShortToast(ResignerActivity.this, "请确认隐私协议");
                return;
            }
            //注册
            registerAccount(phoneNumber, password, "worker", userName, phoneNumber, authCode, skillCode, 3);
        }
    }

    /**
     * 解析工种技能列表
     */
    public void parseWorkerTypeSkills(String jsonData) {
        // A Gson TypeToken is needed because the list's element type is erased at runtime. Each
        // parsed bean is appended to workerTypeSkills, which is not cleared first.
        Type listType = new TypeToken<ArrayList<WorkerTypeSkillBean>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<WorkerTypeSkillBean> resources = gson.fromJson(jsonData, listType);
        for (WorkerTypeSkillBean workerTypeSkillBean : resources) {
            workerTypeSkills.add(workerTypeSkillBean);
        }
    }
}
