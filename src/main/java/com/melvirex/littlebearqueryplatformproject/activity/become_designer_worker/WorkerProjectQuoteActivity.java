/*
 * Shows one project item for a worker to price. The unit price and daily output can be stepped
 * with buttons or typed, a live total is kept, and the edited item is posted to the server. The
 * item arrives as a serialized extra from the list screen, together with an application id. Its
 * two numbers are copied into the float fields unitPrice and dailyOutput, which the stepper
 * buttons, the text watcher and showTotal all share. Saving re-reads both text boxes and writes
 * them into the item; on a success status it returns result code 105, which makes the list screen
 * reload.
 */
package com.melvirex.littlebearqueryplatformproject.activity.become_designer_worker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.base.NotLogin;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.ResponseBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.vo.ProjectItemVO;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.BitmapUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.StrUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 师傅，功能-：报价，子页
 */

public class WorkerProjectQuoteActivity extends BaseActivity {
    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;
    @BindView(R.id.title_layout_tv)
    TextView titleLayoutTv;
    @BindView(R.id.title_right_layout_tv)
    Button titleRightLayoutTv;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.worker_project_quote_img)
    SimpleDraweeView workerProjectQuoteImg;
    @BindView(R.id.worker_project_goods_name_tv)
    TextView workerProjectGoodsNameTv;
    @BindView(R.id.worker_project_goods_unitname_tv)
    TextView workerProjectGoodsUnitnameTv;
    @BindView(R.id.worker_project_quote_dailyprice_cut_btn)
    Button workerProjectQuoteDailypriceCutBtn;
    @BindView(R.id.worker_project_quote_dailyprice_price_edt)
    EditText workerProjectQuoteDailypricePriceEdt;
    @BindView(R.id.worker_project_quote_dailyprice_add_btn)
    Button workerProjectQuoteDailypriceAddBtn;
    @BindView(R.id.worker_project_quote_workequnity_cut_btn)
    Button workerProjectQuoteWorkequnityCutBtn;
    @BindView(R.id.worker_project_quote_workequnity_qunity_edt)
    EditText workerProjectQuoteWorkequnityQunityEdt;
    @BindView(R.id.worker_project_quote_workequnity_add_btn)
    Button workerProjectQuoteWorkequnityAddBtn;
    @BindView(R.id.worker_project_quote_price_tv)
    TextView workerProjectQuotePriceTv;
    @BindView(R.id.worker_project_quote_save_btn)
    Button workerProjectQuoteSaveBtn;

    /**
     * Current unit price, as last stepped or parsed from its text box; it stays 0.0 until it is
     * set from the item or from input.
     */
    private float unitPrice;
    /**
     * Current daily output, first taken from the item's time limit; showTotal multiplies it by
     * unitPrice.
     */
    private float dailyOutput;
    /**
     * The item being priced, taken from the "bundle" extra; the save step writes the new numbers
     * into it before it is sent.
     */
    private ProjectItemVO projectItem;
    /**
     * Application id appended to the save URL; it is 0 when the extra is absent.
     */
    private long applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_project_quote);
        ButterKnife.bind(this);

        // The launching intent must carry a "bundle" extra holding a "projectitem" entry, as the
        // list screen puts it; with no bundle this line throws on a null reference.
        projectItem = (ProjectItemVO) getIntent().getBundleExtra("bundle").getSerializable("projectitem");
        applyId = getIntent().getLongExtra("applyId", 0L);

        // The fields are filled before setListeners adds the text watcher, so these first setText
        // calls do not pass through it.
        showProjectInfo();

        setListeners();
    }

    /**
     * 项目数据
     */
    public void showProjectInfo() {
        titleLayoutTv.setText("项目报价");

        // A null price or time limit leaves the matching field at its 0.0 default, so the box
        // shows "0.0".
        if (projectItem.getUnitPrice()!=null){
            unitPrice = projectItem.getUnitPrice();
        }

        if (projectItem.getTimeLimit()!=null){
            dailyOutput = projectItem.getTimeLimit();
        }

        // The image URL is the server image base joined with the item's relative path; the
        // placeholder resource is given for display while it loads.
        BitmapUtils.loadImage(this, workerProjectQuoteImg, R.mipmap.img_placeholder, RequestFactory.getRequestFactory().socketServerImg + projectItem.getImgUrl()); //获取图片

        workerProjectGoodsNameTv.setText(projectItem.getProjectName()); //项目名称


        workerProjectGoodsUnitnameTv.setText(projectItem.getUnitName());
        // Float-to-string keeps a decimal part, e.g. a price of 120 shows as "120.0".
        workerProjectQuoteDailypricePriceEdt.setText(unitPrice + "");
        workerProjectQuoteWorkequnityQunityEdt.setText(dailyOutput + "");
        showTotal();
    }

    /**
     * Total is unit price times daily output, multiplied as decimals so that no float tail shows,
     * e.g. 120.0 × 8.0 shows "￥960.0".
     */
    private void showTotal() {
        workerProjectQuotePriceTv.setText("￥" + new BigDecimal(unitPrice + "").multiply(new BigDecimal(dailyOutput + "")).doubleValue());
    }

    /**
     * 简单的点击事件监听
     */

    public void setListeners() {
        titleBackImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One shared listener handles all four stepper buttons and the save button by switching on
        // the clicked view's id.
        MyListener listener = new MyListener();
        workerProjectQuoteDailypriceCutBtn.setOnClickListener(listener);
        workerProjectQuoteDailypriceAddBtn.setOnClickListener(listener);
        workerProjectQuoteWorkequnityCutBtn.setOnClickListener(listener);
        workerProjectQuoteWorkequnityAddBtn.setOnClickListener(listener);
        workerProjectQuoteSaveBtn.setOnClickListener(listener);

        // Typed values are what the steppers step from, and the total follows every change.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change re-reads both boxes, not just the edited one, with 0 passed as the
                // fallback value, and then recomputes the total.
                unitPrice = (float) BearUtils.parseDoubleOrDefault(workerProjectQuoteDailypricePriceEdt.getText().toString().trim(), 0);
                dailyOutput = (float) BearUtils.parseDoubleOrDefault(workerProjectQuoteWorkequnityQunityEdt.getText().toString().trim(), 0);
                showTotal();
            }
        };
        workerProjectQuoteDailypricePriceEdt.addTextChangedListener(totalWatcher);
        workerProjectQuoteWorkequnityQunityEdt.addTextChangedListener(totalWatcher);
    }

    /**
     * 加号，减号，确定按钮的点击监听
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.worker_project_quote_dailyprice_cut_btn:
                    // Steps down only while the value is at least 1. For example, 1.5 steps to
                    // 0.5; a further tap shows the toast and leaves 0.5 in place.
                    if (unitPrice < 1) {
                        ToastUtils.showToast(WorkerProjectQuoteActivity.this, "单位工价不能小于0");
                    } else {
                        unitPrice -= 1;
                    }
                    // This setText also fires the text watcher, which re-parses both boxes and
                    // recomputes the total, so showTotal runs twice per click.
                    workerProjectQuoteDailypricePriceEdt.setText(unitPrice + "");
                    showTotal();
                    break;
                case R.id.worker_project_quote_dailyprice_add_btn:
                    // Adding has no upper limit; each tap raises the value by exactly 1.
                    unitPrice += 1;
                    workerProjectQuoteDailypricePriceEdt.setText(unitPrice + "");
                    showTotal();
                    break;
                case R.id.worker_project_quote_workequnity_cut_btn:
                    // Same floor rule as the unit price: 2.0 steps to 1.0 and then 0.0, and a tap
                    // at 0.0 only shows the toast.
                    if (dailyOutput < 1) {
                        ToastUtils.showToast(WorkerProjectQuoteActivity.this, "日均产出不能小于0");
                    } else {
                        dailyOutput -= 1;
                    }
                    workerProjectQuoteWorkequnityQunityEdt.setText(dailyOutput + "");
                    showTotal();
                    break;
                case R.id.worker_project_quote_workequnity_add_btn:
                    dailyOutput += 1;
                    workerProjectQuoteWorkequnityQunityEdt.setText(dailyOutput + "");
                    showTotal();
                    break;
                case R.id.worker_project_quote_save_btn:
                        // Save reads the two EditTexts rather than the float fields, so typed
                        // values are what get submitted; blank or non-numeric text is turned away.
                        if (StrUtils.isEmpty(workerProjectQuoteDailypricePriceEdt.getText().toString().trim())) {
                        ToastUtils.showToast(WorkerProjectQuoteActivity.this, "单位工价不能为空");
                    } else if (StrUtils.isEmpty(workerProjectQuoteWorkequnityQunityEdt.getText().toString().trim())) {
                        ToastUtils.showToast(WorkerProjectQuoteActivity.this, "日均产出不能为空");
                    } else {

                        // 提交报价
                        //TODO:注意！！！用户包含无效字符
                        try {
                            // Both parses happen before submitPrice, so a bad value in either box
                            // stops the save with nothing sent. If only the second parse fails,
                            // the item already holds the new unit price.
                            projectItem.setUnitPrice(Float.parseFloat(workerProjectQuoteDailypricePriceEdt.getText().toString().trim()));
                            projectItem.setTimeLimit(Float.parseFloat(workerProjectQuoteWorkequnityQunityEdt.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast(WorkerProjectQuoteActivity.this, "请输入有效的数字");
                            // This break leaves the switch, so submitPrice is skipped.
                            break;
                        }

                        submitPrice(projectItem);
                    }
                    break;
            }
        }
    }

    /**
     * 提交工价保存
     */
    private void submitPrice(ProjectItemVO projectItem) {
        Map<String, Object> list = new HashMap<>();
        // The body is a JSON object with a single "proj" key holding the whole item, serialized by
        // fastjson.
        list.put("proj",projectItem);

        String paramsJson = JSON.toJSONString(list);

        // The application id is appended as the last path segment of the save endpoint.
        OkHttpClientManager.postJsonAsync(RequestFactory.getRequestFactory().socketServerWww + "home/provider/saveEditPrice/" + applyId,
                paramsJson, new MyResultCallback<ResponseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("ERROR", e.getMessage());
                ToastUtils.showToast(WorkerProjectQuoteActivity.this, "服务器繁忙或网络超时，请重试");
            }
            @Override
            public void onResponse(ResponseBean response) {
                // Status 3 hands off to the not-logged-in handler and 0 means success; any other
                // code shows the server's message and keeps the screen open.
                if (response.getStatus().getCode() == 3) { //未登录成功
                    NotLogin.handleNotLogin(WorkerProjectQuoteActivity.this);

                } else if (response.getStatus().getCode() == 0) {
                    // Returning result code 105 with the original intent is what makes the list
                    // screen reload its quotes; that screen checks only the result code, not the
                    // request code.
                    WorkerProjectQuoteActivity.this.setResult(105, WorkerProjectQuoteActivity.this.getIntent());
                    WorkerProjectQuoteActivity.this.finish();
                } else {
                    ToastUtils.showToast(WorkerProjectQuoteActivity.this, response.getStatus().getMsg());
                }
            }
        });
    }
}
