/*
 * Feedback form: the user picks a suggestion type from a bottom dialog, writes a description and
 * an optional contact, and submits them as JSON. onCreate binds views, sets the title and fills
 * skillList with five fixed code/name pairs. One listener class handles the back, type and submit
 * clicks by view id. Choosing an item in SelectSkillDialog puts its name on the type button and
 * its code in selectedType. Submit validates the fields and calls submitSuggestion, whose callback
 * finishes the screen on status 0, passes status 3 to NotLogin and shows the server message
 * otherwise.
 */
package com.melvirex.littlebearqueryplatformproject.activity.personal_center;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.WorkerTypeSkillBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.model.Options;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;
import com.melvirex.littlebearqueryplatformproject.view.dialog.SelectSkillDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.suggestion_style_btn)
    Button suggestionStyleBtn;
    @BindView(R.id.suggestion_content_msg_edt)
    EditText suggestionContentMsgEdt;
    @BindView(R.id.suggestion_contact_way_edt)
    EditText suggestionContactWayEdt;
    @BindView(R.id.suggestion_submit_btn)
    Button suggestionSubmitBtn;
    /**
     * Created again on every click of the type button; the item listener reads the list and
     * dismisses through this field.
     */
    SelectSkillDialog skillDialog;
    /**
     * Stays null until an item is chosen, so submit is rejected with a type error until then.
     */
    private String selectedType = null;//建议类型
    /**
     * Both text fields are refreshed from the edit boxes on each submit click.
     */
    private String content = null;//意见内容
    private String contactWay = null;//联系方式
    /**
     * Filled once by loadSkillOptions from onCreate, so it holds five entries in the order they
     * are handed to the dialog.
     */
    private ArrayList<WorkerTypeSkillBean> skillList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        initViews();
        setClickListeners();
    }

    public void initViews() {
        titleLayoutTv.setText("有奖建议");
        loadSkillOptions();
    }

    /**
     * The codes do not follow list order; the last entry has code "6". Only the code is submitted,
     * so choosing the third entry sends "9".
     */
    private void loadSkillOptions() {
        WorkerTypeSkillBean bean1 = new WorkerTypeSkillBean("7", "功能意见");
        WorkerTypeSkillBean bean2 = new WorkerTypeSkillBean("8", "页面意见");
        WorkerTypeSkillBean bean3 = new WorkerTypeSkillBean("9", "操作意见");
        WorkerTypeSkillBean bean4 = new WorkerTypeSkillBean("10", "新的需求");
        WorkerTypeSkillBean bean5 = new WorkerTypeSkillBean("6", "其他");

        skillList.add(bean1);
        skillList.add(bean2);
        skillList.add(bean3);
        skillList.add(bean4);
        skillList.add(bean5);
    }

    /**
     * Three separate MyListener instances are installed, but they keep no state of their own and
     * switch on the clicked view's id.
     */
    public void setClickListeners() {
        titleBackImgLayout.setOnClickListener(new MyListener());
        suggestionStyleBtn.setOnClickListener(new MyListener());
        suggestionSubmitBtn.setOnClickListener(new MyListener());
    }


    /**
     * The body is a one-key object whose "options" member is the serialized Options, posted to
     * socketServerWww plus the save path. On a network error the screen stays open, so the user
     * can submit again.
     */
    private void submitSuggestion(String type, String description, String contactWay) {
        Options options = new Options();
        options.setType(type);
        options.setDescription(description);
        options.setContactWay(contactWay);

        Map<String, Object> list = new HashMap<>();
        list.put("options", options);

        String paramsJson = JSON.toJSONString(list);
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerWww + "home/price/mobile/saveMobileOptions", paramsJson, new MyResultCallback<ResponseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("ERROR", e.getMessage());
                ToastUtils.showShortToast(SuggestionActivity.this, "服务器繁忙或网络超时，请重试");

            }

            @Override
            public void onResponse(ResponseBean response) {
                // Status code 3 goes to NotLogin.handle. Only code 0 shows the thank-you toast and
                // closes the screen. Any other code shows the server's message and keeps the form
                // filled.
                if (response.getStatus().getCode() == 3) {
                    NotLogin.handle(SuggestionActivity.this);
                } else if (response.getStatus().getCode() == 0) {
                    ToastUtils.showShortToast(SuggestionActivity.this, "您的建议我们已经收到");
                    finish();
                } else {
                    ToastUtils.showShortToast(SuggestionActivity.this, response.getStatus().getMsg());
                }
            }
        });

    }

    /**
     * Reads position from the open dialog's own skillList, then dismisses the dialog and copies
     * that entry's name to the button and its code to selectedType.
     */
    private class MyListViewItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            skillDialog.dismiss();
            suggestionStyleBtn.setText("" + skillDialog.skillList.get(position).getName());
            selectedType = skillDialog.skillList.get(position).getCode();
        }
    }

    private class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back_img_layout:
                    SuggestionActivity.this.onBackPressed();
                    break;
                case R.id.back_btn:
                    SuggestionActivity.this.onBackPressed();
                    break;
                case R.id.suggestion_style_btn:
                    // A fresh dialog is built over skillList on each click. Its window is set to
                    // bottom gravity and the AnimBottom animation before show, so those settings
                    // apply when it appears.
                    skillDialog = new SelectSkillDialog(SuggestionActivity.this, new	MyListViewItemClickListener(), skillList);
                    Window window = skillDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.AnimBottom);
                    skillDialog.show();
                    break;
                case R.id.suggestion_submit_btn:
                    // Values are trimmed at submit time, so whitespace-only input counts as empty.
                    content = suggestionContentMsgEdt.getText().toString().trim();
                    contactWay = suggestionContactWayEdt.getText().toString().trim();
                // Checks run in order: type, then description, then contact, and the first failure
                // stops with its toast. Example: contact "abc" is neither a mobile number nor an
                // email and is rejected; an empty contact passes and is sent as "".
                if (StrUtils.isEmpty(selectedType)) {
                    ToastUtils.showShortToastSafe(SuggestionActivity.this, "问题类型不能为空");
                } else if (StrUtils.isEmpty(content)) {
                    ToastUtils.showShortToastSafe(SuggestionActivity.this, "问题描述不能为空");
                } else if (!StrUtils.isEmpty(contactWay)&&!StrUtils.isMobileNumber(contactWay)&&!StrUtils.isEmail(contactWay)) {
                    // 联系方式可为空，填写时须为有效格式
                    ToastUtils.showShortToastSafe(SuggestionActivity.this, "请输入正确的联系方式");
                } else {
                    // Reached only with a chosen type and non-empty content.
                    submitSuggestion(selectedType, content, contactWay);
                }
                break;
            }
        }

    }
}
