/*
 * Screen where a user applies to become a designer (intent extra mark 0) or a worker (mark 1).
 * onCreate reads the two extras. initViews then prefills the name and phone from Settings and
 * shows or hides the skill row and the SMS-code row, while loadWorkerTypes fetches the skill list
 * in the background into workerTypes for the selection dialog. Tapping confirm validates the
 * fields, stores them in trueName, mobile, smsCode and skillCode, and posts to either the designer
 * endpoint or the simple-apply endpoint. On status 0 the activity returns result 115 and finishes;
 * on status 3 it redirects to login.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.WorkerTypeSkillBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.personalcenter.GetWorkerTypesCallBackBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.TimeCountUtil;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectSkillDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 申请成为设计师或者工人
 */
public class ApplyForBecomeDesignerOrWorkerActivity extends BaseActivity {

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.apply_for_designer_showname_et)
    EditText applyForDesignerShownameEt;
    @BindView(R.id.apply_for_designer_showphone_number_et)
    EditText applyForDesignerShowphoneNumberEt;
    @BindView(R.id.apply_for_designer_authcode_et)
    EditText applyForDesignerAuthcodeEt;
    @BindView(R.id.apply_for_designer_authcode_btn)
    Button applyForDesignerAuthcodeBtn;
    @BindView(R.id.apply_for_skill_name_tv)
    TextView applyForSkillNameTv;
    @BindView(R.id.apply_for_select_skill_layout)
    LinearLayout applyForSelectSkillLayout;
    @BindView(R.id.apply_for_designer_authcode_layout)
    LinearLayout applyForDesignerAuthcodeLayout;
    @BindView(R.id.apply_for_designer_confirm_layout)
    FrameLayout applyForDesignerConfirmLayout;
    @BindView(R.id.apply_for_skill_layout)
    LinearLayout applyForSkillLayout;

    private SelectSkillDialog skillDialog;
    private boolean needSmsCode;
    /**
     * Set from the mark extra. initViews and the confirm handler act only on 0 or 1, so any other
     * value leaves the title unset and makes confirm send nothing once validation passes.
     */
    private int applyType = 0;  //0 设计师人员  1 工种人员
    /**
     * Stays null until a dialog item is picked, and worker applications are refused while it is
     * empty.
     */
    private String skillCode=null;
    /**
     * These three are filled on each confirm tap. submitSimpleApply reads mobile from this field
     * rather than from a parameter, so the field must be set before that call.
     */
    String trueName=null;
    String mobile=null;
    String smsCode=null;
    /**
     * Passed to each SelectSkillDialog. loadWorkerTypes fills it asynchronously, so opening the
     * dialog before the response arrives hands over a list that may still be empty.
     */
    private ArrayList<WorkerTypeSkillBean> workerTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_become_designer);
        ButterKnife.bind(this);
        // mark selects designer (0, the default) or worker (1). needSmsCodeFlag defaults to false,
        // which hides the code row and locks a stored phone number.
        applyType = getIntent().getIntExtra("mark", 0);
        needSmsCode = getIntent().getBooleanExtra("needSmsCodeFlag", false);

        // Runs after ButterKnife.bind because it writes to the bound views.
        initViews();
        setListeners();

        loadWorkerTypes();
    }

    /**
     * 加载工种技能
     */
    private void loadWorkerTypes() {
        // An empty map serialises to an empty JSON object, so this request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        final String paramsJson = JSON.toJSONString(map);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/getWorkTypes", paramsJson, new MyResultCallback<GetWorkerTypesCallBackBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(GetWorkerTypesCallBackBean response) {
                // Status 3 sends the user to the login screen, 0 appends the fetched types to
                // workerTypes, and any other code shows the server's message.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.redirectToLogin(ApplyForBecomeDesignerOrWorkerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    workerTypes.addAll(response.getData().getWorkerTypes());
                } else {
                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }

    public void initViews() {
        // These are two independent checks, so for any other applyType the title and the skill row
        // keep their layout defaults.
        if (applyType == 0) {
            titleLayoutTv.setText("申请成为设计师");
            applyForSkillLayout.setVisibility(View.GONE);
        }
        if (applyType == 1) {
            titleLayoutTv.setText("申请成为工人");
            applyForSkillLayout.setVisibility(View.VISIBLE);
        }

        //提前加载姓名和电话号
        if (!StrUtils.isEmpty(Settings.getString("TRUE_NAME"))) {
            // The name is prefilled only when a non-empty TRUE_NAME is stored.
            applyForDesignerShownameEt.setText(Settings.getString("TRUE_NAME"));
        }

        // Without SMS verification, a stored phone number is shown read-only. With verification
        // the field stays editable, and only when no number is stored does it get a hint and get
        // enabled explicitly.
        if (needSmsCode == false) {
            applyForDesignerAuthcodeLayout.setVisibility(View.GONE);
            if (!StrUtils.isEmpty(Settings.getString("MOBILE"))) {
                applyForDesignerShowphoneNumberEt.setText(Settings.getString("MOBILE"));
                applyForDesignerShowphoneNumberEt.setFocusable(false);
                applyForDesignerShowphoneNumberEt.setEnabled(false);
            }
        } else {
            applyForDesignerAuthcodeLayout.setVisibility(View.VISIBLE);
            if (!StrUtils.isEmpty(Settings.getString("MOBILE"))) {
                applyForDesignerShowphoneNumberEt.setText(Settings.getString("MOBILE"));
            } else {
                applyForDesignerShowphoneNumberEt.setHint("手机号");
                applyForDesignerShowphoneNumberEt.setFocusable(true);
                applyForDesignerShowphoneNumberEt.setEnabled(true);
            }
        }

    }

    public void setListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        applyForDesignerAuthcodeBtn.setOnClickListener(new MyListener());
        applyForDesignerConfirmLayout.setOnClickListener(new MyListener());
        applyForSelectSkillLayout.setOnClickListener(new MyListener());
    }

    /**
     * 提交设计师信息
     *
     * @param trueName
     * @param mobile
     */
    private void submitDesignerInfo(String trueName, String mobile) {
        // smsCode is read from the member set by the confirm handler. It therefore holds the code
        // field's text even when needSmsCode is false and that row is hidden.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("trueName", trueName);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);

        final String paramsJson = JSON.toJSONString(map);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/mobile/approveDesignerInfo", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.redirectToLogin(ApplyForBecomeDesignerOrWorkerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    // Returns result code 115 with the launching intent to whichever activity
                    // started this one for a result.
                    setResult(115, getIntent());
                    ApplyForBecomeDesignerOrWorkerActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }

    /**
     * 申请成为工人
     * @param trueName
     * @param smsCode
     * @param needCode
     */
    private void submitSimpleApply(String trueName, String smsCode, boolean needCode,String workTypeCode) {
        // mobile comes from the member field, not from a parameter. needCode passes the
        // needSmsCodeFlag value on, so the server receives both the flag and the code, which is
        // null when no code was required.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("trueName", trueName);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("needCode", needCode);
        map.put("workTypeCode", workTypeCode);

        final String paramsJson = JSON.toJSONString(map);

        OkHttpClientManager.postAsync(RequestFactory.getRequestFactory().socketServerWww + "home/user/simpleApply", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logError("ERROR", e.getMessage());
                ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 3) {
                    NotLogin.redirectToLogin(ApplyForBecomeDesignerOrWorkerActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    setResult(115, getIntent());
                    ApplyForBecomeDesignerOrWorkerActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, response.getStatus().getMsg());
                }

            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void sendSmsCode(String phoneNumber) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Requests the code by phone (verifyWay byTel) for whatever number is in the field at tap
        // time. The number is not checked here, so an empty field is sent as an empty string.
        map.put("contactWay", phoneNumber);
        map.put("verifyWay", "byTel");
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/getVerifyCode", JSON.toJSONString(map), new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(ResponseBean response) {
                if (response.getStatus().getCode() == 0) {
                    // Only on success does the button get a new countdown of 60000 ms in 1000 ms
                    // steps.
                    new TimeCountUtil(ApplyForBecomeDesignerOrWorkerActivity.this, 60000, 1000, applyForDesignerAuthcodeBtn).start();
                } else {
                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    onBackPressed();
                    break;
                case R.id.apply_for_designer_authcode_btn:
                    sendSmsCode(applyForDesignerShowphoneNumberEt.getText().toString().trim());
                    break;
                case R.id.apply_for_select_skill_layout:
                    // A fresh dialog is built on each tap and kept in skillDialog, so
                    // MyListViewItemClickListener can dismiss it and read its skillList.
                    skillDialog = new SelectSkillDialog(ApplyForBecomeDesignerOrWorkerActivity.this,
                            new MyListViewItemClickListener(), workerTypes);
                    Window dialogWindow = skillDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    skillDialog.show();
                    break;
                case R.id.apply_for_designer_confirm_layout:
                    // All three fields are copied into members before validation, so the submit
                    // methods can read mobile and smsCode from them.
                    trueName = applyForDesignerShownameEt.getText().toString().trim();
                    mobile = applyForDesignerShowphoneNumberEt.getText().toString().trim();
                    smsCode=applyForDesignerAuthcodeEt.getText().toString().trim();

                    // Checks run in order: name, phone, then the code (only when needSmsCode) and
                    // the skill (only for workers). The first failure shows a toast and stops the
                    // submission.
                    if (StrUtils.isEmpty(trueName)) {
                        ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "姓名不能为空");
                        return;
                    }
                    if (StrUtils.isEmpty(mobile)) {
                        ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "手机号不能为空");
                        return;
                    } else {
                        // Both branches submit the same way. The only differences are that with
                        // needSmsCode the code must be non-empty and is sent to simpleApply, while
                        // without it simpleApply receives null.
                        if (needSmsCode == true) {
                            if (StrUtils.isEmpty(smsCode)) {
                                ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "验证码不能为空");
                                return;
                            }
                            if (applyType == 0) {
                                submitDesignerInfo(trueName, mobile);
                            } else if (applyType == 1) {
                                if (StrUtils.isEmpty(skillCode)) {
                                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "工种技能不能为空");
                                    return;
                                }
                                submitSimpleApply(trueName,smsCode,needSmsCode,skillCode);
                            }

                        } else {
                            if (applyType == 0) {
                                submitDesignerInfo(trueName, mobile);
                            } else if (applyType == 1) {
                                if (StrUtils.isEmpty(skillCode)) {
                                    ToastUtils.showShortToast(ApplyForBecomeDesignerOrWorkerActivity.this, "工种技能不能为空");
                                    return;
                                }
                                //工人验证码没有传
                                submitSimpleApply(trueName,null,needSmsCode,skillCode);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            skillDialog.dismiss();
            // The tapped row's position is looked up in skillDialog.skillList. Its name fills the
            // label and its code becomes skillCode for the worker submission.
            applyForSkillNameTv.setText("" + skillDialog.skillList.get(position).getName());
            skillCode=skillDialog.skillList.get(position).getCode();
        }
    }
}
